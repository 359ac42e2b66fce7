/*
 * Holds a UserBase with a thumbnail URL and a video URL; VideoSquareList carries a list of these.
 */
package com.ellefen.baisheng.data.model;

public class VideoSquare {
    private UserBase userBase;
    private String thumbnailUrl;
    private String videoUrl;

    public UserBase getUserBase() {
        return userBase;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
