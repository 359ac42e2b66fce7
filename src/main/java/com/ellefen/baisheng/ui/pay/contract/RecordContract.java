/*
 * Lets a record-list presenter install its adapter, report a load state and show an error; both
 * the income and the withdraw presenters use it.
 */
package com.ellefen.baisheng.ui.pay.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.callback.ContextCallback;

public interface RecordContract {

    interface RecordView extends ContextCallback {

        void setAdapter(RecyclerView.Adapter adapter);

        void setLoadState(int state);

        void showError(boolean pullOrNot, String msg);
    }

}
