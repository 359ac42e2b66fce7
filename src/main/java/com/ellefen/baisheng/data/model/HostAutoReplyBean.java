/*
 * Response model wrapping a list of AutoReply entries.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class HostAutoReplyBean extends BaseModel {
    private List<AutoReply> autoReplyList;

    public List<AutoReply> getAutoReplyList() {
        return autoReplyList;
    }

    /**
     * One entry: replyType, content and useStatus are strings and audioSecond is an integer; all
     * fields are read-only.
     */
    public static class AutoReply {
        private String replyType;
        private String content;
        private int audioSecond;
        private String useStatus;

        public String getReplyType() {
            return replyType;
        }

        public String getContent() {
            return content;
        }

        public int getAudioSecond() {
            return audioSecond;
        }

        public String getUseStatus() {
            return useStatus;
        }
    }
}
