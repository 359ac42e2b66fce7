/*
 * Response model wrapping the listRecord list of VideoRecord entries.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class CallRecord extends BaseModel {
    private List<VideoRecord> listRecord;

    public List<VideoRecord> getListRecord() {
        return listRecord;
    }
}
