/*
 * Badge fields are package-visible for the tab widget to read, and the listener is attached from
 * inside the package.
 */
package com.ellarex.library.widget.tab;

/**
 * 角标：文字、颜色、大小和位置，显示或隐藏时通知TabLayout
 */
public class ItemBadge {

    String mBadgeText;
    int mBadgeColor;
    float mBadgeSize;
    int mBadgeGravity;
    private OnBadgeChangedListener mListener;

    public ItemBadge(String text, int color, float size, int gravity) {
        mBadgeText = text;
        mBadgeColor = color;
        mBadgeSize = size;
        mBadgeGravity = gravity;
    }

    void setOnBadgeChangedListener(OnBadgeChangedListener listener) {
        mListener = listener;
    }

    public void show(String text) {
        // The text is stored before notifying, so the listener reads the new value from the badge
        // it receives.
        mBadgeText = text;
        if (mListener != null) {
            mListener.onBadgeShown(this);
        }
    }

    public void hide() {
        // Hiding leaves mBadgeText as it is; the next show replaces it.
        if (mListener != null) {
            mListener.onBadgeHidden(this);
        }
    }
}
