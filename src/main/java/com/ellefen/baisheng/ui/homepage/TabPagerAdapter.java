/*
 * Feeds a ViewPager with fragments and tab titles held in two parallel lists, where index i of one
 * matches index i of the other.
 */
package com.ellefen.baisheng.ui.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的Fragment分页适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces both lists by reference and notifies the pager. titles must be at least as long as
     * fragments, or getPageTitle fails for the extra pages.
     */
    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    /**
     * Alias of setData with the same effect.
     */
    public void setPages(List<Fragment> fragments, List<String> titles) {
        setData(fragments, titles);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
