/*
 * Holds call details as a Parcelable so they can cross Android component boundaries such as intent
 * extras. The details are the peer's ids, names, channel and avatar, plus a call type and a
 * boolean flag. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in exactly that order. CREATOR is what the Android runtime calls to rebuild instances
 * and arrays.
 */
package com.ellefen.baisheng.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class CallInfo implements Parcelable {
    public long uid;
    public String account;
    public String title;
    public String name;
    public String channelId;
    public String avatarUrl;
    public int callType;
    public boolean flag;

    public CallInfo(long uid, String account, String title, String name, String channelId, String avatarUrl, int callType, boolean flag) {
        this.uid = uid;
        this.account = account;
        this.title = title;
        this.name = name;
        this.channelId = channelId;
        this.avatarUrl = avatarUrl;
        this.callType = callType;
        this.flag = flag;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Adding or reordering a
     * field on one side only would shift every later read.
     */
    protected CallInfo(Parcel in) {
        uid = in.readLong();
        account = in.readString();
        title = in.readString();
        name = in.readString();
        channelId = in.readString();
        avatarUrl = in.readString();
        callType = in.readInt();
        flag = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(account);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(channelId);
        dest.writeString(avatarUrl);
        dest.writeInt(callType);
        // flag travels as a byte, 1 for true and 0 for false, and the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (flag ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallInfo> CREATOR = new Creator<CallInfo>() {
        @Override
        public CallInfo createFromParcel(Parcel in) {
            return new CallInfo(in);
        }

        @Override
        public CallInfo[] newArray(int size) {
            return new CallInfo[size];
        }
    };
}
