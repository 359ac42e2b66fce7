/*
 * Holds a video (with its length and cover) and a voice clip (with its length) in string fields.
 * These are filled either from the launch VideoParams in initView or from the pickers, always
 * through setVideo and setVoice. The upload button checks the words, then checks that both files
 * are set, before it passes all six values to VideoUploadPresenter.uploadVideo. The presenter
 * drives the rest through the callbacks: loading on and off, resetUploadForm to clear the picked
 * media, and onUploadSuccess to close the screen.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.VoiceRecordDialog;
import com.ellefen.baisheng.params.VideoParams;
import com.ellefen.baisheng.ui.personalcenter.contract.VideoUploadView;
import com.ellefen.baisheng.ui.personalcenter.presenter.VideoUploadPresenter;
import com.ellefen.baisheng.ui.photo.GetVideoActivity;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.ToastUtil;

/**
 * Real-person verification: own words, a short video (with its cover) and a voice clip, uploaded
 * together with VideoUploadPresenter. VideoParams may bring all three prefilled.
 */
public class VideoShowActivity extends BaseAppCompatActivity<VideoParams> implements VideoUploadView.VideoUploadActions {

    private EditText etOwnWords;
    private ImageView ivCover;
    private TextView tvVideo;
    private TextView tvVoice;
    private VideoParams videoParams;
    private VideoUploadPresenter presenter;
    /**
     * All null until setVideo or setVoice sets them; the upload check looks only at the two paths,
     * so the lengths and the cover go along unchecked.
     */
    private String videoPath, videoSeconds, coverPath, voicePath, voiceSeconds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_show;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.video_show_ll_root);
    }

    @Override
    protected void onParcelableReceived(VideoParams params) {
        videoParams = params;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.media_top_bar_title)).setText(R.string.video_show_title);
        etOwnWords = findViewById(R.id.video_show_et_words);
        ivCover = findViewById(R.id.video_show_iv_cover);
        tvVideo = findViewById(R.id.video_show_tv_video);
        tvVoice = findViewById(R.id.video_show_tv_voice);
        // Prefilled media has no picker result, so its length and cover are taken from the file
        // path through GetVideoActivity's helpers.
        if (videoParams != null) {
            etOwnWords.setText(videoParams.text);
            if (!TextUtils.isEmpty(videoParams.videoPath)) {
                setVideo(videoParams.videoPath, GetVideoActivity.seconds(videoParams.videoPath), GetVideoActivity.cover(this, videoParams.videoPath));
            }
            if (!TextUtils.isEmpty(videoParams.voicePath)) {
                setVoice(videoParams.voicePath, GetVideoActivity.seconds(videoParams.voicePath));
            }
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.media_top_bar_back).setOnClickListener(v -> finish());
        // The method reference fits the picker callback's path, seconds and cover, in the same
        // order that setVideo takes them.
        tvVideo.setOnClickListener(v -> GetVideoActivity.start(this, this::setVideo));
        tvVoice.setOnClickListener(v -> {
            VoiceRecordDialog dialog = new VoiceRecordDialog();
            // Integer division: a duration of 3400 shows as 3.
            dialog.setListener((filePath, duration) -> setVoice(filePath, String.valueOf(duration / 1000)));
            dialog.show(this);
        });
        findViewById(R.id.video_show_btn_upload).setOnClickListener(v -> {
            String ownWords = etOwnWords.getText().toString().trim();
            // The words are checked before the files, so each tap shows at most one message.
            if (TextUtils.isEmpty(ownWords)) {
                onResult(getString(R.string.video_show_first));
            } else if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(voicePath)) {
                onResult(getString(R.string.upload_video_first));
            } else {
                // presenter is created in initData; the tap depends on that having run.
                presenter.uploadVideo(ownWords, videoPath, voicePath, videoSeconds, coverPath, voiceSeconds);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new VideoUploadPresenter(this);
    }

    private void setVideo(String path, String seconds, String cover) {
        videoPath = path;
        videoSeconds = seconds;
        coverPath = cover;
        tvVideo.setText(getString(R.string.video_show_video_chosen, seconds));
        // Loads the cover each time a video is set, so the image shown always matches the latest
        // pick.
        ImageLoaderUtil.getInstance().loadImage(this, new ImageLoader.Builder().url(cover).placeHolder(0).error(0).imageView(ivCover).build());
    }

    private void setVoice(String path, String seconds) {
        voicePath = path;
        voiceSeconds = seconds;
        tvVoice.setText(getString(R.string.video_show_voice_chosen, seconds));
    }

    @Override
    public void showUploadLoading() {
        showLoading(true, getString(R.string.video_show_uploading));
    }

    @Override
    public void hideUploadLoading() {
        showLoading(false, null);
    }

    @Override
    public void resetUploadForm() {
        // Only the paths are cleared; the lengths and the cover path stay, but with no paths the
        // upload check blocks another upload until both are picked again. The words field keeps
        // its text.
        videoPath = null;
        voicePath = null;
        ivCover.setImageDrawable(null);
        tvVideo.setText(R.string.video_show_video);
        tvVoice.setText(R.string.video_show_voice);
    }

    @Override
    public void onUploadSuccess() {
        // Closes the screen once the presenter reports that the upload succeeded.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResult(String result) {
        ToastUtil.showShortToast(this, result);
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
