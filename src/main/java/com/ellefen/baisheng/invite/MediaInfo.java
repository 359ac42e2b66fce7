/*
 * Describes one media item as a Parcelable, so it can be passed between components: an int type, a
 * URL, text content and an int duration. The getters read public fields, which callers can also
 * change directly.
 */
package com.ellefen.baisheng.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfo implements Parcelable {
    public int type;
    public String url;
    public String content;
    public int duration;

    public MediaInfo(int type, String url, String content, int duration) {
        this.type = type;
        this.url = url;
        this.content = content;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }
    
    public String getUrl() {
        return url;
    }
    
    public String getContent() {
        return content;
    }
    
    /**
     * Returns the primitive duration autoboxed to Integer, so the result is never null even though
     * the return type allows it.
     */
    public Integer getDuration() {
        return duration;
    }

    /**
     * Reads an int, a string, a string, then an int, matching the order in writeToParcel.
     */
    protected MediaInfo(Parcel in) {
        type = in.readInt();
        url = in.readString();
        content = in.readString();
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(content);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
