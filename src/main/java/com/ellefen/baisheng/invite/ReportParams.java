/*
 * Parcelable holding one String user id, so the id can be put into an intent and rebuilt by
 * CREATOR on the receiving side.
 */
package com.ellefen.baisheng.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportParams implements Parcelable {
    public String userId;

    public ReportParams(String userId) {
        this.userId = userId;
    }

    /**
     * Reads the single string that writeToParcel writes, so a null id round-trips as null.
     */
    protected ReportParams(Parcel in) {
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReportParams> CREATOR = new Creator<ReportParams>() {
        @Override
        public ReportParams createFromParcel(Parcel in) {
            return new ReportParams(in);
        }

        @Override
        public ReportParams[] newArray(int size) {
            return new ReportParams[size];
        }
    };
}
