/*
 * Carries out the settings actions for a SettingContract.SettingView. It reads and saves the
 * status flag, reports the cache size and version name, clears caches after confirmation, sends
 * feedback and runs the logout steps. The context is taken from the view once, in the constructor,
 * and used for files, strings, toasts and launches. Network calls go through ApiClient with
 * ApiCallback, and results update UserPreference or post EventBus events. Every onFailure here
 * does nothing.
 */
package com.ellefen.baisheng.ui.setting;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.AgoraHelper;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.AdviceEvent;
import com.ellefen.baisheng.event.FinishEvent;
import com.ellefen.baisheng.ui.login.LoginActivity;
import com.ellarex.library.dialog.OnDialogClickListener;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.DeviceUtil;
import com.ellarex.library.util.FileUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.NotificationHelper;

import org.greenrobot.eventbus.EventBus;

public class SettingPresenter {
    private SettingContract.SettingView view;
    private Context context;

    public SettingPresenter(SettingContract.SettingView view) {
        this.view = view;
        context = view.getContext();
    }

    public void loadSwitchState() {
        // The switch is on only when the stored status is exactly "3"; any other value, null
        // included, shows it off.
        boolean checked = "3"
                .equals(UserPreference.getStatus());
        view.setSwitchChecked(checked);
    }

    public void updateStatus(final boolean isChecked) {
        // Skips the request when the switch already matches the stored status. With stored "3",
        // turning on returns; with stored "1" or null, turning off returns. Only a real change
        // reaches the server.
        if ((isChecked && "3".equals(UserPreference
                .getStatus())) || (!isChecked && !"3"
                .equals(UserPreference.getStatus()))) {
            return;
        }

        // On sends "3" and off sends "1". A stored "2" shows the switch off, and turning it on
        // then sends "3".
        String status = isChecked ? "3" : "1";
        ApiClient.modifyUserStatus(status, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data, boolean empty) {
                String status = isChecked ? "3" : "1";
                // The local status is saved only after the server call succeeds; on failure the
                // preference keeps its old value.
                UserPreference.setStatus(status);
            }

            @Override
            public void onFailure(String message, boolean noNetwork) {
            }
        });
    }

    public void loadCacheSize() {
        String size = FileUtil.getTotalCacheSize(context);
        view.setCacheSize(size);
    }

    public void clearCache() {
        // Nothing is cleared until the user confirms.
        view.showDialog(context.getString(R.string.setting_clear_cache_tip), new OnDialogClickListener() {
            @Override
            public void onPositiveClick(View view) {
                // The file cache is cleared on this thread, the disk image cache on a new thread,
                // and the memory cache in the posted runnable.
                FileUtil.clearAllCache(context);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderUtil.getInstance().clearDiskCache(context);
                    }
                }).start();

                // new Handler() uses the looper of the thread handling the click. Inside this
                // listener, view names the click parameter, so the presenter's view is reached as
                // SettingPresenter.this.view. The "0.0B" text is set without waiting for the
                // disk-clearing thread.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderUtil.getInstance().clearMemoryCache(context);
                        SettingPresenter.this.view.setCacheSize("0.0B");
                        SettingPresenter.this.view.onResult(context.getString(R.string.setting_clear_cache_finish));
                    }
                });
            }

            @Override
            public void onNegativeClick(View view) {
            }
        });
    }

    public void loadVersion() {
        String versionName = DeviceUtil.getVersionName(context);
        view.showVersion(versionName);
    }

    public void logout() {

        // Opens the login screen and then tears down local session state: notifications, the Agora
        // session, FinishEvent subscribers, the saved YeJiao JSON data and the register sign.
        // logoutRemote runs last, and its result is ignored.
        LaunchHelper.getInstance().launchFinish(context, LoginActivity.class);
        // 清除缓存的通知消息
        NotificationHelper.getInstance(context).cancelAll();
        AgoraHelper.getInstance().logout();
        EventBus.getDefault().post(new FinishEvent());
        DataPreference.saveYeJiaoJsonData(null);
        UserPreference.setRegisterSign(false);
        logoutRemote();
    }

    public void sendAdvice(String content, String contact) {
        // An empty or null content or contact shows a toast and sends nothing.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(contact)) {
            Toast.makeText(context, context.getString(R.string.not_null_content), Toast.LENGTH_SHORT).show();
            return;
        }

        ApiClient.sendContactRequest(content, contact, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data, boolean empty) {
                Toast.makeText(context, context.getString(R.string.advice_send_success), Toast.LENGTH_SHORT).show();
                // Posted only on success; a failed request shows nothing.
                EventBus.getDefault().post(new AdviceEvent());
            }

            @Override
            public void onFailure(String message, boolean noNetwork) {
            }
        });
    }

    /**
     * Static, so it can be called without a presenter instance; both callbacks are empty, so the
     * outcome is never reported.
     */
    public static void logoutRemote() {
        ApiClient.switchStatus(new ApiCallback<BaseModel>() {

            @Override
            public void onSuccess(BaseModel data, boolean empty) {
            }

            @Override
            public void onFailure(String message, boolean noNetwork) {
            }
        });
    }
}
