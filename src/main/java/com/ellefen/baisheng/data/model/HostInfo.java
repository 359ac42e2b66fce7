/*
 * Read-only model of account figures in mixed types: balance and the two video counts are int,
 * price and balanceCash are float, and monthlyIncome, incomeBalance and audioPrice are strings, so
 * callers must format each kind differently.
 */
package com.ellefen.baisheng.data.model;

public class HostInfo {
    private int balance;
    private String monthlyIncome;
    private String incomeBalance;
    private float price;
    private String audioPrice;
    private float balanceCash;
    private int receiveVideo;
    private int connectVideo;

    public int getBalance() {
        return balance;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public String getIncomeBalance() {
        return incomeBalance;
    }

    public float getPrice() {
        return price;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public float getBalanceCash() {
        return balanceCash;
    }

    public int getReceiveVideo() {
        return receiveVideo;
    }

    public int getConnectVideo() {
        return connectVideo;
    }
}
