/*
 * Describes a video invite in either direction as a Parcelable. It records whether the invite is
 * incoming, the peer's uid, account, nickname and avatar, the call and invite types, and
 * optionally a video URL, a channel id and an invite id. The two constructors differ only in
 * videoUrl. channelId and inviteId can only be filled through their setters, so they stay null
 * until set. The same object also travels inside RingtoneEvent. Serialization writes all ten
 * fields, nullable ones included, in a fixed order that the Parcel constructor reads back.
 */
package com.ellefen.baisheng.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInviteParams implements Parcelable {
    public boolean incoming;
    public long uid;
    public String account;
    public String nickname;
    public String avatarUrl;
    public int callType;
    public int inviteType;
    public String videoUrl;
    public String channelId;
    public String inviteId;

    /**
     * Leaves videoUrl, channelId and inviteId null.
     */
    public VideoInviteParams(boolean incoming, long uid, String account, String nickname, String avatarUrl, int callType, int inviteType) {
        this.incoming = incoming;
        this.uid = uid;
        this.account = account;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.callType = callType;
        this.inviteType = inviteType;
    }

    public VideoInviteParams(boolean incoming, long uid, String account, String nickname, String avatarUrl, int callType, int inviteType, String videoUrl) {
        this.incoming = incoming;
        this.uid = uid;
        this.account = account;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.callType = callType;
        this.inviteType = inviteType;
        this.videoUrl = videoUrl;
    }

    /**
     * writeToParcel sends whatever value is set at that moment. A receiver that needs the channel
     * id therefore depends on this being called before the object is parcelled.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    
    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    protected VideoInviteParams(Parcel in) {
        incoming = in.readByte() != 0;
        uid = in.readLong();
        account = in.readString();
        nickname = in.readString();
        avatarUrl = in.readString();
        callType = in.readInt();
        inviteType = in.readInt();
        videoUrl = in.readString();
        channelId = in.readString();
        inviteId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // incoming is written as the byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte((byte) (incoming ? 1 : 0));
        dest.writeLong(uid);
        dest.writeString(account);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeInt(callType);
        dest.writeInt(inviteType);
        dest.writeString(videoUrl);
        dest.writeString(channelId);
        dest.writeString(inviteId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoInviteParams> CREATOR = new Creator<VideoInviteParams>() {
        @Override
        public VideoInviteParams createFromParcel(Parcel in) {
            return new VideoInviteParams(in);
        }

        @Override
        public VideoInviteParams[] newArray(int size) {
            return new VideoInviteParams[size];
        }
    };
}
