/*
 * Binds MyWalletActivity's seven annotated views with Butter Knife: the pager, root, tabs, explain
 * text, back area, withdraw button and balance text. The constructor assigns each field from the
 * source view, and unbind clears all of them. A lookup fails, reporting the quoted field
 * description, when the id is absent or the view is of a different type.
 */
package com.ellefen.baisheng.ui.pay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;
import com.google.android.material.tabs.TabLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mywallet_activity_vp, "field 'mViewPager'", ViewPager.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.mywallet_activity_ll_root, "field 'mRoot'", LinearLayout.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.mywallet_activity_tab, "field 'mTab'", TabLayout.class);
        target.tv_explain = Utils.findRequiredViewAsType(source, R.id.mywallet_activity_tv_explain, "field 'tv_explain'", TextView.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.mywallet_activity_rl_back, "field 'rl_back'", RelativeLayout.class);
        target.btn_tixian = Utils.findRequiredViewAsType(source, R.id.mywallet_activity_btn_tixian, "field 'btn_tixian'", Button.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.mywallet_activity_tv_money, "field 'tv_money'", TextView.class);

    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        // Throws when bindings were already cleared, because target is nulled on the first unbind.
        // After that, every bound field is reset to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mRoot = null;
        target.mTab = null;
        target.tv_explain = null;
        target.rl_back = null;
        target.btn_tixian = null;
        target.tv_money = null;
    }
}
