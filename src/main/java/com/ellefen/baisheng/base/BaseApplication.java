/*
 * Sets up process-wide state: a static block installs SmartRefreshLayout's default header and
 * footer, and onCreate stores the application context, starts InitializeService, initializes Umeng
 * with the Walle channel and counts started activities. That count drives foreground state:
 * reaching 1 marks the user present, unregisters the home-key receiver and may reopen a saved
 * video invite; dropping to 0 marks background and registers the receiver. Static helpers build
 * the IM client and download, then load, the faceunity bundles, and one retry counter is shared by
 * both downloads.
 */
package com.ellefen.baisheng.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ResourceKeys;
import com.ellefen.baisheng.config.AppConfig;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.preference.PlatformPreference;
import com.ellefen.baisheng.data.preference.SaveVideoInvitePreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.data.preference.VideoInvitePreference;
import com.ellefen.baisheng.receiver.HomeWatcherReceiver;
import com.ellefen.baisheng.service.InitializeService;
import com.ellefen.baisheng.ui.video.VideoInviteActivity;
import com.juzhionline.im.ImClient;
import com.meituan.android.walle.WalleChannelReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.NotificationHelper;
import com.ellarex.okhttp.HttpUtils;
import com.ellarex.okhttp.callback.FileCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BaseApplication extends Application {

    /**
     * Set in onCreate; getAppContext returns null before that.
     */
    private static Context appContext;
    /**
     * A new instance is made on each move to the background; unregistering uses whichever instance
     * was stored last.
     */
    private static HomeWatcherReceiver homeWatcher;
    /**
     * Null until initApolloClient runs.
     */
    public static ImClient apolloClient;

    /**
     * Goes up on each activity start and down on each stop, so it counts visible activities across
     * the whole app; 0 means the app is in the background.
     */
    private int startedActivityCount; //已启动的Activity数量

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Shared by both download chains and reset to 0 only after a successful v3.bundle download.
     */
    private static int retryCount = 0; //faceunity错误重试次数

    static {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new
                                                                  DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Colors are applied to each layout as its header is created: main_color as
                // primary and white as accent.
                layout.setPrimaryColorsId(R.color.main_color, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(5f);
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化上下文.
        appContext = getApplicationContext();

        // 初始化程序
        InitializeService.start(this);

        // An empty string replaces a missing channel, so Umeng never receives null here.
        String channel_id = WalleChannelReader.getChannel(getApplicationContext());
        if (TextUtils.isEmpty(channel_id)) {
            channel_id = "";
        }

        UMConfigure.init(appContext, AppConfig.UMENG_APPKEY, channel_id, 1, null);

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;

                Log.e("onActivityStarted", startedActivityCount + "");
                // Only the change from zero to one started activity counts as returning to the
                // foreground; starts while another activity is already visible are ignored.
                if (startedActivityCount == 1) {
                    //从后台切到前台
                    UserPreference.setReception(true);
                    Log.i("onActivityStopped", "MiPushClient.resumePush");
                    unregisterHomeWatcher(appContext);
                    // Reopens the saved invite only when its sound flag is set and
                    // CommonUtil.isTopActivity does not report a Video screen on top.
                    if(SaveVideoInvitePreference.isPlayMp3()&&!CommonUtil.isTopActivity("Video")){
                        resumeVideoInvite(); //自动邀请
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                Log.i("onActivityStopped", startedActivityCount + "");

                // Registering here means system-dialog close broadcasts are received only while
                // the app is in the background.
                if (startedActivityCount == 0) {
                    //从前台切到后台
                    UserPreference.setReception(false);
                    registerHomeWatcher(appContext);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex must be installed in attachBaseContext, before onCreate can load classes from
        // secondary dex files.
        MultiDex.install(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when the home or recent-apps
     * key is pressed.
     */
    private static void registerHomeWatcher(Context context) {
        homeWatcher = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(homeWatcher, homeFilter);
    }

    private static void unregisterHomeWatcher(Context context) {
        // homeWatcher stays null until the app first goes to the background, so the first
        // foreground transition skips unregistering.
        if (homeWatcher != null) {
            context.unregisterReceiver(homeWatcher);
        }
    }

    /**
     * Sends the stored platform JSON as the platformInfo header, or an empty string when none is
     * stored; each call builds and initializes a new client and replaces apolloClient.
     */
    public static void initApolloClient() {
        String platformJsonString = PlatformPreference.getPlatformJsonString();
        Map<String, String> headers = new HashMap<>(1);
        if (TextUtils.isEmpty(platformJsonString)) {
            platformJsonString = "";
        }
        headers.put("platformInfo", platformJsonString);
        apolloClient = new ImClient.Builder()
                .debug(false)
                .url("http://platform.example:9092/apolloplatform")
                .headers(headers).build();
        apolloClient.init(getAppContext());
    }

    //被邀请人再次弹出邀请窗口
    private void resumeVideoInvite() {
        SaveVideoInvitePreference.isInvited();
        String uid = SaveVideoInvitePreference.getUid();
        String channelId = SaveVideoInvitePreference.getChannelId();
        String account = SaveVideoInvitePreference.getAccount();
        String avatarUrl = SaveVideoInvitePreference.getAvatarUrl();
        final int type = SaveVideoInvitePreference.getType();
        SaveVideoInvitePreference.getInviteType();
        SaveVideoInvitePreference.getVideoUrl();
        String nickName = SaveVideoInvitePreference.getNickName();
        // An empty uid means there is no saved invite. Otherwise notifications are cleared, the
        // invite fields are copied into VideoInvitePreference and VideoInviteActivity is launched
        // with the params; uid must be numeric, because Long.parseLong throws on anything else.
        if (!TextUtils.isEmpty(uid)) {
            NotificationHelper.getInstance(getAppContext()).cancelAll();
            final VideoInviteParams params = new VideoInviteParams(true,
                    Long.parseLong(uid), account, nickName, avatarUrl, type, 0);
            VideoInvitePreference.setIsInvite2(false);
            VideoInvitePreference.setIsInvite(true);
            VideoInvitePreference.setUid(Long.parseLong(uid));
            VideoInvitePreference.setAccount(account);
            VideoInvitePreference.setNickname(nickName);
            VideoInvitePreference.setImgeurl(avatarUrl);
            VideoInvitePreference.setType(type);
            VideoInvitePreference.setInvitetype(0);
            params.setChannelId(channelId);
            LaunchHelper.getInstance().launch(
                    getAppContext(), VideoInviteActivity.class, params);
        } else {
            Log.e("AAAAA", "videoInvitesh数据为mull");
        }
    }

    /**
     * 下载v3.bundle
     */
    public static void downloadV3Bundle() {
        // An existing file is loaded without downloading again; otherwise it is fetched into the
        // faceunity directory.
        File file = new File(ResourceKeys.StoragePaths.faceunityDirPath + "v3.bundle");
        if (file.exists()) {
            loadFaceBundle(file);
        } else {
            HttpUtils.get().url("https://files.example/my/new/v3.bundle")
                    .build().execute(new FileCallback(ResourceKeys.StoragePaths.faceunityDirPath, "v3.bundle") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // 下载失败
                    Log.e("AAAAA", "获取文件路径报错===" + e.toString());
                    // A failure restarts the whole chain while fewer than five retries have been
                    // counted; after five failures in a row retryCount is 5 and no more attempts
                    // are made.
                    if (retryCount < 5) {
                        downloadV3Bundle();
                        retryCount += 1;
                    }
                }

                @Override
                public void onResponse(File file, int id) {
                    // 下载成功
                    Log.e("AAAAA", "获取文件路径===" + file.getAbsolutePath());
                    // A successful v3.bundle download resets the shared counter.
                    retryCount = 0;
                    loadFaceBundle(file);
                }
            });
        }
    }

    /**
     * 加载v3.bundle，缺少face_beautification.bundle时先下载
     * @param file
     */
    private static void loadFaceBundle(File file) {
        File faceBundleFile = new File(ResourceKeys.StoragePaths.faceunityDirPath + "face_beautification.bundle");
        // v3.bundle is passed to a_2.a only once face_beautification.bundle exists; when it is
        // missing, it is downloaded first.
        if(faceBundleFile.exists()){
            com.faceunity.a_2.a(file);
        }else{
            HttpUtils.get().url("https://files.example/my/face_beautification.bundle")
                    .build().execute(new FileCallback(
                    ResourceKeys.StoragePaths.faceunityDirPath,
                    "face_beautification.bundle") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // 下载失败
                    Log.e("AAAAA", "获取文件路径报错===" + e.toString());
                    // A failed download restarts from downloadV3Bundle, which finds v3.bundle
                    // present and comes back here, under the same five-retry limit.
                    if(retryCount < 5){
                        downloadV3Bundle();
                        retryCount += 1;
                    }
                }

                @Override
                public void onResponse(File file1, int id) {
                    // 下载成功
                    Log.e("AAAAA", "获取文件路径===" + file1.getAbsolutePath());
                    // Passes the v3.bundle file from the outer call, not the newly downloaded
                    // file1.
                    com.faceunity.a_2.a(file);
                }
            });
        }

    }
}
