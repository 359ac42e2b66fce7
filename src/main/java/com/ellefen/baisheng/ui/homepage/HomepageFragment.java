/*
 * Hosts the home screen's two tabs as child fragments in one container, with a category list at
 * index 0 and a featured list at index 1, and switches between them by showing one and hiding the
 * other. Which category the first tab loads, whether the tab bar or a plain search label appears,
 * and whether the ranking entry is offered all depend on user preferences read in initViews.
 * onClick handles the tabs, search bar, ranking entry and a two-step guide overlay. A FollowEvent
 * moves male users to the featured tab.
 */
package com.ellefen.baisheng.ui.homepage;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragment2;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.FollowEvent;
import com.ellefen.baisheng.invite.CategoryParams;
import com.ellefen.baisheng.ui.charmandrankinglist.CharmandAndDrankingListActivity;
import com.ellefen.baisheng.ui.homepage.contract.HomepageContract;
import com.ellefen.baisheng.ui.homepage.presenter.HomepagePresenter;
import com.ellarex.library.util.LaunchHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomepageFragment extends BaseFragment2 implements View.OnClickListener, HomepageContract.HomepageView {

    @BindView(R.id.homepage_framelayout_container)
    FrameLayout linear_container;

    @BindView(R.id.homepage_rl_search)
    RelativeLayout rl_search;

    @BindView(R.id.homepage_iv_remen)
    ImageView iv_remen;

    @BindView(R.id.homepage_iv_tuijian)
    ImageView iv_tuijian;

    @BindView(R.id.homepage_tv_remen)
    TextView tv_remmen;

    @BindView(R.id.homepage_tv_tuijian)
    TextView tv_tuijian;

    @BindView(R.id.homepage_rl_toolbar_selected)
    RelativeLayout rl_toobar_selected;

    @BindView(R.id.homepage_tv_search)
    TextView tv_search;

    @BindView(R.id.homepage_rl_chanking)
    RelativeLayout rl_chanking;

    @BindView(R.id.homepage_rl_guide)
    RelativeLayout rl_guide;
    @BindView(R.id.homepage_ll_guide_right)
    LinearLayout ll_guide_right;
    @BindView(R.id.homepage_ll_guide_left)
    LinearLayout ll_gudie_left;


    private HomepagePresenter presenter;

    /**
     * Holds the tab fragments in tab order; currentTab and switchTab's position are indexes into
     * this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the tab now shown; it starts at 0 to match the list fragment being shown first.
     */
    private int currentTab = 0;

    ListFragment listFragment;
    FeaturedListFragment featuredListFragment;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.title_homepage);
    }

    /**
     * Time in ms of the last search click that was acted on, used to ignore repeat clicks.
     */
    private long lastClickTime = 0;

    @Override
    protected void initViews() {

        // Anchors and female users get the search label instead of the two-tab toolbar, with the
        // tab texts hidden; only for male non-anchors are these views left as the layout sets
        // them.
        if (UserPreference.isAnchor()) {
            tv_search.setVisibility(View.VISIBLE);
            rl_toobar_selected.setVisibility(View.GONE);
            tv_remmen.setVisibility(View.GONE);
            tv_tuijian.setVisibility(View.GONE);
        } else {
            if (!UserPreference.isMale()) {
                //女的头
                tv_search.setVisibility(View.VISIBLE);
                rl_toobar_selected.setVisibility(View.GONE);
                tv_remmen.setVisibility(View.GONE);
                tv_tuijian.setVisibility(View.GONE);
            }
        }
        presenter = new HomepagePresenter(this);

        // Category 6 goes to anchors and to female users, and 7 to male non-anchors; the featured
        // tab always uses category 1.
        if (UserPreference.isAnchor()) {
            listFragment = ListFragment.newInstance(new CategoryParams(6));
        } else {
            if (UserPreference.isMale()) {
                listFragment = ListFragment.newInstance(new CategoryParams(7));
            } else {
                listFragment = ListFragment.newInstance(new CategoryParams(6));
            }
        }

        featuredListFragment = FeaturedListFragment.newInstance(new CategoryParams(1));

        fragments.add(listFragment);
        fragments.add(featuredListFragment);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Both tabs are added up front and the featured one is hidden, so switchTab normally takes
        // its show/hide branch.
        transaction.add(R.id.homepage_framelayout_container, listFragment);
        transaction.add(R.id.homepage_framelayout_container, featuredListFragment);
        transaction.show(listFragment).hide(featuredListFragment).commit();

        // The ranking entry is offered only to anchors or VIP users.
        if (UserPreference.isAnchor() || UserPreference.isVip()) {
            rl_chanking.setVisibility(View.VISIBLE);
        } else {
            rl_chanking.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setListeners() {
        tv_remmen.setOnClickListener(this);
        tv_tuijian.setOnClickListener(this);
        rl_chanking.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        ll_guide_right.setOnClickListener(this);
        ll_gudie_left.setOnClickListener(this);
    }


    /**
     * Shows the fragment at position and hides the one at currentTab in a single transaction. It
     * adds the target first if it is not yet attached, then records position as current. Every
     * caller checks that position differs from currentTab before calling.
     */
    private void switchTab(int position) {

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment current = fragments.get(position);
        Fragment cachedfragment = fragments.get(currentTab);
        if (current.isAdded()) {
            transaction.show(current).hide(cachedfragment).commit();
        } else {
            transaction.add(R.id.homepage_framelayout_container, current).hide(cachedfragment).commit();
        }
        currentTab = position;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the same child manager that holds the tab fragments.
     */
    @Override
    public FragmentManager provideFragmentManager() {
        return getChildFragmentManager();
    }


    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void onResult(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homepage_tv_remen:
                // Re-tapping the active tab changes nothing but still closes the guide overlay.
                if (currentTab != 0) {
                    iv_tuijian.setVisibility(View.GONE);
                    iv_remen.setVisibility(View.VISIBLE);
                    switchTab(0);
                    rl_search.setVisibility(View.VISIBLE);
                }
                rl_guide.setVisibility(View.GONE);
                break;
            case R.id.homepage_tv_tuijian:
                if (currentTab != 1) {
                    iv_remen.setVisibility(View.GONE);
                    iv_tuijian.setVisibility(View.VISIBLE);
                    switchTab(1);
                    rl_search.setVisibility(View.GONE);

                }
                // Male users for whom isGuided() is true get the guide overlay when tapping this
                // tab, and guidedModification() is then called; this runs even when the tab was
                // already active.
                if (UserPreference.isGuided()&&UserPreference.isMale()) {
                    rl_guide.setVisibility(View.VISIBLE);
                    UserPreference.guidedModification();
                }

                break;
            case R.id.homepage_rl_chanking:
                LaunchHelper.getInstance().launch(mContext, CharmandAndDrankingListActivity.class);
                break;
            // Only a click more than 1000 ms after the last accepted one runs the search. Clicks
            // at 5000 and 5600 ms run it once, but a third click at 6100 ms passes (1100 > 1000),
            // because lastClickTime only moves on accepted clicks.
            case R.id.homepage_rl_search:
                //快速点击过滤第二次点击过滤
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    presenter.search();
                }
                break;
            // The guide has two steps: tapping the left part reveals the right part, and tapping
            // the right part closes the whole overlay.
            case R.id.homepage_ll_guide_left:
                ll_guide_right.setVisibility(View.VISIBLE);
                ll_gudie_left.setVisibility(View.GONE);
                break;
            case R.id.homepage_ll_guide_right:
                rl_guide.setVisibility(View.GONE);

                break;
            default:
                break;

        }
    }

    @Subscribe
    public void onEvent(FollowEvent event) {
        if (UserPreference.isMale()) {
            if (currentTab != 1) {
                iv_remen.setVisibility(View.GONE);
                iv_tuijian.setVisibility(View.VISIBLE);
                //选中精选页面
                rl_search.setVisibility(View.GONE);
                switchTab(1);
            }
        }

    }
}
