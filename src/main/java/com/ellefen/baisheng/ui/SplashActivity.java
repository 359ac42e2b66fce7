/*
 * Launch screen that checks runtime permissions and, once they are settled, runs the start-up
 * sequence. That sequence downloads the bundle, collects and stores device and platform details,
 * activates the device once, and then tries to log in with saved credentials. The switch settings
 * are fetched in parallel as soon as the screen is created. The login result decides which screen
 * opens next: profile completion, login, main or first page. phoneStateGranted links the
 * permission step to the device-info step, so it must be set before uploadPlatformInfo runs.
 */
package com.ellefen.baisheng.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.LoginHelper;
import com.ellefen.baisheng.config.AppConfig;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.HostInfo;
import com.ellefen.baisheng.data.model.Login;
import com.ellefen.baisheng.data.model.PlatformInfo;
import com.ellefen.baisheng.data.model.Switch;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.UserBean;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.preference.AnchorPreference;
import com.ellefen.baisheng.data.preference.BeanPreference;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.data.preference.PlatformPreference;
import com.ellefen.baisheng.data.preference.SwitchPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.FinishEvent;
import com.ellefen.baisheng.ui.login.LoginActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.register.CompleteInfoActivity;
import com.ellefen.baisheng.ui.register.FirstPageActivity;
import com.meituan.android.walle.WalleChannelReader;
import com.ellarex.library.permission.PermissionCallback;
import com.ellarex.library.permission.PermissionManager;
import com.ellarex.library.permission.PermissonItem;
import com.ellarex.library.util.DeviceUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.ToastUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends FragmentActivity {
    /**
     * Becomes true once READ_PHONE_STATE is known to be granted, either from the permission
     * callback or from a direct check. uploadPlatformInfo reads it to decide whether to query the
     * device identifier.
     */
    private boolean phoneStateGranted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防止又点了图标会启动一次
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);
        // Permissions are requested before loadSwitch is called, but the switch request does not
        // wait for them; both proceed independently.
        requestPermissions(this);
        loadSwitch();
    }

    private void loadSwitch() {
        ApiClient.getSwitchInfo(new ApiCallback<Switch>() {
            @Override
            public void onSuccess(Switch info, boolean empty) {
                // The result is passed to saveSwitch before the null check, so a null result is
                // handed over as well.
                SwitchPreference.saveSwitch(info);
                if (info != null) {
                    // Only a value of -1 turns the square switch on; any other value, for example
                    // 0 or 1, turns it off.
                    if (info.getSquareSwitch() == -1) {
                        UserPreference.setSquareSwitch(true);
                    } else {
                        UserPreference.setSquareSwitch(false);
                    }
                }
            }

            @Override
            public void onError(String errorMsg, boolean noNetwork) {

            }
        });
    }

    private void autoLogin() {
        final String account = UserPreference.getAccount();
        final String password = UserPreference.getPassword();
        // Both account and password must be non-empty; otherwise the first page opens without any
        // network call.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            ApiClient.login(account, password, new ApiCallback<Login>() {
                @Override
                public void onSuccess(Login result, boolean empty) {
                    UserDetail userDetail = result.getUserDetail();
                    if (userDetail != null) {
                        UserBase userBase = userDetail.getUserBase();
                        if (userBase != null) {
                            UserPreference.saveUserInfo(userBase);
                        }
                        UserBean userBean = userDetail.getUserBean();
                        if (userBean != null) {
                            BeanPreference.saveUserBean(userBean);
                        }
                        HostInfo hostInfo = userDetail.getHostInfo();
                        if (hostInfo != null) {
                            AnchorPreference.saveHostInfo(hostInfo);
                        }
                        // With gender 0 and age 0, a FinishEvent is posted and
                        // CompleteInfoActivity opens, skipping the LoginHelper hooks. Gender 0
                        // with age 25, any nonzero gender, or a null userBase takes the normal
                        // path through navigateAfterLogin and both hooks.
                        if (userBase != null && userBase.getGender() == 0) {
                            if(userBase.getAge() == 0) {
                                EventBus.getDefault().post(new FinishEvent());
                                LaunchHelper.getInstance().launchFinish(SplashActivity.this, CompleteInfoActivity.class);
                            }else {
                                navigateAfterLogin(result.getMsg());
                                LoginHelper.onLogin();
                                LoginHelper.afterLogin();
                            }
                        } else {
                            navigateAfterLogin(result.getMsg());
                            LoginHelper.onLogin();
                            LoginHelper.afterLogin();
                        }
                    }
                }

                @Override
                public void onError(String errorMsg, boolean noNetwork) {
                    LaunchHelper.getInstance().launchFinish(SplashActivity.this, FirstPageActivity.class);
                }
            });
        } else {
            LaunchHelper.getInstance().launchFinish(this, FirstPageActivity.class);
        }
    }

    /**
     * Wrapped in runOnUiThread so the toast and the activity launch happen on the main thread,
     * whichever thread delivers the login callback.
     */
    private void navigateAfterLogin(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The exit-from-login flag is cleared before leaving, so it redirects to the login
                // screen only once.
                if (UserPreference.isExitFromLoginView()) {
                    UserPreference.exitFromLoginView(false);
                    LaunchHelper.getInstance().launchFinish(SplashActivity.this, LoginActivity.class);
                } else {
                    // A registered user sees the server message as a toast and goes to the main
                    // screen; an unregistered one goes to profile completion.
                    if (UserPreference.isRegisterSign()) {//老用户
                        ToastUtil.showShortToast(SplashActivity.this, msg);
                        LaunchHelper.getInstance().launchFinish(SplashActivity.this, MainActivity.class);
                    } else {//新用户
                        LaunchHelper.getInstance().launchFinish(SplashActivity.this, CompleteInfoActivity.class);
                    }
                }
            }
        });
    }

    private void activateDevice() {
        // 检查设备激活
        if (!UserPreference.isMactived()) {
            ApiClient.checkActivation(new ApiCallback<BaseModel>() {

                @Override
                public void onSuccess(BaseModel result, boolean empty) {
                    UserPreference.mActivation();
                }

                @Override
                public void onError(String errorMsg, boolean noNetwork) {
                }
            });
        }
    }

    private void uploadPlatformInfo() {
        PlatformInfo platformInfo = new PlatformInfo();
        platformInfo.setW(String.valueOf(DeviceUtil.getScreenWidth(this)));
        platformInfo.setH(String.valueOf(DeviceUtil.getScreenHeight(this)));
        platformInfo.setVersion(DeviceUtil.getVersionName(this));
        platformInfo.setPhonetype(android.os.Build.MODEL);
        platformInfo.setSystemVersion(Build.VERSION.RELEASE);
        platformInfo.setPlatform("2");
        platformInfo.setProduct(AppConfig.PRODUCT_ID);
        // The Android ID serves as pid and also as the fallback for imsi.
        platformInfo.setPid(getAndroidId());
        // The device identifier is read only when phone-state permission was granted; if it was
        // denied, or the identifier comes back empty, the Android ID is used instead.
        if (phoneStateGranted) {
            String imsi = DeviceUtil.getIMEI(this);
            platformInfo.setImsi((TextUtils.isEmpty(imsi) ? getAndroidId() : imsi));
        } else {
            platformInfo.setImsi(getAndroidId());
        }
        platformInfo.setCountry(CommonUtil.getDefaultCountry());
        platformInfo.setLanguage(CommonUtil.getDefaultLanguage());
        platformInfo.setNetType(getNetworkType());
        platformInfo.setMobileIP(getMobileIp());
        platformInfo.setRelease("" + DeviceUtil.getVersionCode(this));
        platformInfo.setPhoneNumber(DeviceUtil.getPhoneNumber(this));
        platformInfo.setOperator(DeviceUtil.getProvidersName(this));
        String country = CommonUtil.getDefaultCountry();
        // The Walle channel and the fixed country id are applied only when the default country
        // string is exactly "China"; an empty country skips this block.
        if (!TextUtils.isEmpty(country) && country.equals("China")) {
            String channelFid = WalleChannelReader.getChannel(getApplicationContext());
            platformInfo.setFid(TextUtils.isEmpty(channelFid) ? "" : channelFid);
            UserPreference.setCountryId("171");
        }
        PlatformPreference.setPlatfromInfo(platformInfo);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        DataPreference.saveScreenWidth((int) (screenWidth * density));
        DataPreference.saveScreenHeight((int) (screenHeight * density));
    }

    private String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    private String getNetworkType() {
        String netType = "";
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // With no active network, the empty string is returned straight away.
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        // Connections are told apart first by type, and mobile ones further by the APN name that
        // getExtraInfo reports.
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (TextUtils.isEmpty(extraInfo)) {
                netType = "";
            } else if (extraInfo.equals("cmnet")) {
                netType = "";
            } else if (extraInfo.equals("ctnet")) {
                netType = "";
            } else if (extraInfo.equals("ctwap")) {
                netType = "";
            } else if (extraInfo.equals("")) {
                netType = "";
            } else if (extraInfo.equals("")) {
                netType = "";
            } else if (extraInfo.equals("uniwap")) {
                netType = "";
            } else if (extraInfo.equals("uninet")) {
                netType = "";
            }
        }
        return netType;
    }

    private String getMobileIp() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            // Returns the first non-loopback IPv4 address found in enumeration order; IPv6 and
            // loopback addresses are skipped.
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                        return ip.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception is logged, and the method falls through to return an empty string, as
            // it also does when no address matches.
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * 检查尚未授权的权限
     */
    public static List<String> getUngrantedPermissions(Activity context, String... permissions) {
        // Keeps the argument order and returns an empty list when every permission is granted; for
        // example, if only CAMERA is missing, the result is [CAMERA].
        List<String> ungrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            boolean isUngrantedPermission = ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
            if (isUngrantedPermission) {
                ungrantedPermissions.add(permission);
            }
        }
        return ungrantedPermissions;
    }

    /**
     * 请求运行权限
     */
    public void requestPermissions(Activity activity) {
        // Only these five permissions are checked. Fine location is added to the request below but
        // never triggers it on its own.
        List<String> ungrantedPermissions = getUngrantedPermissions(activity, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        if (ungrantedPermissions != null && ungrantedPermissions.size() > 0) {
            PermissionManager.getInstance(this)
                    .addPermission(new PermissonItem(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_phone), R.drawable.phone_permission))
                    .addPermission(new PermissonItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_file), R.drawable.write_permission))
                    .addPermission(new PermissonItem(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_file), R.drawable.read_permission))
                    .addPermission(new PermissonItem(Manifest.permission.CAMERA, getString(R.string.permission_camera), R.drawable.camera_permission))
                    .addPermission(new PermissonItem(Manifest.permission.RECORD_AUDIO, getString(R.string.permission_record), R.drawable.voice_permission))
                    .addPermission(new PermissonItem(Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.permission_location), R.drawable.location_permission))
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onDenied(String permission, int position) {
                        }

                        @Override
                        public void onGuaranteed(String permission, int position) {
                            // Only READ_PHONE_STATE is recorded; other grants and all denials
                            // change nothing here.
                            if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                                phoneStateGranted = true;
                            }
                        }

                        @Override
                        public void onFinished() {
                            // The start-up sequence runs when the permission flow reports that it
                            // has finished, after any onGuaranteed call has already set
                            // phoneStateGranted.
                            BaseApplication.downloadV3Bundle();
                            uploadPlatformInfo();
                            activateDevice();
                            autoLogin();
                        }

                        @Override
                        public void onClosed() {
                            // Closing the permission dialog ends the splash without starting the
                            // sequence.
                            SplashActivity.this.finish();
                        }
                    });
        } else {
            // With all five checked permissions granted, phone state is checked directly and the
            // same start-up sequence runs in the same order as in onFinished.
            phoneStateGranted = PermissionManager.checkPermission(this, Manifest.permission.READ_PHONE_STATE);
            BaseApplication.downloadV3Bundle();
            uploadPlatformInfo();
            activateDevice();
            autoLogin();

        }
    }
}
