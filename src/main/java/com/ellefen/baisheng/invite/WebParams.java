/*
 * Carries a title, a url and a boolean flag between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR is what
 * the platform uses to rebuild single instances and arrays.
 */
package com.ellefen.baisheng.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class WebParams implements Parcelable {
    public String title;
    public String url;
    public boolean flag;

    public WebParams(String title, String url, boolean flag) {
        this.title = title;
        this.url = url;
        this.flag = flag;
    }

    protected WebParams(Parcel in) {
        title = in.readString();
        url = in.readString();
        // The boolean travels as one byte, and any non-zero value reads back as true.
        flag = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte((byte) (flag ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebParams> CREATOR = new Creator<WebParams>() {
        @Override
        public WebParams createFromParcel(Parcel in) {
            return new WebParams(in);
        }

        @Override
        public WebParams[] newArray(int size) {
            return new WebParams[size];
        }
    };
}
