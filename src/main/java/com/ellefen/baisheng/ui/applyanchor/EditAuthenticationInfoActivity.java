/*
 * Runs the host application form: a ProfilePresenter prefills the profile fields, the user picks
 * one video and three ID photos, and submit starts both uploads in parallel. The two upload
 * callbacks share the uploaded counter, and the second success hands over to the presenter, which
 * saves the profile it reads back through the getters. The DetailView methods are how the
 * presenter reaches this screen; the ones this form has no views for are left empty.
 */
package com.ellefen.baisheng.ui.applyanchor;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.data.model.VideoOrImage;
import com.ellefen.baisheng.ui.detail.contract.DetailContract;
import com.ellefen.baisheng.ui.detail.profile.ProfilePresenter;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.ellefen.baisheng.ui.photo.GetVideoActivity;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * Host application form: profile fields saved through ProfilePresenter.saveProfileAndRefresh
 * (which ends with completeHostApply and closes the page) once the application video
 * (submitHostApply) and three ID photos (uploadIdcardPhotos) are uploaded.
 */
public class EditAuthenticationInfoActivity extends BaseAppCompatActivity<Parcelable> implements DetailContract.DetailView {

    private EditText etNickname, etOwnWords, etHeight, etWeight, etSign;
    private TextView tvVideo;
    private View btnSubmit;
    /**
     * Index 0 is the front, 1 the back and 2 the hand-held ID photo, matching idPhotos slot for
     * slot.
     */
    private ImageView[] ivIdPhotos = new ImageView[3];
    private File[] idPhotos = new File[3];
    /**
     * Set only by the video picker callback; submit refuses to send while it or any photo slot is
     * null.
     */
    private File videoFile;
    private String videoSeconds;
    private ProfilePresenter presenter;
    /**
     * Counts successful uploads for the current submit; it is reset before each submit, and
     * reaching 2 means both requests succeeded.
     */
    private int uploaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_authentication_info;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.edit_auth_sv_form);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.media_top_bar_title)).setText(R.string.edit_auth_title);
        etNickname = findViewById(R.id.edit_auth_et_nickname);
        etOwnWords = findViewById(R.id.edit_auth_et_own_words);
        etHeight = findViewById(R.id.edit_auth_et_height);
        etWeight = findViewById(R.id.edit_auth_et_weight);
        etSign = findViewById(R.id.edit_auth_et_sign);
        tvVideo = findViewById(R.id.edit_auth_tv_video);
        btnSubmit = findViewById(R.id.edit_auth_btn_submit);
        ivIdPhotos[0] = findViewById(R.id.edit_auth_iv_id_front);
        ivIdPhotos[1] = findViewById(R.id.edit_auth_iv_id_back);
        ivIdPhotos[2] = findViewById(R.id.edit_auth_iv_id_hand);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.media_top_bar_back).setOnClickListener(v -> finish());
        // The seconds value from the picker is kept as a string and sent unchanged with the video
        // upload.
        tvVideo.setOnClickListener(v -> GetVideoActivity.start(this, (videoPath, seconds, coverPath) -> {
            videoFile = new File(videoPath);
            videoSeconds = seconds;
            tvVideo.setText(getString(R.string.video_show_video_chosen, seconds));
        }));
        for (int i = 0; i < 3; i++) {
            // The loop variable changes on each pass, so each listener captures its own final copy
            // to fill the right slot.
            final int index = i;
            ivIdPhotos[i].setOnClickListener(v -> GetPhotoActivity.start(this, file -> {
                idPhotos[index] = file;
                ivIdPhotos[index].setImageURI(android.net.Uri.fromFile(file));
            }));
        }
        btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        presenter = new ProfilePresenter(this);
        // Fetches the current user detail so the presenter can fill the form through the setters
        // below.
        presenter.loadUserDetail();
    }

    private void submit() {
        // All four files are required; if any one is missing, a toast is shown and no request is
        // made.
        if (videoFile == null || idPhotos[0] == null || idPhotos[1] == null || idPhotos[2] == null) {
            onResult(getString(R.string.edit_auth_incomplete));
            return;
        }
        // Reset before the requests start, so a second submit after a failure counts from zero
        // again.
        uploaded = 0;
        ApiClient.submitHostApply(videoSeconds, videoFile, new UploadCallback());
        // The two uploads run independently and may finish in either order; each UploadCallback
        // just bumps the shared counter.
        ApiClient.uploadIdcardPhotos(idPhotos[0], idPhotos[1], idPhotos[2], new UploadCallback());
    }

    /** The profile is saved and the application completed once both uploads have succeeded. */
    private class UploadCallback extends ApiCallback<String> {
        @Override
        public void onSuccess(String data, boolean empty) {
            // onFailed never increments the counter, so the save starts only after two successes
            // within the same submit.
            if (++uploaded == 2) {
                presenter.saveProfileAndRefresh();
            }
        }

        @Override
        public void onFailed(String msg, boolean noNetwork) {
            ToastUtil.showShortToast(getApplicationContext(), getString(R.string.upload_fail));
        }
    }

    @Override
    public void setNickname(String nickname) {
        etNickname.setText(nickname);
    }

    @Override
    public void setOwnWords(String ownWords) {
        etOwnWords.setText(ownWords);
    }

    @Override
    public void setHeight(String height) {
        etHeight.setText(height);
    }

    @Override
    public void setWeight(String weight) {
        etWeight.setText(weight);
    }

    @Override
    public void setSign(String sign) {
        etSign.setText(sign);
    }

    @Override
    public String getUserName() {
        // Every getter trims whitespace, so a field holding only spaces is read as an empty
        // string.
        return etNickname.getText().toString().trim();
    }

    @Override
    public String getOwnWords() {
        return etOwnWords.getText().toString().trim();
    }

    @Override
    public String getUserHeight() {
        return etHeight.getText().toString().trim();
    }

    @Override
    public String getWeight() {
        return etWeight.getText().toString().trim();
    }

    @Override
    public String getSign() {
        return etSign.getText().toString().trim();
    }

    @Override
    public String getAge() {
        // The form has no age or marital inputs, so both are reported as empty strings.
        return "";
    }

    @Override
    public String getMarital() {
        return "";
    }

    @Override
    public void setMale(boolean show) {
        showLoading(show, null);
    }

    @Override
    public void showLoading() {
        showLoading(true, null);
    }

    @Override
    public void hideLoading() {
        showLoading(false, null);
    }

    @Override
    public void onResumeRefresh() {
        // Reloads the detail so the fields show the server's current values again.
        presenter.loadUserDetail();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void hideTags() {
    }

    @Override
    public void showTags(String tag1, String tag2, String tag3) {
    }

    @Override
    public void showMedia(List<VideoOrImage> mediaList) {
    }

    @Override
    public void appendMedia(List<VideoOrImage> mediaList) {
    }

    @Override
    public void showPhotos(List<UserPhoto> photos) {
    }

    @Override
    public void showIntroduction(String introduction) {
    }

    @Override
    public void setAccount(String account) {
    }

    @Override
    public void setAge(String age) {
    }

    @Override
    public void setMarital(String marital) {
    }

    @Override
    public void setStatus(String status) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResult(String result) {
        // Presenter messages and the incomplete-form check both end up as a short toast.
        ToastUtil.showShortToast(this, result);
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
