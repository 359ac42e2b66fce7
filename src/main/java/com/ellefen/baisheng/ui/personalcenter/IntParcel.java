/*
 * Wraps a single int so it can be passed wherever Android expects a Parcelable, such as in an
 * Intent or Bundle.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.os.Parcel;
import android.os.Parcelable;

public class IntParcel implements Parcelable {

    public int value;

    public IntParcel(int value) {
        this.value = value;
    }

    public IntParcel(Parcel parcel) {
        // Reads back the one int that writeToParcel wrote; the read and write order must stay
        // matched if fields are ever added.
        value = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IntParcel> CREATOR = new Creator<IntParcel>() {
        @Override
        public IntParcel createFromParcel(Parcel parcel) {
            return new IntParcel(parcel);
        }

        @Override
        public IntParcel[] newArray(int size) {
            return new IntParcel[size];
        }
    };
}
