/*
 * Declares the view VideoInvitePresenter drives while a call invitation is shown: the
 * SurfaceHolder for camera preview, finishing with a result code, hiding loading and showing
 * messages.
 */
package com.ellefen.baisheng.ui.video.contract;

import android.view.SurfaceHolder;

import com.ellefen.baisheng.callback.ContextCallback;

/**
 * 发起视频时UI
 */
public interface InviteContract {

    interface InviteView extends ContextCallback {
        /** 获取 SurfaceHolder（用于相机预览） */
        SurfaceHolder getPreviewHolder();

        /** 结束页面 */
        void finishActivity(int resultCode);

        /** 隐藏加载 */
        void hideLoading();

        /** 显示提示信息 */
        void showErrorMessage(String message);
    }
}
