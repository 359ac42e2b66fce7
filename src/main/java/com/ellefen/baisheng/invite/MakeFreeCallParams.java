/*
 * Holds five String fields describing a call target, including a video URL, as a Parcelable for
 * intent extras. Unlike ChatParams and VideoInviteParams, this class keeps the user id as a String
 * rather than a long. All five fields are written and read as strings in the same order, so the
 * write side and the read side must stay aligned.
 */
package com.ellefen.baisheng.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class MakeFreeCallParams implements Parcelable {
    public String nickName;
    public String iconUrl;
    public String videoUrl;
    public String account;
    public String userId;

    public MakeFreeCallParams(String nickName, String iconUrl, String videoUrl, String account, String userId) {
        this.nickName = nickName;
        this.iconUrl = iconUrl;
        this.videoUrl = videoUrl;
        this.account = account;
        this.userId = userId;
    }

    /**
     * A field that was written as null comes back as null, because writeString accepts null and
     * readString returns it.
     */
    protected MakeFreeCallParams(Parcel in) {
        nickName = in.readString();
        iconUrl = in.readString();
        videoUrl = in.readString();
        account = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(iconUrl);
        dest.writeString(videoUrl);
        dest.writeString(account);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MakeFreeCallParams> CREATOR = new Creator<MakeFreeCallParams>() {
        @Override
        public MakeFreeCallParams createFromParcel(Parcel in) {
            return new MakeFreeCallParams(in);
        }

        @Override
        public MakeFreeCallParams[] newArray(int size) {
            return new MakeFreeCallParams[size];
        }
    };
}
