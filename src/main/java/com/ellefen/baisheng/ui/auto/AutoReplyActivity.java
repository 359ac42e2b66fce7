/*
 * Loads the host's saved auto replies into a text field, a voice label and two switches. The host
 * can then save new text, record and upload a voice reply, or flip either switch. Both saves share
 * SaveCallback, which reloads the list from the server on success. Each switch flip is sent on its
 * own and is undone locally if the request fails, with the reverting flag keeping that undo from
 * being sent again.
 */
package com.ellefen.baisheng.ui.auto;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.VoiceRecordDialog;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.HostAutoReplyBean;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.ToastUtil;

import java.io.File;

/**
 * The host's automatic replies: a text reply (type "1") and a voice reply (type "2"), each saved
 * to the server and switched on or off on its own.
 */
public class AutoReplyActivity extends BaseAppCompatActivity<Parcelable> {

    /**
     * Reply type codes sent with uploads and compared with replyType on load; the on/off status
     * uses its own "1" and "0" values.
     */
    private static final String TYPE_TEXT = "1", TYPE_VOICE = "2";

    private EditText etText;
    private TextView tvVoice;
    /**
     * True only while a failed switch change is being undone, so the listener call that the undo
     * triggers returns early.
     */
    private boolean reverting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_reply;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.auto_reply_ll_root);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.media_top_bar_title)).setText(R.string.auto_reply_title);
        etText = findViewById(R.id.auto_reply_et_text);
        tvVoice = findViewById(R.id.auto_reply_tv_voice);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.media_top_bar_back).setOnClickListener(v -> finish());
        findViewById(R.id.auto_reply_btn_save_text).setOnClickListener(v -> {
            String content = etText.getText().toString().trim();
            // Content is trimmed first, so blank or space-only input shows a toast and sends
            // nothing.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShortToast(this, getString(R.string.not_null_content));
            } else {
                showLoading(true, null);
                ApiClient.uploadTextAutoReply(TYPE_TEXT, content, new SaveCallback());
            }
        });
        tvVoice.setOnClickListener(v -> {
            VoiceRecordDialog dialog = new VoiceRecordDialog();
            dialog.setListener((filePath, duration) -> {
                // duration / 1000 is integer division, so a duration of 2500 becomes 2; the same
                // value is shown and uploaded.
                tvVoice.setText(getString(R.string.video_show_voice_chosen, String.valueOf(duration / 1000)));
                showLoading(true, null);
                // The loading indicator stays up until SaveCallback hides it on success or on
                // failure.
                ApiClient.uploadAudioAutoReply(TYPE_VOICE, String.valueOf(duration / 1000), new File(filePath), new SaveCallback());
            });
            dialog.show(this);
        });
        ((CompoundButton) findViewById(R.id.auto_reply_switch_text)).setOnCheckedChangeListener((b, checked) -> updateStatus(b, TYPE_TEXT, checked));
        ((CompoundButton) findViewById(R.id.auto_reply_switch_voice)).setOnCheckedChangeListener((b, checked) -> updateStatus(b, TYPE_VOICE, checked));
    }

    private void updateStatus(final CompoundButton button, String type, final boolean on) {
        if (reverting) {
            return;
        }
        // On success nothing changes on screen, because the switch already shows the state the
        // user picked.
        ApiClient.updateAutoReplyStatus(type, on ? "1" : "0", new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, boolean empty) {
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                ToastUtil.showShortToast(AutoReplyActivity.this, getString(R.string.auto_reply_failed));
                // the switch goes back to the state the backend holds, without sending another change
                reverting = true;
                button.setChecked(!on);
                reverting = false;
            }
        });
    }

    /**
     * Used by both the text save and the voice save; loading is hidden on either outcome.
     */
    private class SaveCallback extends ApiCallback<HostAutoReplyBean> {
        @Override
        public void onSuccess(HostAutoReplyBean result, boolean empty) {
            showLoading(false, null);
            ToastUtil.showShortToast(AutoReplyActivity.this, getString(R.string.auto_reply_saved));
            // the switches show the saved replies' useStatus, as the backend holds it
            initData();
        }

        @Override
        public void onFailed(String msg, boolean noNetwork) {
            showLoading(false, null);
            ToastUtil.showShortToast(AutoReplyActivity.this, getString(R.string.auto_reply_failed));
        }
    }

    @Override
    protected void initData() {
        // Runs when the screen starts and again after each successful save.
        ApiClient.getHostAutoReply(new ApiCallback<HostAutoReplyBean>() {
            @Override
            public void onSuccess(HostAutoReplyBean result, boolean empty) {
                // If the response has no list, the screen keeps whatever it already shows.
                if (result.getAutoReplyList() == null) {
                    return;
                }
                // For each reply, its switch is turned on only when useStatus is exactly "1".
                // setChecked fires the change listener whenever the state actually changes, and
                // with reverting false that listener sends the status to the server.
                for (HostAutoReplyBean.AutoReply reply : result.getAutoReplyList()) {
                    // Any replyType other than "1" is handled as the voice reply.
                    boolean text = TYPE_TEXT.equals(reply.getReplyType());
                    if (text) {
                        etText.setText(reply.getContent());
                    } else {
                        tvVoice.setText(getString(R.string.video_show_voice_chosen, String.valueOf(reply.getAudioSecond())));
                    }
                    ((CompoundButton) findViewById(text ? R.id.auto_reply_switch_text : R.id.auto_reply_switch_voice)).setChecked("1".equals(reply.getUseStatus()));
                }
            }
        });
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
