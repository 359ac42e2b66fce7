/*
 * Describes one photo with a long id, a sort index string, URLs at three sizes and a status
 * string. fileUrlMinimum is the only field with a setter, so it alone can be replaced through this
 * class after the object exists.
 */
package com.ellefen.baisheng.data.model;

public class UserPhoto {
    private long guid;
    private String sortIndex;
    private String fileUrl;
    private String fileUrlMiddle;
    private String fileUrlMinimum;
    private String status;

    public long getGuid() {
        return guid;
    }

    public String getSortIndex() {
        return sortIndex;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileUrlMiddle() {
        return fileUrlMiddle;
    }

    public String getFileUrlMinimum() {
        return fileUrlMinimum;
    }

    public void setFileUrlMinimum(String fileUrlMinimum) {
        this.fileUrlMinimum = fileUrlMinimum;
    }

    public String getStatus() {
        return status;
    }
}
