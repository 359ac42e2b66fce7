/*
 * Declares what a ranking screen offers its presenter: the list adapter with a footer layout, the
 * end of refresh and loading, the load state, and three podium slots, each shown with an image
 * URL, a name and a count.
 */
package com.ellefen.baisheng.ui.charmandrankinglist.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.callback.ContextCallback;

public interface CharmRankContract {
    interface CharmRankView  extends ContextCallback {
        /**
         * 设置适配器
         *
         * @param id footer id
         */
        void setAdapter(RecyclerView.Adapter adapter, int id);

        void finishRefresh();

        void hideLoading();

        void setLoadState(int state);


        void showFirstPlace( String image, String name, int charm);
        void showSecondPlace( String image, String name, int charm);
        void showThirdPlace( String image, String name, int charm);
    }
}
