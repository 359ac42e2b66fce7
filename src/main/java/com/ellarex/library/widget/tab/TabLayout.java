/*
 * Shows a horizontal bar of equally weighted tabs, each a FrameLayout holding a TextView with its
 * icon above its label, plus an optional badge. Tabs are registered with addTabView into a
 * SparseArrayCompat keyed by the order they were added, but nothing appears until initialize()
 * rebuilds every child from that array, so addTabView has to come before initialize. The selected
 * index lives in mTabSelectedPos: a click on another tab or a call to setCurrentTab changes it,
 * rebuilds all children through initialize, then notifies the listener. Badge changes update the
 * existing badge view through a listener that initialize attaches to each ItemBadge.
 */
package com.ellarex.library.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;

import com.ellarex.library.R;
import com.ellarex.library.util.DeviceUtil;

/**
 * 自定义TabLayout
 * 带按钮图标和文字，文字显示在图标的下方，支持设置文字颜色和图片
 * 支持按钮点击，支持角标
 * 使用View.setTag(Object tag)、View.getTag()确定当前View的position
 */

public class TabLayout extends LinearLayout {
    //背景颜色
    private int mBgColor;

    //tab数组
    private SparseArrayCompat<TabView> mTabViewArray;

    //文字颜色
    private int mTabTextColor;
    /**
     * Color for the selected tab at every position except 2.
     */
    private int mTabSelectedTextColor;
    /**
     * Color used only when the tab at position 2 is the selected one.
     */
    private int mTabShowSelectedTextColor;

    //文字大小
    private float mTabTextSize;

    //文字与图片间距
    private int mTabPadding;

    //默认选中项
    private int mTabSelectedPos;

