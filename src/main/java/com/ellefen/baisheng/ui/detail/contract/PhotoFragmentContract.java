package com.ellefen.baisheng.ui.detail.contract;

import androidx.fragment.app.FragmentManager;

import com.ellefen.baisheng.callback.ContextCallback;

/**
 * Callbacks for the photo fragment's loading states.
 */
public interface PhotoFragmentContract {
    /**
     * Showing and hiding the loading state, and a missing network, each have their own callback.
     */
    interface PhotoFragmentView extends ContextCallback{
        void onNoNetwork();
        void showAlbumLoading();
        void hideAlbumLoading();
        FragmentManager provideFragmentManager();
        void showError(String msg);
    }
}
