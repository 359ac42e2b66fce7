/*
 * Builds a ListFragment variant that differs only in its factory, which packs the given
 * CategoryParams into the fragment's arguments bundle through ArgumentUtil.
 */
package com.ellefen.baisheng.ui.homepage;

import com.ellefen.baisheng.invite.CategoryParams;
import com.ellarex.library.util.ArgumentUtil;

/**
 * 精选列表：与ListFragment相同，类型由CategoryParams给出
 */
public class FeaturedListFragment extends ListFragment {

    public static FeaturedListFragment newInstance(CategoryParams category) {
        FeaturedListFragment fragment = new FeaturedListFragment();
        fragment.setArguments(ArgumentUtil.setArgumentBundle(category));
        return fragment;
    }
}
