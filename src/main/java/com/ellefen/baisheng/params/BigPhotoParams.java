/*
 * Packs a start position and a list of url strings into a Parcelable so they can pass between
 * components. Reading follows the write order, the int first and then the string list, and CREATOR
 * rebuilds instances.
 */
package com.ellefen.baisheng.params;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class BigPhotoParams implements Parcelable {
    public int position;
    public List<String> urls;

    public BigPhotoParams(int position, List<String> urls) {
        this.position = position;
        this.urls = urls;
    }

    protected BigPhotoParams(Parcel in) {
        position = in.readInt();
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        urls = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeStringList(urls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BigPhotoParams> CREATOR = new Creator<BigPhotoParams>() {
        @Override
        public BigPhotoParams createFromParcel(Parcel in) {
            return new BigPhotoParams(in);
        }

        @Override
        public BigPhotoParams[] newArray(int size) {
            return new BigPhotoParams[size];
        }
    };
}
