/*
 * Declares what the chat presenter needs from its screen: message display, typing and intercept
 * notices, recording popup and timer, the VIP prompt, scrolling and the adapter.
 */
package com.ellefen.baisheng.ui.chat;

import android.os.Message;

import com.ellefen.baisheng.callback.ContextCallback;

public interface ChatContract {

    interface ChatView extends ContextCallback {
        void showMessage(Message msg);

        void showTypingDelay(int code, int delay);

        void showInterceptMessage(String msg);

        void dismissRecordPopup();

        String getInputText();

        void setRecordState(int state);

        /**
         * ChatPresenter passes code 0 with 250 ms for recording ticks, and code 1 with 500 for a
         * discarded short clip.
         */
        void updateTimer(long interval, int code);

        void setVipRequired(boolean isRequired);

        void scrollToBottom();

        void onMessagesLoaded();

        void onSendSuccess();

        void showUnreadCount(int count);

        void showInterrupted(String text);

        ChatAdapter getAdapter();
    }
}
