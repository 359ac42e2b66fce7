/*
 * Pages a fixed list of prebuilt RecyclerView grids in a ViewPager, each page view acting as its
 * own key.
 */
package com.ellefen.baisheng.customload;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 礼物面板的分页，每页一个礼物网格
 */
public class GiftPagerAdapter extends PagerAdapter {
    private final List<RecyclerView> pages;

    public GiftPagerAdapter(List<RecyclerView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A page must have no parent when added, or addView throws IllegalStateException;
        // destroyItem removes it so it can be added again.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
