package com.ellefen.baisheng.ui.detail.contract;

import androidx.fragment.app.FragmentManager;

import com.ellefen.baisheng.callback.ContextCallback;

/**
 * Callbacks for the photo fragment's loading states.
 */
public interface PhotoFragmentContract {
    /**
     * Loading start, finish and error each have their own callback.
     */
    interface PhotoFragmentView extends ContextCallback{
        void onLoadStart();
        void onLoadFinish();
        void onLoadError();
        FragmentManager getFragment();
        void showError(String msg);
    }
}
