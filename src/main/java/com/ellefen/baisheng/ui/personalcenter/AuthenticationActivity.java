/*
 * Collects an intro text, a chosen video and a recorded voice clip, and passes all three to
 * AccountPresenter.openVideoShow when the next button is tapped. initData creates the presenter
 * and asks it for the stored account, which comes back through showFacebookAccount. The video and
 * voice pickers only store the chosen files in fields and update their labels. Nothing is checked
 * here, so the presenter receives whatever is set, including null files when nothing was picked.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.VoiceRecordDialog;
import com.ellefen.baisheng.ui.personalcenter.contract.AccountView;
import com.ellefen.baisheng.ui.personalcenter.presenter.AccountPresenter;
import com.ellefen.baisheng.ui.photo.GetVideoActivity;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.ToastUtil;

import java.io.File;

/**
 * Host verification, first step: shows the stored account, takes an intro text, a short video and
 * a voice clip, and hands them to VideoShowActivity through AccountPresenter.
 */
public class AuthenticationActivity extends BaseAppCompatActivity<Parcelable> implements AccountView.FacebookView {

    private TextView tvAccount;
    private EditText etText;
    private TextView tvVideo;
    private TextView tvVoice;
    /**
     * Null until a video is picked; each new pick replaces it.
     */
    private File videoFile;
    /**
     * Null until a clip is recorded; each new recording replaces it.
     */
    private File voiceFile;
    private AccountPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected View getRootView() {
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.media_top_bar_title)).setText(R.string.authentication_title);
        tvAccount = findViewById(R.id.authentication_tv_account);
        etText = findViewById(R.id.authentication_et_text);
        tvVideo = findViewById(R.id.authentication_tv_video);
        tvVoice = findViewById(R.id.authentication_tv_voice);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.media_top_bar_back).setOnClickListener(v -> finish());
        // The picker's coverPath is not kept here; only the path and the seconds value are used.
        tvVideo.setOnClickListener(v -> GetVideoActivity.start(this, (videoPath, seconds, coverPath) -> {
            videoFile = new File(videoPath);
            tvVideo.setText(getString(R.string.video_show_video_chosen, seconds));
        }));
        tvVoice.setOnClickListener(v -> {
            VoiceRecordDialog dialog = new VoiceRecordDialog();
            dialog.setListener((filePath, duration) -> {
                voiceFile = new File(filePath);
                // Integer division: a duration of 2500 shows as 2.
                tvVoice.setText(getString(R.string.video_show_voice_chosen, String.valueOf(duration / 1000)));
            });
            dialog.show(this);
        });
        // The text is trimmed before it reaches the presenter; presenter is created in initData,
        // so a tap depends on that having run.
        findViewById(R.id.authentication_btn_next).setOnClickListener(v ->
                presenter.openVideoShow(etText.getText().toString().trim(), videoFile, voiceFile));
    }

    @Override
    protected void initData() {
        presenter = new AccountPresenter(this);
        presenter.loadFacebookAccount();
    }

    @Override
    public void showFacebookAccount(String account) {
        // Hides the account line when the account is empty; the text is set in both cases.
        tvAccount.setVisibility(TextUtils.isEmpty(account) ? View.GONE : View.VISIBLE);
        tvAccount.setText(getString(R.string.authentication_account, account));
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
