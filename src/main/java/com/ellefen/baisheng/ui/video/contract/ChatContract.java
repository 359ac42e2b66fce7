/*
 * Declares the view a video chat screen supplies: the current channel and peer IDs, display of a
 * VideoMsg, notices when a call is hung up remotely, rejected, ended or connected, and delayed
 * execution.
 */
package com.ellefen.baisheng.ui.video.contract;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellefen.baisheng.data.model.VideoMsg;

public interface ChatContract {

    interface ChatView extends ContextCallback {
        /** 获取当前频道 ID */
        String getChannelId();

        /** 获取对端用户 ID */
        String getPeerId();

        /** 显示视频聊天消息 */
        void showVideoMessage(com.ellefen.baisheng.data.model.VideoMsg msg);

        void onRemoteHangUp();

        void onCallRejected();

        void onCallEnded();

        void onCallConnected();

        /** 延迟执行 */
        void runDelayed(Runnable action, int delayMs);
    }
}
