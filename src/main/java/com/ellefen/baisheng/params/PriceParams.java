/*
 * Parcelable holder for a price kept as text and a voicePrice kept as an int. The Parcel
 * constructor must read the string and then the int, mirroring writeToParcel, or the values shift.
 */
package com.ellefen.baisheng.params;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceParams implements Parcelable {
    public String price;
    public int voicePrice;

    public PriceParams(String price, int voicePrice) {
        this.price = price;
        this.voicePrice = voicePrice;
    }

    protected PriceParams(Parcel in) {
        price = in.readString();
        voicePrice = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(price);
        dest.writeInt(voicePrice);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<PriceParams> CREATOR = new Creator<PriceParams>() {
        @Override
        public PriceParams createFromParcel(Parcel in) {
            return new PriceParams(in);
        }

        @Override
        public PriceParams[] newArray(int size) {
            return new PriceParams[size];
        }
    };
}
