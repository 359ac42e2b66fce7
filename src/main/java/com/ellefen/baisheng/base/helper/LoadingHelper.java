/*
 * Swaps views in and out of a single slot in a parent ViewGroup, using the index and layout params
 * the target had when the helper was built, and hide puts the target back.
 */
package com.ellefen.baisheng.base.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellefen.baisheng.R;

/**
 * 在目标视图的位置上切换显示加载/错误/空视图，hide()恢复目标视图
 */
public class LoadingHelper {
    private final View target;
    private final ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams params;

    public LoadingHelper(View target) {
        this.target = target;
        // The slot is fixed at construction: parent, index and params are read once. A target
        // without a parent makes show a no-op.
        parent = (ViewGroup) target.getParent();
        if (parent != null) {
            index = parent.indexOfChild(target);
            params = target.getLayoutParams();
        }
    }

    public void show(View view) {
        // Showing the view that already fills the slot does nothing, so hiding twice, or hiding
        // before any show, leaves the target in place.
        if (parent == null || parent.getChildAt(index) == view) {
            return;
        }
        parent.removeViewAt(index);
        // The replacement reuses the target's layout params, so it follows the same size and
        // position rules.
        parent.addView(view, index, params);
    }

    public void hide() {
        show(target);
    }

    //提示视图：show为false时恢复目标视图，点击提示视图回调listener
    public void showTip(boolean show, String msg, View.OnClickListener listener) {
        if (!show) {
            hide();
            return;
        }
        // A new tip view is inflated on every call, so its text and listener always reflect the
        // latest arguments.
        View tip = LayoutInflater.from(target.getContext()).inflate(R.layout.base_tip_view, null);
        ((TextView) tip.findViewById(R.id.base_tip_msg)).setText(msg);
        tip.setOnClickListener(listener);
        show(tip);
    }
}
