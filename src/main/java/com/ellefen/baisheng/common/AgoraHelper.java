/*
 * Runs one-to-one video calls by wrapping the signaling SDK and the RTC media engine in a lazily
 * created singleton. Outgoing calls go through startInvite, and incoming ones arrive in
 * signalCallback, which reads the JSON extra into AgoraParams and either auto-accepts through the
 * server or opens VideoInviteActivity. joinChannel joins the signaling channel at once and joins
 * the media channel only after the server returns a channel key. Both SDK listeners turn callbacks
 * into AgoraEvent or AgoraMediaEvent objects with numeric codes and post them on the EventBus for
 * screens to handle. The static signal, rtcEngine, channelSuffix, pendingChannelId and retry
 * counter are shared by all calls, and getInstance must run first because its constructor is what
 * fills signal and rtcEngine.
 */
package com.ellefen.baisheng.common;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.config.AppConfig;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.AgoraChannelKey;
import com.ellefen.baisheng.data.model.AgoraParams;
import com.ellefen.baisheng.data.model.AgoraToken;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.InviteEvent2;
import com.ellefen.baisheng.data.model.PurchaseHowMoneyDionmads;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.data.preference.SaveVideoInvitePreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.data.preference.VideoInvitePreference;
import com.ellefen.baisheng.event.AgoraEvent;
import com.ellefen.baisheng.event.AgoraMediaEvent;
import com.ellefen.baisheng.event.FinishChatActivityEvent;
import com.ellefen.baisheng.event.RingtoneEvent;
import com.ellefen.baisheng.event.SingleLoginFinishEvent;
import com.ellefen.baisheng.invite.CategoryParams;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.params.VideoParams;
import com.ellefen.baisheng.ui.login.LoginActivity;
import com.ellefen.baisheng.ui.video.VideoActivity;
import com.ellefen.baisheng.ui.video.VideoInviteActivity;
import com.google.gson.Gson;
import com.ellarex.library.util.FileUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.LogUtil;
import com.ellarex.library.util.NotificationHelper;
import com.ellarex.library.util.ToastUtil;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class AgoraHelper {

    private static final String logTag = "";
    /**
     * Created once by getInstance. The static helpers such as refuseInvite, sendInstantMessage and
     * logCallEvent use the static fields and do not call getInstance themselves, so they depend on
     * it having run earlier.
     */
    private static AgoraHelper instance = null;
    private static AgoraAPIOnlySignal signal;
    private static RtcEngine rtcEngine;
    /**
     * Only incremented, in onLoginFailed. Once it reaches 4, the login retries stop.
     */
    private static int loginRetryCount;

    /**
     * Holds six characters of the current call's channel id and is sent with every logCallEvent
     * report. startInvite takes the last six characters, while onInviteReceived takes the first
     * six.
     */
    static String channelSuffix  = "";

    // 当前收到邀请的频道ID
    private static String pendingChannelId;

    /**
     * Registers signalCallback right after getting the signaling instance, so any later login or
     * invite result reaches this class. The RTC engine is created with rtcEventHandler, and a
     * creation exception is only printed.
     */
    private AgoraHelper() {

        Log.e("AAAAAAA", "  创建AgoraAPIOnlySignal");
        signal = AgoraAPIOnlySignal.getInstance(BaseApplication.getAppContext(), AppConfig.appId);
        signal.callbackSet(signalCallback);
        try {
            rtcEngine = RtcEngine.create(BaseApplication.getAppContext(), AppConfig.appId, rtcEventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置为直播模式
        rtcEngine.setChannelProfile(1);
        // In one-to-one mode the client role is fixed here at construction time. In the other mode
        // setupLocalVideo sets it when video starts.
        if(UserPreference.isOneToOneVideo()){
            rtcEngine.setClientRole(1);
        }
        // The engine log goes into the app's external pictures directory. The file is created
        // empty if it is missing before its path is handed to setLogFile.
        File logDir = new File(FileUtil.getExternalFilesDir(BaseApplication.getAppContext(), Environment.DIRECTORY_PICTURES) + File.separator);
        File logFile = new File(logDir.getAbsoluteFile() + "agoraMeiTi.txt");
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        rtcEngine.setLogFile(logFile.getAbsolutePath());
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from both running the constructor.
     */
    public static AgoraHelper getInstance() {
        if (instance == null) {
            synchronized (AgoraHelper.class) {
                if (instance == null) {
                    instance = new AgoraHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches a signaling token from the app server, then logs in with the stored account. It does
     * nothing when the token is empty or signal has not been created yet. It is also called for
     * login retries from onLoginFailed and when either listener reports error 1003.
     */
    public static void loginWithToken() {
        ApiClient.getSignalingKey(new ApiCallback<AgoraToken>() {
            @Override
            public void onSuccess(AgoraToken agoraToken, boolean empty) {
                if (agoraToken != null) {
                    String token = agoraToken.getToken();
                    if (!TextUtils.isEmpty(token) && null != signal) {
                        signal.login(AppConfig.appId, UserPreference.getAccount(), token, 0, null);
                    }

                }
            }

            @Override
            public void onFailure(String msg, boolean cache) {

                Log.e("AAAAAAA",msg+"---------------------"+cache );
            }
        });
    }


    /**
     * Logs out only while isOnline reports 1, so a second call, or a call after a forced logout,
     * does not send another logout.
     */
    public void logout() {
        if (signal.isOnline() == 1) {
            signal.logout();
        }
    }

    /**
     * channelId needs at least six characters or substring throws. For example, "room12345678"
     * gives channelSuffix "345678". After the invite is sent, the callee's status is queried, and
     * the answer arrives in onQueryUserStatusResult.
     */
    public void startInvite(String channelId, String account, String extra) {
        channelSuffix = channelId.substring(channelId.length()-6, channelId.length());
        Log.e("AAAAAAA","startInvite: shipinyaoiqng-------"+channelId+"---"+account+"--"+extra);
        signal.channelInviteUser2(channelId, account, extra);
        queryUserStatus(account);
    }

    public void stopInvite(String channelId, String account) {
        Log.e("AAAAAAA", "stopInvite");
        // Cancels an invite this side sent. The SDK then reports it through onInviteEndByMyself.
        signal.channelInviteEnd(channelId, account, 0);
    }

    public void acceptInvite(String channelId, String account) {
        Log.e("AAAAAAA", "acceptInvite");
        // Sends the signaling accept. acceptCallInvite calls this only after the server approves
        // the answer.
        signal.channelInviteAccept(channelId, account, 0, "");
    }

    public static void refuseInvite(String channelId, String account) {
        signal.channelInviteRefuse(channelId, account, 0, null);
    }

    public static void sendInstantMessage(String account, String message) {
        // Peer-to-peer text message. It also carries the busy marker that onMessageInstantReceive
        // on the other device recognises.
        signal.messageInstantSend(account, 0, message, "0");
    }

    public  void queryUserStatus(String account) {
        signal.queryUserStatus(account);
    }

    /**
     * Joins the signaling channel at once, but joins the media channel only inside the server
     * callback, once a non-empty key arrives. The RTC uid is parsed from UserPreference.getId(),
     * so a non-numeric id throws there. If the key request fails, the signaling channel is left
     * again so the two channels do not drift apart. An empty key skips the media join but is still
     * reported.
     */
    public void joinChannel(final String channelId) {
        Log.e("AAAAAAA", "joinChannel");
        signal.channelJoin(channelId);
        ApiClient.getChannelKey(channelId, new ApiCallback<AgoraChannelKey>() {
            @Override
            public void onSuccess(AgoraChannelKey agoraChannelKey, boolean empty) {
                String channelKey="";
                if(agoraChannelKey!=null){
                    channelKey = agoraChannelKey.getKey();
                    if (!TextUtils.isEmpty(channelKey)) {
                        rtcEngine.joinChannel(channelKey,channelId, null, Integer.parseInt(UserPreference.getId()));
                    }
                }

                logCallEvent( "加入指定频道:channelID="+channelId+"-agoraChannelKey="+agoraChannelKey+"-channelKey="+channelKey);
            }

            @Override
            public void onFailure(String msg, boolean noNetwork) {
                signal.channelLeave(channelId);
            }
        });
    }

    public void setVideoSource(IVideoSource source) {
        rtcEngine.setVideoSource(source);
    }

    /**
     * Leaves signaling first, then the media channel, then stops the local preview. The leave
     * reason is reported to the server through logCallEvent.
     */
    public void leaveChannel(String channelId,String msg) {
        logCallEvent( "leaveChannel=离开频道:Channel="+channelId+""+msg);
        Log.e("AAAAAAA", channelId+"");
        signal.channelLeave(channelId);
        rtcEngine.leaveChannel();
        //关闭视频预览
        rtcEngine.stopPreview();
    }

    public void setupLocalVideo(Context context, FrameLayout videoContainer) {
        Log.e("AAAAAAA", "setupLocalVideo");
        // Encoder set to 480x360 at 15 fps with a 400 bitrate argument and portrait orientation
        // fixed. This must happen before enableVideo so the first frames use these settings.
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_480x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                400,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        ));
        // Complements the constructor: the client role is set here only when not in one-to-one
        // mode.
        if(!UserPreference.isOneToOneVideo()){
            rtcEngine.setClientRole(1);
        }
        rtcEngine.enableVideo();
        /*
        *打开双流模式
        */
        rtcEngine.enableDualStreamMode(true);
    }

    public void setupRemoteVideo(Context context, AgoraTextureView videoContainer, int uid) {
        LogUtil.i(logTag, "" + uid);
        Log.e("AAAAAAA", uid+"");
        // Attaches the given texture view as the renderer for the remote stream of uid.
        rtcEngine.setRemoteVideoRenderer(uid, videoContainer);
    }

    public void enableExternalVideoSource(boolean isScreenSharing) {
        // The external video source is switched on only when the engine reports texture encoding
        // support. The AgoraMediaEvent with code 12 is still posted for the non-screen-sharing
        // case even when support is missing.
        if (rtcEngine.isTextureEncodeSupported()) {
            rtcEngine.setExternalVideoSource(isScreenSharing, true, true);
        }

        if (!isScreenSharing) {
            EventBus.getDefault().post(new AgoraMediaEvent(12, 0));
        }
    }

    public void muteLocalAudio() {
        rtcEngine.muteLocalAudioStream(true);
    }

    public void unmuteLocalAudio() {
        rtcEngine.muteLocalAudioStream(false);
    }

    /**
     * Maps signaling events to AgoraEvent codes: 0 invite failed, 1 invite reached the peer, 2
     * invite ended by this side, 3 accepted by peer, 4 refused by peer, 5 ended by peer, 6 channel
     * join failed, 7 channel left, 8 message sent, 9 message send error, 10 plain instant message,
     * 12 peer busy.
     */
    public static final IAgoraAPI.ICallBack signalCallback = new IAgoraAPI.ICallBack() {



        @Override
        public void onLoginSuccess(int i, int i1) {

        }

        @Override
        public void onLoginFailed(int ecode) {
            Log.e("AAAAAAA",ecode+"");

            // The pre-increment means failures one to three each start a new token login, and the
            // fourth failure returns. So there are at most three retries.
            if (++loginRetryCount >= 4) {
                return;
            }
            getInstance().loginWithToken();
        }

        @Override
        public void onLogout(int ecode) {
            // Only logout code 103 is handled. It sends the user back to LoginActivity, posts
            // SingleLoginFinishEvent, clears notifications and calls logout, which does nothing
            // unless the SDK still reports the user online.
            if (103 == ecode) {
                LaunchHelper.getInstance().launchFinish(BaseApplication.getAppContext(), LoginActivity.class, new CategoryParams(1));
                EventBus.getDefault().post(new SingleLoginFinishEvent());
                //清除用户消息通知
                NotificationHelper.getInstance(TimeUtil.context).cancelAll();
                getInstance().logout();
            }
        }

        @Override
        public void onChannelJoined(String channelId) {
            Log.e("AAAAAAA", "  onChannelJoined: " + channelId);
        }

        @Override
        public void onChannelJoinFailed(String channelId, int ecode) {
            Log.e("AAAAAAA", "  onChannelJoinFailed: " + channelId);
            logCallEvent( "加入频道失败:channelID="+channelId+""+ecode);
            AgoraEvent agoraEvent = new AgoraEvent();
            agoraEvent.setEventCode(6);
            EventBus.getDefault().post(agoraEvent);

            // Besides AgoraEvent code 6, an InviteEvent2 is posted so its listeners also learn
            // about the failed join.
            EventBus.getDefault().post(new InviteEvent2());
        }

        @Override
        public void onChannelLeaved(String channelId, int ecode) {
            Log.e("AAAAAAA", "  onChannelLeaved: " + channelId);
            AgoraEvent agoraEvent = new AgoraEvent();
            agoraEvent.setEventCode(7);
            EventBus.getDefault().post(agoraEvent);
        }

        @Override
        public void onChannelQueryUserNumResult(String s, int i, int i1) {

        }

        @Override
        public void onChannelQueryUserIsIn(String s, String s1, int i) {

        }

        @Override
        public void onChannelUserList(String[] strings, int[] ints) {

        }

        @Override
        public void onChannelUserJoined(String channelId, int uid) {
        }

        @Override
        public void onChannelUserLeaved(String channelId, int uid) {
        }

        @Override
        public void onChannelAttrUpdated(String s, String s1, String s2, String s3) {

        }

        @Override
        //被叫方收到邀请
        public void onInviteReceived(String channelId, String account, int uid, String extra) {
            Log.e("AAAAAAA","声网收到对方呼叫邀请请求，onInviteReceived");
            logCallEvent( "声网收到对方呼叫邀请请求，onInviteReceived");
            // Takes the first six characters of the channel id for logCallEvent, so the channel id
            // must have at least six.
            channelSuffix = channelId.substring(0, 6);
            // Used as the default when extra is empty, with every number zero.
            AgoraParams agoraParams = new AgoraParams(0,"", "",0, 0,0);
            if (!TextUtils.isEmpty(extra)) {
                Gson gson = new Gson();
                agoraParams = gson.fromJson(extra, AgoraParams.class);
            }

            //判断是否是自动群发邀请
            if(agoraParams.getInviteType()==1){
                Log.e("AAAAAAA", "onInviteReceived: "+channelId+"---"+account+"----"+uid+"-------"+extra+"--UserPreference.isQunFaNum()="+UserPreference.isQunFaNum() );
                // Only a stored value of 1 is accepted. It is switched to 2 at once, so later
                // invites of type 1 are refused until something resets the value.
                if(UserPreference.isQunFaNum()==1){
                    UserPreference.setIsQunFaNum(2);
                    // Locks on the callback object itself around clearing the saved flag and
                    // starting the server answer.
                    synchronized (this) {
                        DataPreference.saveNoSeeVideo(false);
                        acceptCallInvite(channelId,String.valueOf(agoraParams.getuId()),account,agoraParams.getImgageUrl(),agoraParams.getNickname(), agoraParams.getType(),"2");
                    }
                }else{
                    refuseInvite(channelId,account);
                }
            }else{
                //声网收到对方呼叫请求，onInviteReceived
                long takeNetworkTime = CommonUtil.getNetworkTime();
                DataPreference.saveNoSeeVideo(false);
                Log.e("AAAAAAA", "onInvit直接拨打eReceived: "+ Math.abs(takeNetworkTime-Long.valueOf(agoraParams.getTime())));
                // A time of 0 drops the invite with no reply. This includes any invite sent with
                // empty extra, because the default AgoraParams carries 0.
                if(agoraParams.getTime()!=0){
                    // Rings only when the top activity does not match "Video". Otherwise the
                    // caller gets "EVENT_USER_VIDEOING" plus the channel id, which its
                    // onMessageInstantReceive turns into code 12.
                    if (!CommonUtil.isTopActivity("Video")) {
                        // Remembered so onInviteEndByPeer can match a cancellation to the invite
                        // now ringing.
                        pendingChannelId = channelId;
                        VideoInviteParams videoInviteParams = new VideoInviteParams(true,
                                agoraParams.getuId(),
                                account, agoraParams.getNickname(),
                                agoraParams.getImgageUrl(),
                                agoraParams.getType(),0);

                        // Stores the same caller data in VideoInvitePreference as in the params
                        // passed to the invite screen.
                        VideoInvitePreference.setIsInvite2(false);
                        VideoInvitePreference.setIsInvite(true);
                        VideoInvitePreference.setUid(agoraParams.getuId());
                        VideoInvitePreference.setAccount(account);
                        VideoInvitePreference.setNickname(agoraParams.getNickname());
                        VideoInvitePreference.setImgeurl(agoraParams.getImgageUrl());
                        VideoInvitePreference.setType(agoraParams.getType());
                        VideoInvitePreference.setInvitetype(0);
                        videoInviteParams.setChannelId(channelId);
                        EventBus.getDefault().post(new FinishChatActivityEvent());
                        if(UserPreference.isReception()==0){
                            // Only when isReception returns 0 is the same call data also given to
                            // a SaveVideoInvitePreference.
                            new SaveVideoInvitePreference(pendingChannelId,true,agoraParams.getuId(),account,agoraParams.getNickname(),agoraParams.getImgageUrl(),agoraParams.getType(),0,"");
                        }
                        // Device-specific ringing: on one maker the ringtone event is posted only
                        // while the lock-screen flag is set, on another only while a launcher is
                        // the top activity.
                        if(CommonUtil.isVivo()){
                            if(UserPreference.isLockScreen()==true){
                                EventBus.getDefault().post(new RingtoneEvent(videoInviteParams,true));
                            }
                        }else if(CommonUtil.isOppo()){
                            if(CommonUtil.isTopActivity("Launcher")){
                                EventBus.getDefault().post(new RingtoneEvent(videoInviteParams,true));
                            }
                        }
                        LaunchHelper.getInstance().launch(BaseApplication.getAppContext(), VideoInviteActivity.class, videoInviteParams);
                        // The invite screen is launched first, then the keyguard is dismissed and
                        // the screen woken.
                        unlockScreen(BaseApplication.getAppContext());
                    } else {//正在视频通话中，通知对方
                        sendInstantMessage(account, "EVENT_USER_VIDEOING" + channelId);
                    }
                }

            }
        }

        // The uid string must parse as a long. A call type of 1 is sent to the server as "2", and
        // any other type as "1". Only a remote status of 1 opens VideoActivity and accepts the
        // signaling invite. Server failures are ignored, so the caller keeps waiting.
        public void acceptCallInvite(final String channelId, String uid, String account, String imageUrl, String nickname, int type, String source) {
            Log.e("AAAAAAA", "acceptInvite==channelId=" + channelId);
            final VideoParams videoParams = new VideoParams(Long.parseLong(uid), account, imageUrl, nickname, channelId, "", type, false);
            ApiClient.callAnswer(videoParams.type == 1 ? "2" : "1", String.valueOf(videoParams.uId), source, new ApiCallback<PurchaseHowMoneyDionmads>() {
                @Override
                public void onSuccess(PurchaseHowMoneyDionmads purchaseHowMoneyDionmads, boolean empty) {
                    if (purchaseHowMoneyDionmads.getRemoteStatus() == 1) {
                        LaunchHelper.getInstance().launchFinish(TimeUtil.context, VideoActivity.class, videoParams);
                        // Runs after VideoActivity is launched, so the video screen already exists
                        // when the caller receives the accept.
                        AgoraHelper.getInstance().acceptInvite(channelId, videoParams.account);
                        AgoraHelper.logCallEvent("打开VideoActivity--来自AgoraHelper的acceptInvite:channelID=" + channelId);
                    }
                }

                @Override
                public void onFailure(String msg, boolean noNetwork) {

                }
            });
        }

        //主动发起-被叫方已响铃
        @Override
        public void onInviteReceivedByPeer(String channelId, String account, int uid) {
            Log.e("AAAAAAA", "onInviteReceivedByPeer: "+channelId+"----"+account+"----"+uid);
            AgoraEvent agoraEvent = new AgoraEvent();
            agoraEvent.setEventCode(1);
            EventBus.getDefault().post(agoraEvent);
        }

        @Override
        //主动邀请-对方接听  -同意
        public void onInviteAcceptedByPeer(String channelId, String account, int uid, String extra) {
            Log.e("AAAAAAA", "onInviteAcceptedByPeer: "+channelId+"----"+account+"----"+uid+"------"+extra);
            AgoraEvent agoraEvent = new AgoraEvent();
            agoraEvent.setEventCode(3);
            agoraEvent.setChannelId(channelId);
            agoraEvent.setAccount(account);
            EventBus.getDefault().post(agoraEvent);
        }

        @Override
        public void onInviteRefusedByPeer(String channelId, String account, int uid, String extra) {
            Log.e("AAAAAAA", "onInviteRefusedByPeer: "+channelId+"----"+account+"-----"+uid+"----"+extra);
            AgoraEvent agoraEvent = new AgoraEvent();
            agoraEvent.setEventCode(4);
            agoraEvent.setChannelId(channelId);
            agoraEvent.setAccount(account);
            EventBus.getDefault().post(agoraEvent);
        }

        @Override
        public void onInviteFailed(String channelId, String account, int uid, int ecode, String extra) {
            Log.e("AAAAAAA", "onInviteFailed: "+channelId+"----"+account+"----"+uid+"------"+ecode+"-----"+extra);
            AgoraEvent agoraEvent = new AgoraEvent();
            agoraEvent.setEventCode(0);
            agoraEvent.setChannelId(channelId);
            agoraEvent.setAccount(account);
            EventBus.getDefault().post(agoraEvent);
            logCallEvent( "主动发起呼叫失败:channelID="+channelId+""+ecode+"-extra="+extra);
        }

        @Override
        //邀请取消电话
        public void onInviteEndByPeer(String channelId, String account, int uid, String extra) {
            Log.e("AAAAAAA", "onInviteEndByPeer: "+channelId+"-----"+account+"----"+uid+"------"+extra);
            logCallEvent( "对方取消呼叫邀请:channelID="+channelId+"-extra="+extra+"-------对比channelId="+pendingChannelId);
            // Goes ahead when no ringing channel is recorded, or when the cancelled channel equals
            // it. For example, with pendingChannelId "abc", a cancellation for "xyz" is ignored.
            // The ringtone is stopped before code 5 is posted.
            if(TextUtils.isEmpty(pendingChannelId) || !TextUtils.isEmpty(pendingChannelId)&&channelId.equals(pendingChannelId)){
                CommonUtil.stopStartMusic();
                AgoraEvent agoraEvent = new AgoraEvent();
                agoraEvent.setEventCode(5);
                agoraEvent.setChannelId(channelId);
                agoraEvent.setAccount(account);
                EventBus.getDefault().post(agoraEvent);
            }
        }

        @Override
        public void onInviteEndByMyself(String channelId, String account, int uid) {
            Log.e("AAAAAAA", "onInviteEndByMyself: "+channelId+"-----"+account+"----"+uid+"------");
            AgoraEvent agoraEvent = new AgoraEvent();
            agoraEvent.setEventCode(2);
            agoraEvent.setChannelId(channelId);
            agoraEvent.setAccount(account);
            EventBus.getDefault().post(agoraEvent);
        }

        @Override
        public void onInviteMsg(String channelId, String account, int uid, String msgType, String msgName, String msgData) {

        }

        @Override
        public void onMessageSendError(String messageID, int ecode) {
            Log.e("AAAAAAA", "onMessageSendError: "+messageID+"---------"+ecode+"------");
            AgoraEvent agoraEvent = new AgoraEvent();
            agoraEvent.setEventCode(9);
            EventBus.getDefault().post(agoraEvent);
        }

        @Override
        public void onMessageSendProgress(String account, String messageID, String type, String request) {

        }

        @Override
        public void onMessageSendSuccess(String messageID) {
            Log.e("AAAAAAA", "onMessageSendSuccess: "+messageID);
            AgoraEvent agoraEvent = new AgoraEvent();
            agoraEvent.setEventCode(8);
            EventBus.getDefault().post(agoraEvent);
        }

        @Override
        public void onMessageInstantReceive(String account, int uid, String msg) {
            Log.e("AAAAAAA", "onMessageInstantReceive: "+account+"-----"+msg+"----"+uid+"------");
            // The channel id is recovered by removing the marker. For example,
            // "EVENT_USER_VIDEOING" + "room1" leaves "room1". Any other text goes out as code 10
            // with the message attached.
            if (msg.contains("EVENT_USER_VIDEOING")) {
                ToastUtil.showShortToast(TimeUtil.context,"对方正在通话中");
                AgoraEvent agoraEvent = new AgoraEvent();
                agoraEvent.setEventCode(12);
                agoraEvent.setChannelId(msg.replace("EVENT_USER_VIDEOING", ""));
                agoraEvent.setAccount(account);
                EventBus.getDefault().post(agoraEvent);
            } else {
                AgoraEvent agoraEvent = new AgoraEvent();
                agoraEvent.setEventCode(10);
                agoraEvent.setMessage(msg);
                EventBus.getDefault().post(agoraEvent);
            }
        }

        @Override
        public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
        }

        @Override
        public void onReconnecting(int nretry) {
        }

        @Override
        public void onReconnected(int fd) {
        }

        @Override
        public void onUserAttrResult(String account, String name, String value) {
        }

        @Override
        public void onUserAttrAllResult(String account, String value) {
        }

        @Override
        public void onError(String s, int ecode, String desc) {
            // Errors 18 and 208 are not reported. Every other code is sent to the server together
            // with its description.
            if(ecode!=18&&ecode!=208){
                logCallEvent(""+ecode+""+desc);
                Log.e("AAAAAA",""+ecode+""+desc);
            }
            // Error 1003 leads to a fresh token login, the same handling as in the RTC error
            // listener.
            if (1003 == ecode) {
                loginWithToken();
            }
        }

        @Override
        public void onQueryUserStatusResult(String account, String status) {
            Log.e("AAAAAA","用户账号名称="+account+"-用户是否离线="+status);
            // Compares the status string with "0".
            if(status.equals("0")){
                ToastUtil.showShortToast(TimeUtil.context,"");
            }
        }

        @Override
        public void onDbg(String s, byte[] bytes) {

        }

        @Override
        public void onMsg(String s, String s1, String s2) {

        }

        @Override
        public void onInvokeRet(String s, String s1, String s2) {

        }

        @Override
        public void onMessageAppReceived(String msg) {

        }

        @Override
        public void onBCCall_result(String callId, String result, String error) {

        }
    // 将信令SDK日志追加写入本地文件
    @Override
    public void onLog(String txt) {
        File logDir = new File(FileUtil.getExternalFilesDir(BaseApplication.getAppContext(), Environment.DIRECTORY_PICTURES) + File.separator);
        File logFile = new File(logDir.getAbsoluteFile() + "agoraXinLing.txt");
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // A new writer is opened in append mode for each SDK log line and closed after one
            // CRLF-terminated write. The file sits next to the engine's media log.
            FileWriter writer = new FileWriter(logFile, true);
            writer.write(txt + "\r\n");
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
};
    /**
     * Maps media events to AgoraMediaEvent codes: 1 local join succeeded (uid 0), 0 first remote
     * frame decoded, 2 remote user offline, 4 remote user joined. Codes 0, 2 and 4 carry the
     * remote uid.
     */
    private static final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            Log.e("AAAAAAA", " onJoinChannelSuccess==进入频道成功，此处开启视频轮询");
            EventBus.getDefault().post(new AgoraMediaEvent(1, 0));
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            Log.e("AAAAAAA", "onFirstRemoteVideoDecoded");
            EventBus.getDefault().post(new AgoraMediaEvent(0, uid));
        }


        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
               // Remote audio quality values 5 and 6 show a poor-network toast.
               if(quality==5||quality==6){
                      ToastUtil.showShortToast(TimeUtil.context, "网络质量不佳");
               }
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            Log.e("AAAAAAA", "onError:=== "+err);
            // Error 1003 here also triggers a signaling token login, and every error other than 18
            // is reported to the server.
            if (1003 == err) {
                loginWithToken();
            }
            if(err!=18){
                logCallEvent( err+"");
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            Log.e("AAAAAAA", "onUserOffline");
            logCallEvent( "用户离线或掉线:主播ID="+uid+""+reason);
            EventBus.getDefault().post(new AgoraMediaEvent(2, uid));
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            EventBus.getDefault().post(new AgoraMediaEvent(4, uid));
        }
    };


    /**
     * Dismisses the keyguard, then makes a short-lived screen wake lock. ACQUIRE_CAUSES_WAKEUP
     * makes acquire turn the screen on even when it is off.
     */
    private static void unlockScreen(Context context) {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = manager.newKeyguardLock("unLock");
        keyguardLock.disableKeyguard();// 解锁

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = null;
        wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        wl.acquire();
        wl.release(); // 屏幕唤醒之后释放wakelock，这样屏幕可以自动锁屏灭屏
    }

    /**
     * Sends content to the server together with the user id and the current channelSuffix, without
     * waiting. Success and failure are both ignored, so a failed report is lost.
     */
    public static void logCallEvent(String content) {

        ApiClient.userActiveTagWithContent(UserPreference.getId(),channelSuffix,"","",content, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model, boolean empty) {

            }

            @Override
            public void onFailure(String msg, boolean noNetwork) {
            }
        });
    }

}
