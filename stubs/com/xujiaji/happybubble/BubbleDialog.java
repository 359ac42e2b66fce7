// Stand-in for HappyBubble's BubbleDialog: a dialog placed beside its anchor view.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View anchor;
    private View content;
    private Position position = Position.TOP;
    private boolean calBar;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    /** Anchor coordinates count the status bar, which the window's do not. */
    public BubbleDialog calBar(boolean calBar) {
        this.calBar = calBar;
        return this;
    }

    public BubbleDialog setTransParentBackground() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public BubbleDialog addContentView(View view) {
        content = view;
        setContentView(view);
        return this;
    }

    public BubbleDialog setAnchorView(View view) {
        anchor = view;
        return this;
    }

    /**
     * Only moves the window so the content sits flush against the anchor's chosen side, centred
     * along it; HappyBubble instead wraps the content in a BubbleLayout that draws a bubble with
     * an arrow pointing at the anchor.
     */
    @Override
    public void show() {
        if (anchor != null && content != null) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = content.getMeasuredWidth();
            int h = content.getMeasuredHeight();
            int[] at = new int[2];
            anchor.getLocationOnScreen(at);
            int x = at[0] + (anchor.getWidth() - w) / 2;
            int y = at[1] + (anchor.getHeight() - h) / 2;
            if (position == Position.TOP) y = at[1] - h;
            else if (position == Position.BOTTOM) y = at[1] + anchor.getHeight();
            else if (position == Position.LEFT) x = at[0] - w;
            else x = at[0] + anchor.getWidth();
            if (calBar) {
                int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                y -= id == 0 ? 0 : getContext().getResources().getDimensionPixelSize(id);
            }
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = x;
            lp.y = y;
            getWindow().setAttributes(lp);
        }
        super.show();
    }
}
