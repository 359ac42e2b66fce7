/*
 * Wraps one int type in a Parcelable, so it can be placed in an intent or bundle and rebuilt by
 * CREATOR on the receiving side.
 */
package com.ellefen.baisheng.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryParams implements Parcelable {
    public int type;

    public CategoryParams(int type) {
        this.type = type;
    }

    /**
     * Reads back the single int that writeToParcel writes, so both sides must change together if
     * fields are added.
     */
    protected CategoryParams(Parcel in) {
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryParams> CREATOR = new Creator<CategoryParams>() {
        @Override
        public CategoryParams createFromParcel(Parcel in) {
            return new CategoryParams(in);
        }

        @Override
        public CategoryParams[] newArray(int size) {
            return new CategoryParams[size];
        }
    };
}
