// Stand-in for the IM SDK's outgoing message: the peer (to*), the sender's uid, and text (type 1) or a voice/image file (2/3).
package com.juzhionline.im.model;

import java.io.File;

public class SendMessageParam {
    public final String toUid;
    public final String toAccount;
    public final String toNickname;
    public final String toAvatar;
    public final String fromUid;
    public final String content;
    public final File file;
    public final int type;

    public SendMessageParam(String toUid, String toAccount, String toNickname, String toAvatar, String fromUid, String content, int type) {
        this(toUid, toAccount, toNickname, toAvatar, fromUid, content, null, type);
    }

    public SendMessageParam(String toUid, String toAccount, String toNickname, String toAvatar, String fromUid, File file, int type) {
        this(toUid, toAccount, toNickname, toAvatar, fromUid, null, file, type);
    }

    private SendMessageParam(String toUid, String toAccount, String toNickname, String toAvatar, String fromUid, String content, File file, int type) {
        this.toUid = toUid;
        this.toAccount = toAccount;
        this.toNickname = toNickname;
        this.toAvatar = toAvatar;
        this.fromUid = fromUid;
        this.content = content;
        this.file = file;
        this.type = type;
    }
}
