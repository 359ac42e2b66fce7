/*
 * Pages through a list of image addresses, one full-screen ImageView per page, and shows an
 * "n/total" counter. The list and the start index come from the launch parcel. initView sets up an
 * adapter that builds each page on demand and removes it when the pager drops it; the page
 * listener keeps the counter in step, and initData moves to the start index. Tapping any image
 * closes the screen.
 */
package com.ellefen.baisheng.ui.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.params.BigPhotoParams;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over BigPhotoParams' urls (http urls or local paths), opened at its index.
 * A tap on a photo closes the screen.
 */
public class BigPhotoActivity extends BaseAppCompatActivity<BigPhotoParams> {

    private ViewPager viewPager;
    private TextView tvIndex;
    /**
     * Starts empty, so the adapter and the counter still work when no usable parcel arrives; the
     * pager then has no pages.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Start page from the parcel; initData checks it against the list size.
     */
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_photo;
    }

    @Override
    protected View getRootView() {
        return null;
    }

    @Override
    protected void onParcelableReceived(BigPhotoParams params) {
        // A null parcel or a null url list keeps the empty default and index 0.
        if (params != null && params.urls != null) {
            urls = params.urls;
            index = params.position;
        }
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.big_photo_viewpager);
        tvIndex = findViewById(R.id.big_photo_tv_index);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its own ImageView, so a view matches only the object it was
                // returned as.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets a new ImageView; destroyItem removes it from the container, and
                // nothing is reused.
                ImageView imageView = new ImageView(BigPhotoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // position is always below getCount, so urls.get(position) stays in range.
                ImageLoaderUtil.getInstance().loadImage(BigPhotoActivity.this, new ImageLoader.Builder()
                        .url(urls.get(position))
                        .placeHolder(CommonUtil.getRandomPhotoIcon())
                        .error(CommonUtil.getRandomPhotoIcon())
                        .imageView(imageView)
                        .build());
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third page shows 3/N.
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
    }

    @Override
    protected void initData() {
        // An index past the end falls back to the first page: index 5 with 3 urls opens the first
        // page, showing 1/3.
        if (index >= urls.size()) {
            index = 0;
        }
        viewPager.setCurrentItem(index);
        // Writes the counter for the opening page; an empty list shows no counter.
        tvIndex.setText(urls.isEmpty() ? "" : (index + 1) + "/" + urls.size());
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
    }
}
