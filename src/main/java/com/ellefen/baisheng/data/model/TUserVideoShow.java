/*
 * Describes one video entry with an id, video and thumbnail URLs, a length in seconds and an int
 * audit status; UserDetail holds a list of these.
 */
package com.ellefen.baisheng.data.model;

public class TUserVideoShow extends BaseModel {
    private String id;
    private String videoUrl;
    private String thumbnailUrl;
    private int videoSeconds;
    private int auditStatus;

    public String getId() {
        return id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getVideoSeconds() {
        return videoSeconds;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
