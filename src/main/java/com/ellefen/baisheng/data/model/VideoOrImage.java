/*
 * Holds an image URL, a video flag and a video URL. All three are set once by the constructor and
 * never change, since the class has no setters.
 */
package com.ellefen.baisheng.data.model;

public class VideoOrImage {
    private String imageUrl;
    private boolean video;
    private String videoUrl;

    public VideoOrImage(String imageUrl, boolean video, String videoUrl) {
        this.imageUrl = imageUrl;
        this.video = video;
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isVideo() {
        return video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
