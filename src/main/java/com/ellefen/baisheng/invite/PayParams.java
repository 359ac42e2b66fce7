/*
 * Carries an order's payment details as a Parcelable: an order id, a service name, an int type, a
 * price, an int pay source and one more string field. The price is kept as a String, so callers
 * that need arithmetic must parse it themselves. The Parcel constructor and writeToParcel
 * alternate strings and ints in the same order.
 */
package com.ellefen.baisheng.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class PayParams implements Parcelable {
    public String orderId;
    public String serviceName;
    public int type;
    public String price;
    public int paySource;
    public String alipayPresent;

    public PayParams(String orderId, String serviceName, int type, String price, int paySource, String alipayPresent) {
        this.orderId = orderId;
        this.serviceName = serviceName;
        this.type = type;
        this.price = price;
        this.paySource = paySource;
        this.alipayPresent = alipayPresent;
    }

    /**
     * Reads in the sequence string, string, int, string, int, string. Changing that sequence on
     * one side breaks every later field.
     */
    protected PayParams(Parcel in) {
        orderId = in.readString();
        serviceName = in.readString();
        type = in.readInt();
        price = in.readString();
        paySource = in.readInt();
        alipayPresent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(serviceName);
        dest.writeInt(type);
        dest.writeString(price);
        dest.writeInt(paySource);
        dest.writeString(alipayPresent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayParams> CREATOR = new Creator<PayParams>() {
        @Override
        public PayParams createFromParcel(Parcel in) {
            return new PayParams(in);
        }

        @Override
        public PayParams[] newArray(int size) {
            return new PayParams[size];
        }
    };
}
