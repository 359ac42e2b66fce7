/*
 * Holds chat target details as a Parcelable for passing between Android components: a user id,
 * account, nickname, avatar URL and an int flag. CREATOR is the hook Android calls to rebuild an
 * instance.
 */
package com.ellefen.baisheng.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatParams implements Parcelable {
    public long userId;
    public String account;
    public String nickname;
    public String avatarUrl;
    public int flag;

    public ChatParams(long userId, String account, String nickname, String avatarUrl, int flag) {
        this.userId = userId;
        this.account = account;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.flag = flag;
    }

    /**
     * Mirrors writeToParcel field for field: a long, three strings, then an int. Any mismatch in
     * order misaligns every read after it.
     */
    protected ChatParams(Parcel in) {
        userId = in.readLong();
        account = in.readString();
        nickname = in.readString();
        avatarUrl = in.readString();
        flag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(account);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeInt(flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by reflection, so it must stay a public static field named exactly
     * CREATOR.
     */
    public static final Creator<ChatParams> CREATOR = new Creator<ChatParams>() {
        @Override
        public ChatParams createFromParcel(Parcel in) {
            return new ChatParams(in);
        }

        @Override
        public ChatParams[] newArray(int size) {
            return new ChatParams[size];
        }
    };
}
