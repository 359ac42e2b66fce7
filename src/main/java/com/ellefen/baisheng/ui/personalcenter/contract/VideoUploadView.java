package com.ellefen.baisheng.ui.personalcenter.contract;

import com.ellefen.baisheng.callback.ContextCallback;

public interface VideoUploadView {

    interface VideoUploadActions extends ContextCallback {
        void showUploadLoading();

        /**
         * Called on upload failure, and also when no video seconds are given.
         */
        void resetUploadForm();

        void hideUploadLoading();

        void onUploadSuccess();
    }

}
