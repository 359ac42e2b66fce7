/*
 * Shows one of two leaderboards, charm or rich, on the same screen: a podium of the top three plus
 * a list for the rest. The rich flag picks which presenter loads, and load resets the tab
 * highlight and the podium before asking it. The presenters then call back through CharmRankView
 * to fill places, set the list adapter and stop the refresh spinner.
 */
package com.ellefen.baisheng.ui.charmandrankinglist;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.ui.charmandrankinglist.contract.CharmRankContract;
import com.ellefen.baisheng.ui.charmandrankinglist.presenter.CharmRankPresenter;
import com.ellefen.baisheng.ui.charmandrankinglist.presenter.RichRankPresenter;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.SnackBarUtil;
import com.ellarex.library.widget.XRecyclerView;

/**
 * 魅力榜 / 富豪榜：前三名领奖台，第四名起列表
 */
public class CharmandAndDrankingListActivity extends BaseAppCompatActivity implements CharmRankContract.CharmRankView, View.OnClickListener {
    private CharmRankPresenter charmPresenter;
    private RichRankPresenter richPresenter;
    /**
     * False shows the charm board and true the rich board; onClick flips it and reloads.
     */
    private boolean rich;
    private TextView tvCharm;
    private TextView tvRich;
    private SwipeRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charm_rank;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.charm_rank_root);
    }

    @Override
    protected void initView() {
        tvCharm = findViewById(R.id.charm_rank_tv_charm);
        tvRich = findViewById(R.id.charm_rank_tv_rich);
        refreshLayout = findViewById(R.id.charm_rank_refresh);
        recyclerView = findViewById(R.id.charm_rank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.main_color);
    }

    @Override
    protected void initListeners() {
        tvCharm.setOnClickListener(this);
        tvRich.setOnClickListener(this);
        findViewById(R.id.charm_rank_rl_back).setOnClickListener(this);
        // Pulling down reloads whichever board rich currently selects.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
    }

    @Override
    protected void initData() {
        // Both presenters are created once and report to this same view; only the one matching
        // rich is asked to load.
        charmPresenter = new CharmRankPresenter(this);
        richPresenter = new RichRankPresenter(this);
        load();
    }

    private void load() {
        // Exactly one tab is selected at a time, always the one matching rich.
        tvCharm.setSelected(!rich);
        tvRich.setSelected(rich);
        // The spinner is turned on here and turned off by the presenter through finishRefresh or
        // hideLoading.
        refreshLayout.setRefreshing(true);
        // The podium is cleared first, so a board with fewer than three entries, or a failed load,
        // does not leave the previous board's names, counts and avatars on screen.
        for (int id : new int[]{R.id.charm_rank_tv_first_name, R.id.charm_rank_tv_first_count, R.id.charm_rank_tv_second_name,
                R.id.charm_rank_tv_second_count, R.id.charm_rank_tv_third_name, R.id.charm_rank_tv_third_count}) {
            ((TextView) findViewById(id)).setText("");
        }
        for (int id : new int[]{R.id.charm_rank_iv_first, R.id.charm_rank_iv_second, R.id.charm_rank_iv_third}) {
            ((ImageView) findViewById(id)).setImageDrawable(null);
        }
        if (rich) {
            richPresenter.loadRichRank();
        } else {
            charmPresenter.loadCharmRank();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.charm_rank_rl_back) {
            finish();
        } else if ((id == R.id.charm_rank_tv_rich) != rich) {
            rich = !rich;
            load();
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter, int id) {
        recyclerView.setAdapter(adapter, id);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * 1：已全部加载
     */
    @Override
    public void setLoadState(int state) {
        // Only state 1 shows the empty view and hides the progress and message views; every other
        // value does the opposite.
        recyclerView.setVisibility(R.id.load_more_progress, state != 1);
        recyclerView.setVisibility(R.id.load_more_msg, state != 1);
        recyclerView.setVisibility(R.id.load_more_empty, state == 1);
    }

    @Override
    public void showFirstPlace(String image, String name, int charm) {
        showPlace(R.id.charm_rank_iv_first, R.id.charm_rank_tv_first_name, R.id.charm_rank_tv_first_count, image, name, charm);
    }

    @Override
    public void showSecondPlace(String image, String name, int charm) {
        showPlace(R.id.charm_rank_iv_second, R.id.charm_rank_tv_second_name, R.id.charm_rank_tv_second_count, image, name, charm);
    }

    @Override
    public void showThirdPlace(String image, String name, int charm) {
        showPlace(R.id.charm_rank_iv_third, R.id.charm_rank_tv_third_name, R.id.charm_rank_tv_third_count, image, name, charm);
    }

    /**
     * Shared by the three podium slots, which differ only in the view ids passed in. The count is
     * shown as plain digits, and the avatar is cropped to a circle, with a random circle icon used
     * both while loading and on error.
     */
    private void showPlace(int avatarId, int nameId, int countId, String image, String name, int count) {
        ((TextView) findViewById(nameId)).setText(name);
        ((TextView) findViewById(countId)).setText(String.valueOf(count));
        ImageLoaderUtil.getInstance().loadImage(this, new ImageLoader.Builder()
                .url(image)
                .transform(new CropCircleTransformation(this))
                .placeHolder(CommonUtil.getRandomCircleIcon())
                .error(CommonUtil.getRandomCircleIcon())
                .imageView((ImageView) findViewById(avatarId))
                .build());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResult(String msg) {
        // Presenter messages appear as a short snackbar anchored to the root view.
        SnackBarUtil.showShort(getRootView(), msg);
    }

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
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
