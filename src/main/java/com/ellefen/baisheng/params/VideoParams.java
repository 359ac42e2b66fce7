/*
 * Parcelable bundle for two kinds of payload: either a profile with id, account, image, nickname,
 * channel, extra text, type and flag, or a text with video and voice file paths. Each constructor
 * fills only its own group, yet writeToParcel always sends all eleven fields, so the other group
 * crosses as null, 0 or false. The Parcel constructor has to read the fields in the same sequence
 * that writeToParcel uses.
 */
package com.ellefen.baisheng.params;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoParams implements Parcelable {
    public long uId;
    public String account;
    public String imageUrl;
    public String nickname;
    public String channelId;
    public String extra;
    public int type;
    public boolean flag;
    public String text;
    public String videoPath;
    public String voicePath;

    public VideoParams(long uId, String account, String imageUrl, String nickname, String channelId, String extra, int type, boolean flag) {
        this.uId = uId;
        this.account = account;
        this.imageUrl = imageUrl;
        this.nickname = nickname;
        this.channelId = channelId;
        this.extra = extra;
        this.type = type;
        this.flag = flag;
    }

    /**
     * Built this way, uId and type stay 0, flag stays false and the profile strings stay null.
     */
    public VideoParams(String text, String videoPath, String voicePath) {
        this.text = text;
        this.videoPath = videoPath;
        this.voicePath = voicePath;
    }

    protected VideoParams(Parcel in) {
        uId = in.readLong();
        account = in.readString();
        imageUrl = in.readString();
        nickname = in.readString();
        channelId = in.readString();
        extra = in.readString();
        type = in.readInt();
        // The byte written for flag is 1 or 0, and anything non-zero reads back as true.
        flag = in.readByte() != 0;
        text = in.readString();
        videoPath = in.readString();
        voicePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uId);
        dest.writeString(account);
        dest.writeString(imageUrl);
        dest.writeString(nickname);
        dest.writeString(channelId);
        dest.writeString(extra);
        dest.writeInt(type);
        dest.writeByte((byte) (flag ? 1 : 0));
        dest.writeString(text);
        dest.writeString(videoPath);
        dest.writeString(voicePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoParams> CREATOR = new Creator<VideoParams>() {
        @Override
        public VideoParams createFromParcel(Parcel in) {
            return new VideoParams(in);
        }

        @Override
        public VideoParams[] newArray(int size) {
            return new VideoParams[size];
        }
    };
}