    //点击事件监听器
    private OnTabSelectedListener mOnTabSelectedListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes with defaults of a white background, light gray text, black
     * selected text, 12sp text, zero padding and position 0; the TypedArray is recycled only after
     * every value has been read.
     */
    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取属性值
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabLayout, defStyleAttr, 0);
        mBgColor = ta.getColor(R.styleable.TabLayout_backgroundColor, Color.WHITE);

        mTabTextColor = ta.getColor(R.styleable.TabLayout_tabTextColor, Color.LTGRAY);
        mTabSelectedTextColor = ta.getColor(R.styleable.TabLayout_tabSelectTextColor, Color.BLACK);
        mTabShowSelectedTextColor = ta.getColor(R.styleable.TabLayout_tabShowSelectColor, Color.parseColor("#fd698b"));

        // The default size is 12sp converted to pixels, e.g. 24px at a scaled density of 2.0; the
        // value is kept in pixels, which is why initialize applies it with COMPLEX_UNIT_PX.
        mTabTextSize = ta.getDimension(R.styleable.TabLayout_tabTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTabPadding = (int) ta.getDimension(R.styleable.TabLayout_tabPadding, 0);

        mTabSelectedPos = ta.getInteger(R.styleable.TabLayout_tabDefaultPos, 0);
        ta.recycle();

        //设置为水平方向
        setOrientation(LinearLayout.HORIZONTAL);

        // A configured color of 0 (fully transparent) skips setting any background.
        if (mBgColor != 0) {
            //设置背景
            setBackgroundColor(mBgColor);
        }
    }

    /**
     * 清除已添加的Tab
     */
    public void clearTabView() {
        // Only the registry is cleared; child views already on screen stay until the next
        // initialize, and later addTabView calls start again from key 0.
        if (mTabViewArray != null) {
            mTabViewArray.clear();
            mTabViewArray = null;
        }
    }

    /**
     * 添加Tab视图
     *
     * @param tab tab项
     * @return 当前TabLayout
     */
    public TabLayout addTabView(TabView tab) {
        if (mTabViewArray == null) {
            mTabViewArray = new SparseArrayCompat<>();
        }

        if (tab != null) {
            // The key is the current size, so tabs get keys 0, 1, 2 in the order added; a null tab
            // is skipped without taking a key, which keeps the keys contiguous.
            mTabViewArray.put(mTabViewArray.size(), tab);
        }

        return this;
    }

    /**
     * 设置首次选择项的索引
     *
     * @param pos 传递起始索引
     * @return 当前TabLayout
     */
    public TabLayout setFirstSelectedPosition(int pos) {
        // Only stores the index, without firing the listener; it shows at the next initialize.
        mTabSelectedPos = pos;
        return this;
    }

    /**
     * 选中索引为1的Tab并重新显示
     */
    public void setCurrentTab() {
        mTabSelectedPos = 1;
        initialize();
        //回调监听事件
        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener.onTabSelected(mTabSelectedPos);
        }
    }

    /**
     * 初始化视图布局
     */
    public void initialize() {
        //清除现有布局
        if (getChildCount() > 0) {
            // Every call rebuilds all tab views from scratch, so any earlier views and their click
            // listeners are dropped.
            removeAllViews();
        }

        //添加到具体的布局中
        int count = mTabViewArray.size();
        for (int i = 0; i < count; i++) {
            // Lookup by loop index works because addTabView assigns keys 0 to size minus 1.
            final TabView tab = mTabViewArray.get(i);
            if (tab != null) {
                final FrameLayout frameLayout = new FrameLayout(getContext());
                final TextView tvTab = new TextView(getContext());
                if (i == 2) {
                    tvTab.setTextColor(i == mTabSelectedPos ? mTabShowSelectedTextColor : mTabTextColor);
                } else {
                    tvTab.setTextColor(i == mTabSelectedPos ? mTabSelectedTextColor : mTabTextColor);

                }
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
                tvTab.setGravity(Gravity.CENTER);
                String tabTitle = tab.mTabLabel;
                if (TextUtils.isEmpty(tabTitle)) {
                    tabTitle = "";
                }
                tvTab.setText(tabTitle);

                // The icon follows the selection state; setCompoundDrawables does not size a
                // drawable itself, so its bounds are set to its intrinsic minimum size first.
                Drawable drawable = getResources().getDrawable(i == mTabSelectedPos ? tab.mSelectedImgRes : tab.mDefaultImgRes);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTab.setCompoundDrawables(null, drawable, null, null);
                tvTab.setCompoundDrawablePadding(mTabPadding);
                frameLayout.addView(tvTab);

                //添加脚标
                final ItemBadge itemBadge = tab.mItemBadge;
                if (itemBadge != null) {
                    final TextView tvBadge = new TextView(getContext());
                    tvBadge.setText(itemBadge.mBadgeText);
                    tvBadge.setTextColor(itemBadge.mBadgeColor);
                    // This single-argument setTextSize takes sp, unlike the tab label, which is
                    // sized in pixels.
                    tvBadge.setTextSize(itemBadge.mBadgeSize);
                    tvBadge.setGravity(Gravity.CENTER);
                    tvBadge.setBackgroundResource(R.drawable.shape_circle_red);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = itemBadge.mBadgeGravity;//显示位置
                    //设置间距
                    params.setMargins(0, 0, DeviceUtil.dip2px(getContext(), 20), 0);
                    frameLayout.addView(tvBadge, params);

                    //监听回调
                    itemBadge.setOnBadgeChangedListener(new OnBadgeChangedListener() {
                        @Override
                        public void onBadgeShown(ItemBadge badge) {
                            // The view is hidden while its text, color and size change, then shown
                            // again, and requestLayout lets the bar remeasure the resized badge.
                            tvBadge.setVisibility(GONE);
                            tvBadge.setText(badge.mBadgeText);
                            tvBadge.setTextColor(badge.mBadgeColor);
                            tvBadge.setTextSize(badge.mBadgeSize);
                            tvBadge.setVisibility(VISIBLE);
                            requestLayout();
                        }

                        @Override
                        public void onBadgeHidden(ItemBadge badge) {
                            tvBadge.setVisibility(GONE);
                            requestLayout();
                        }
                    });
                }

                // The tag stores the tab's position so that onClick can read it back.
                frameLayout.setTag(i);
                frameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int viewIndex = (int) frameLayout.getTag();
                        // A click on the tab that is already selected does nothing and fires no
                        // callback.
                        if (viewIndex != mTabSelectedPos) {
                            mTabSelectedPos = viewIndex;
                            //重新显示状态
                            initialize();

                            //回调监听事件
                            if (mOnTabSelectedListener != null) {
                                mOnTabSelectedListener.onTabSelected(mTabSelectedPos);
                            }
                        }
                    }
                });

                //采用相同权重的水平布局
                addView(frameLayout, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            }
        }
    }

    /**
     * 设置监听事件
     *
     * @param l 传递接口
     */
    public void setOnTabSelectedListener(OnTabSelectedListener l) {
        // A null argument is ignored, so the current listener cannot be cleared this way.
        if (l != null) {
            mOnTabSelectedListener = l;
        }
    }

}
