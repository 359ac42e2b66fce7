/*
 * Uploads a show made of a video, a cover, a voice clip and text. setUploadParams stores the given
 * values in fields and calls validateParams. uploadVideo takes its paths as arguments, turns them
 * into files and sends them with the escaped text in one uploadAllShow request. The view's loading
 * indicator is shown before the request and hidden on each outcome; a failure also resets the
 * form.
 */
package com.ellefen.baisheng.ui.personalcenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.ui.personalcenter.contract.VideoUploadView;
import com.ellarex.library.util.ToastUtil;

import java.io.File;

public class VideoUploadPresenter  {

    private VideoUploadView.VideoUploadActions view;
    private String videoPath;
    private String voicePath;
    private String description;
    private String tags;
    private String price;
    private String extra;
    private String remark;
    private String title;
    private String userId;
    private Context context;

    public VideoUploadPresenter(VideoUploadView.VideoUploadActions view) {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * Stores each argument in a field: priceFond goes to price, extraExpFond to extra and extFond
     * to remark. It then passes the id and both paths to validateParams.
     */
    public void setUploadParams(String userId, String path, String voiceUploadePath, String title, String description, String tags, String priceFond, String extraExpFond, String extFond) {
        this.userId = userId;
        this.videoPath = path;
        this.voicePath = voiceUploadePath;
        this.title = title;
        this.description = description;
        this.tags = tags;
        this.price = priceFond;
        this.extra = extraExpFond;
        this.remark = extFond;

        validateParams(userId, path, voiceUploadePath);
    }

    /**视频上传验证，目前不做任何校验*/
    public void validateParams(String userId, String path, String voiceUploadePath) {
    }

    /**
     * Paths must be non-null, since File's constructor throws NullPointerException on null; the
     * files are not checked for existence here.
     */
    public void uploadVideo(String ownWords, String videoPath, String voicePath, String videoSeconds, String coverPath, String voiceSeconds) {
        File videoFile = new File(videoPath);
        File voiceFile = new File(voicePath);
        File cover = new File(coverPath);
        // ownWords passes through escapeNonPrintable before it is sent.
        String escapedWords = CommonUtil.escapeNonPrintable(ownWords);
        // With empty videoSeconds nothing is uploaded. The form is reset and a prompt is shown
        // instead.
        if (!TextUtils.isEmpty(videoSeconds)) {
            view.showUploadLoading();
            // videoSeconds and voiceSeconds are passed on as text, without parsing.
            ApiClient.uploadAllShow(escapedWords, videoFile, cover, videoSeconds, voiceFile, voiceSeconds, new ApiCallback<BaseModel>() {

                @Override
                public void onSuccess(BaseModel baseModel, boolean empty) {
                    view.hideUploadLoading();
                    ToastUtil.showShortToast(context,context.getString(R.string.upload_success));
                    view.onUploadSuccess();
                }

                @Override
                public void onFailure(String msg, boolean isNetError) {

                    // The failure toast is the same for network and server errors; msg is not
                    // shown.
                    ToastUtil.showShortToast(context,context.getString(R.string.upload_fail));
                    view.hideUploadLoading();
                    view.resetUploadForm();
                }
            });
        } else {
            // hideUploadLoading runs here even though showUploadLoading was not called on this
            // path.
            view.resetUploadForm();
            view.hideUploadLoading();
            view.onResult(context.getString(R.string.video_show_first));
        }
    }
}
