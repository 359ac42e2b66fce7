package com.ellefen.baisheng.ui.message.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.callback.ContextCallback;

public interface ChatHistoryContract {
    interface ChatHistoryView extends ContextCallback {
        void setAdapter(RecyclerView.Adapter adapter);
        void setLoadState(int state);
    }
}
