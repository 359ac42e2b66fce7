/*
 * Binds MyDiamondActivity's four annotated views with Butter Knife. The constructor looks each id
 * up in the source view and assigns it to the matching activity field, and unbind clears those
 * fields. Each lookup fails, reporting the quoted field description, if the id is missing or the
 * view has a different type.
 */
package com.ellefen.baisheng.ui.pay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class MyDiamondActivity_ViewBinding implements Unbinder {
    private MyDiamondActivity target;

    public MyDiamondActivity_ViewBinding(MyDiamondActivity target, View source) {
        this.target = target;

        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.mydiamond_activity_ll_root, "field 'mLlRoot'", LinearLayout.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.mydiamond_activity_rl_back, "field 'rl_back'", RelativeLayout.class);
        target.mRecyelerView = Utils.findRequiredViewAsType(source, R.id.mydiamond_activity_recyclerview, "field 'mRecyelerView'", RecyclerView.class);
        target.tv_dionmads = Utils.findRequiredViewAsType(source, R.id.mydiamond_activity_tv_dionmads, "field 'tv_dionmads'", TextView.class);
    }

    @Override
    public void unbind() {
        MyDiamondActivity target = this.target;
        // A second unbind throws, because the first call already cleared target. Nulling the
        // fields lets the views be released once the activity no longer needs them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlRoot = null;
        target.rl_back = null;
        target.mRecyelerView = null;
        target.tv_dionmads = null;
    }
}
