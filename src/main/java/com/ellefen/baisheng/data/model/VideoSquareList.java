/*
 * Wraps a list of VideoSquare entries, returned as stored and null when absent.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class VideoSquareList extends BaseModel {
    private List<VideoSquare> videoSquareList;

    public List<VideoSquare> getVideoSquareList() {
        return videoSquareList;
    }
}
