/*
 * Holds an EmptyActions view and the context it returns at construction; it adds no behaviour
 * beyond storing them.
 */
package com.ellefen.baisheng.ui.personalcenter.presenter;

import android.content.Context;

import com.ellefen.baisheng.ui.personalcenter.contract.EmptyView;

public class EmptyPresenter {
    private EmptyView.EmptyActions view;
    private Context context;

    public EmptyPresenter(EmptyView.EmptyActions view) {
        this.view = view;
        this.context = view.getContext();
    }
}
