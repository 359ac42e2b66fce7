/*
 * Loads the charm ranking from a fixed URL and splits it between the view's podium and a scrolling
 * list. Each loadCharmRank call builds a new CharmRankAdapter and hands it to the view with the
 * load-more footer, then fills it when the request answers. The first three entries go to
 * showFirstPlace, showSecondPlace and showThirdPlace with their received-gift count, and the rest
 * go to the adapter.
 */
package com.ellefen.baisheng.ui.charmandrankinglist.presenter;

import android.content.Context;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.CharmandAndDranking;
import com.ellefen.baisheng.data.model.RankList;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.UserMend;
import com.ellefen.baisheng.ui.charmandrankinglist.adapter.CharmRankAdapter;
import com.ellefen.baisheng.ui.charmandrankinglist.contract.CharmRankContract;

import java.util.ArrayList;
import java.util.List;

public class CharmRankPresenter {
    private CharmRankContract.CharmRankView view;
    private Context context;
    private CharmRankAdapter adapter;
    /**
     * Holds only entries from index 3 on. It is cleared on each successful load and passed to the
     * adapter as the same list object.
     */
    private List<RankList> rankList = new ArrayList<>();

    public CharmRankPresenter(CharmRankContract.CharmRankView view) {
        this.view = view;
        this.context = view.getContext();
    }

    public void loadCharmRank() {
        // The adapter type here is 0; the rich ranking builds the same adapter with 1.
        adapter = new CharmRankAdapter(context, R.layout.charmand_dranking_item, 0);
        view.setAdapter(adapter, R.layout.common_load_more);
        ApiClient.getCharmRanking("http://rank-server.example:9092/apolloplatform/search/bycharm.json", new ApiCallback<CharmandAndDranking>() {
            @Override
            public void onSuccess(CharmandAndDranking result, boolean empty) {
                List<RankList> rankLists = result.getRankList();
                rankList.clear();
                // A podium slot without an entry stays empty.
                if (rankLists != null && rankLists.size() > 0) {
                    // The second and third slots are read only when the list is long enough. Entry
                    // 0 always exists here, because size > 0 was checked.
                    UserBase sedondUserbase = rankLists.size() > 1 ? rankLists.get(1).getUserBase() : null;
                    UserBase firstUserbase = rankLists.get(0).getUserBase();
                    UserBase thridUserbase = rankLists.size() > 2 ? rankLists.get(2).getUserBase() : null;

                    UserMend secondUsermend = rankLists.size() > 1 ? rankLists.get(1).getUserMend() : null;
                    UserMend firstUsermend = rankLists.get(0).getUserMend();
                    UserMend thridUsermend = rankLists.size() > 2 ? rankLists.get(2).getUserMend() : null;
                    if (sedondUserbase != null && secondUsermend != null) {
                        view.showSecondPlace(sedondUserbase.getIconUrlMiddle(), sedondUserbase.getNickName(), secondUsermend.getReceiveGiftCount());
                    }
                    if (firstUserbase != null && firstUsermend != null) {
                        view.showFirstPlace(firstUserbase.getIconUrlMiddle(), firstUserbase.getNickName(), firstUsermend.getReceiveGiftCount());
                    }
                    if (thridUserbase != null && thridUsermend != null) {
                        view.showThirdPlace(thridUserbase.getIconUrlMiddle(), thridUserbase.getNickName(), thridUsermend.getReceiveGiftCount());
                    }
                    // Example: with 5 entries, indexes 0 to 2 go to the podium and 3 and 4 go to
                    // the list. Three or fewer entries leave the list empty.
                    for (int i = 3; i < rankLists.size(); i++) {
                        rankList.add(rankLists.get(i));
                    }
                    adapter.bind(rankList);
                }
                // These run on every success, including a null or empty ranking, so loading and
                // refresh end either way.
                view.hideLoading();
                view.finishRefresh();
                view.setLoadState(1);
            }

            @Override
            public void onError(String message, boolean noNetwork) {
                // A failure ends the refresh and passes the load_fail string to onResult. The
                // server message is not used, and hideLoading is not called.
                view.finishRefresh();
                view.onResult(context.getString(R.string.load_fail));
            }
        });
    }
    /**
     * Sets load state 1, the same value each successful load ends with.
     */
    public void resetLoadState() {
        view.setLoadState(1);
    }

}
