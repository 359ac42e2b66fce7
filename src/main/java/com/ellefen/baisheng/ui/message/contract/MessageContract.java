package com.ellefen.baisheng.ui.message.contract;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellefen.baisheng.ui.message.adapter.ChatHistoryAdapter;

public interface MessageContract {
    interface MessageView extends ContextCallback {
        void setAdapter(ChatHistoryAdapter adapter);
    }
}
