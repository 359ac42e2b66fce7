/*
 * Wraps a single user id string as a Parcelable, for example to pass it when the user detail
 * screen is launched. The id is written and read as one string, and a null id comes back as null.
 */
package com.ellefen.baisheng.params;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetailParams implements Parcelable {
    public String userId;

    public UserDetailParams(String userId) {
        this.userId = userId;
    }

    protected UserDetailParams(Parcel in) {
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

    public static final Creator<UserDetailParams> CREATOR = new Creator<UserDetailParams>() {
        @Override
        public UserDetailParams createFromParcel(Parcel in) {
            return new UserDetailParams(in);
        }

        @Override
        public UserDetailParams[] newArray(int size) {
            return new UserDetailParams[size];
        }
    };
}
