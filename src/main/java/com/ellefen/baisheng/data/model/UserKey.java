/*
 * Holds one int count, 0 until assigned, shaped like UserBean.
 */
package com.ellefen.baisheng.data.model;

public class UserKey {
    private int counts;

    public int getCounts() {
        return counts;
    }
}
