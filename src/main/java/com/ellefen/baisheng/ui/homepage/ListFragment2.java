package com.ellefen.baisheng.ui.homepage;

import com.ellefen.baisheng.invite.CategoryParams;
import com.ellarex.library.util.ArgumentUtil;

/**
 * 精选列表：与ListFragment相同，类型由CategoryParams给出
 */
public class ListFragment2 extends ListFragment {

    public static ListFragment2 newInstance(CategoryParams category) {
        ListFragment2 fragment = new ListFragment2();
        fragment.setArguments(ArgumentUtil.setArgumentBundle(category));
        return fragment;
    }
}
