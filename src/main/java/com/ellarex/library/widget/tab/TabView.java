/*
 * Plain holder whose package-visible fields are read directly by code in this package; nothing is
 * copied or checked.
 */
package com.ellarex.library.widget.tab;

/**
 * TabLayout中的一项：文字、选中/默认图标、可选的角标
 */
public class TabView {

    String mTabLabel;
    int mSelectedImgRes;
    int mDefaultImgRes;
    ItemBadge mItemBadge;

    public TabView(String label, int selectedImgRes, int defaultImgRes, ItemBadge badge) {
        mTabLabel = label;
        mSelectedImgRes = selectedImgRes;
        mDefaultImgRes = defaultImgRes;
        mItemBadge = badge;
    }
}
