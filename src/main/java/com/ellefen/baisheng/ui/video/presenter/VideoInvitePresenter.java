/*
 * Drives the screen shown while a call invitation is pending, for the call identified by the IDs
 * and names passed to the constructor. checkPermissionsAndStart asks for camera and microphone
 * access and opens a front camera preview on the InviteView's SurfaceHolder; releaseCallResources
 * frees that camera. Cancel and refuse notify the Agora helper and report the close through
 * ApiClient, which leaves the channel from its callback, and they send an IM message describing
 * the result. handleAgoraEvent maps invite-state event types to messages, finishing the screen or
 * launching VideoActivity.
 */
package com.ellefen.baisheng.ui.video.presenter;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.common.AgoraHelper;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.PurchaseHelper;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.VideoStop;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.AgoraEvent;
import com.ellefen.baisheng.event.CancelVideoEvent;
import com.ellefen.baisheng.event.MessageArrive;
import com.ellefen.baisheng.invite.CallInfo;
import com.ellefen.baisheng.ui.video.VideoActivity;
import com.ellefen.baisheng.ui.video.contract.InviteContract;
import com.juzhionline.im.model.MessageInterceptBean;
import com.juzhionline.im.model.SendMessageParam;
import com.juzhionline.im.net.MessageInterceptCallback;
import com.ellarex.library.permission.PermissionCallback;
import com.ellarex.library.permission.PermissionManager;
import com.ellarex.library.permission.PermissonItem;
import com.ellarex.library.util.LaunchHelper;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频呼叫邀请逻辑。
 */
public class VideoInvitePresenter {
    private InviteContract.InviteView view;
    private Context context;
    private long callId;
    private String callerId;
    private String callerName;
    private String callerAvatar;
    /**
     * A callType of 1 selects the voice-call label and the second variants of the refused and
     * canceled messages; any other value selects the video ones.
     */
    private int callType;
    private String callerTitle;
    /**
     * Opened by openFrontCamera after camera permission is granted. It is null when no camera
     * could be opened, and then startPreview and releaseCamera do nothing.
     */
    private Camera camera;

    public VideoInvitePresenter(InviteContract.InviteView view, long callId,
                                String callerId, String callerName, String callerAvatar,
                                int callType, String callerTitle) {
        this.view = view;
        this.context = view.getContext();
        this.callId = callId;
        this.callerId = callerId;
        this.callerName = callerName;
        this.callerAvatar = callerAvatar;
        this.callType = callType;
        this.callerTitle = callerTitle;
    }

    /** 检查相机和录音权限，通过后打开前置摄像头预览 */
    public void checkPermissionsAndStart() {
        // Each permission is reported to the callback separately. Only the camera grant starts the
        // preview, and a denial of either permission finishes the screen with result code 2.
        PermissionManager.getInstance(context)
                .addPermission(new PermissonItem(Manifest.permission.CAMERA,
                        context.getString(R.string.permission_camera),
                        R.drawable.camera_permission))
                .addPermission(new PermissonItem(Manifest.permission.RECORD_AUDIO,
                        context.getString(R.string.permission_record),
                        R.drawable.voice_permission))
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onGuaranteed(String permission, int position) {
                        if (Manifest.permission.CAMERA.equals(permission)) {
                            openFrontCamera();
                            startPreview();
                        }
                    }

                    @Override
                    public void onDenied(String permission, int position) {
                        if (Manifest.permission.CAMERA.equals(permission)) {
                            view.hideLoading();
                            view.showErrorMessage(context.getString(R.string.video_permission_camera));
                        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                            view.showErrorMessage(context.getString(R.string.video_permission_record));
                        }
                        // Runs for any denied permission, including one that matched neither
                        // branch above.
                        view.finishActivity(2);
                    }

                    @Override
                    public void onFinished() {
                        view.hideLoading();
                    }

                    @Override
                    public void onClosed() {
                        view.hideLoading();
                    }
                });
    }

    /** 释放摄像头 */
    public void releaseCallResources() {
        releaseCamera();
    }

    /** 开始邀请视频通话 */
    public void startInvite(String channelName, String recipientId, String extra) {
        AgoraHelper.getInstance().startInvite(channelName, recipientId, extra);
    }

    /** 取消通话邀请 */
    public void cancelCallInvite(String channelId, String account, String remoteUserId) {
        // The invite is stopped first. The channel is left later, from the callClose callback, and
        // the cancel message is sent with type 1 without waiting for that request.
        AgoraHelper.getInstance().stopInvite(channelId, account);
        notifyCallClose(channelId, remoteUserId, "单发：取消呼叫。");
        sendCallResultMessage(1); // 1=取消
    }

    /** 发送通话取消/拒绝消息 */
    public void sendCallResultMessage(final int type) {
        // Without a caller ID no message is sent.
        if (TextUtils.isEmpty(callerId)) return;
        String typeDesc = callType == 1
                ? context.getString(R.string.voice_call)
                : context.getString(R.string.video_call);
        // Type 1 yields the canceled text and every other type yields the refused text; it is
        // appended to the call-kind label to form the message body.
        String actionDesc = type == 1
                ? context.getString(R.string.canceled)
                : context.getString(R.string.refused);
        final String content = typeDesc + actionDesc;

        SendMessageParam param = new SendMessageParam(String.valueOf(callId), callerId,
                callerName, callerTitle, UserPreference.getId(), content, 1);
        // On success a MessageArrive event carrying the call ID as a string is posted; failures
        // are ignored, with no retry or notice.
        BaseApplication.apolloClient.sendMessage(param, new MessageInterceptCallback(){
                    @Override
                    public void onSuccess(MessageInterceptBean messageInterceptBean) {
                        EventBus.getDefault().post(new MessageArrive(String.valueOf(callId)));
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }
                }
        );
    }

    /** 发送通话消息 */
    public void sendCallMessage(String chatText, String targetTitle) {
        // Wraps the stored call identity together with chatText, "0" and true into a CallInfo, and
        // hands it with the text to PurchaseHelper.showPurchaseForOrder.
        CallInfo callInfo = new CallInfo(callId, callerId, callerTitle, callerName,
                chatText, "0", callType, true);
        PurchaseHelper.showPurchaseForOrder(callInfo, chatText, context, "1");
    }

    /** 拒绝对方的呼叫 */
    public void refuseCallInvite(String channelId, String account, String remoteUserId) {
        // Leaves the channel and finishes the screen with result code 1 before the network steps.
        // callClose then leaves the channel a second time from its callback, the refused message
        // (type 2) is sent, and callBarring is reported.
        AgoraHelper.getInstance().refuseInvite(channelId, account);
        AgoraHelper.getInstance().leaveChannel(channelId, "单收：拒绝对方的呼叫");
        view.finishActivity(1);
        notifyCallClose(channelId, remoteUserId, "单收：拒绝对方的呼叫。");
        sendCallResultMessage(2); // 2=拒绝
        markCallClosed(UserPreference.getId(), remoteUserId);
    }

    /** 拒绝通话后上报服务器 */
    private void markCallClosed(String currentId, String remoteUserId) {
        // Both outcomes are ignored; the report is fire-and-forget.
        ApiClient.callBarring(currentId, remoteUserId, new ApiCallback<VideoStop>() {
            @Override
            public void onSuccess(VideoStop result, boolean empty) {
            }

            @Override
            public void onFailure(String err, boolean noNetwork) {
            }
        });
    }

    /** 处理 Agora 事件（邀请状态变化） */
    public void handleAgoraEvent(AgoraEvent event) {
        // A null event is ignored, and types not listed below fall through the switch without any
        // action.
        if (event == null) return;
        switch (event.type) {
            case 12: // 对方通话中
                AgoraHelper.getInstance().leaveChannel(event.channelId, "我单发时，对方正在视频中");
                view.showErrorMessage(context.getString(R.string.on_the_phone));
                view.finishActivity(2);
                break;
            case 1: // 邀请已发出
                view.showErrorMessage(context.getString(R.string.video_inviting));
                break;
            case 0: // 邀请失败，50 秒后结束
                AgoraHelper.getInstance().leaveChannel(event.channelId, "单发：发起视频呼叫失败");
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. The channel is left at once, and after 50,000 ms the failure
                // message is shown and the screen finishes with result code 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.showErrorMessage(context.getString(R.string.video_invite_failed));
                            view.finishActivity(2);
                        }
                    }
                }, 50000);
                break;
            case 4: // 对方拒绝
                AgoraHelper.getInstance().leaveChannel(event.channelId, "单发：对方拒绝了呼叫");
                if (callType == 1) {
                    view.showErrorMessage(context.getString(R.string.video_invite_refused2));
                } else {
                    view.showErrorMessage(context.getString(R.string.video_invite_refused));
                }
                view.finishActivity(2);
                break;
            case 2: // 取消已经发起的呼叫
                AgoraHelper.getInstance().leaveChannel(event.channelId, "取消已经发起的呼叫");
                view.finishActivity(1);
                break;
            case 5: // 发起方取消
                Log.e("AAAAAA", "进入VideoInviteActivity==发起方取消了视频呼叫");
                // CancelVideoEvent is posted to EventBus before the message is shown and the
                // screen finishes with code 2.
                EventBus.getDefault().post(new CancelVideoEvent());
                if (callType == 1) {
                    view.showErrorMessage(context.getString(R.string.video_invite_canceled2));
                } else {
                    view.showErrorMessage(context.getString(R.string.video_invite_canceled));
                }
                view.finishActivity(2);
                break;
            case 3: // 进入视频通话页面
                // VideoActivity is launched with the channel from the event only while
                // VideoInviteActivity is the top activity; the call event is logged either way.
                if (CommonUtil.isTopActivity("VideoInviteActivity")) {
                    LaunchHelper.getInstance().launchFinish(context, VideoActivity.class,
                            new CallInfo(callId, callerId, callerTitle, callerName,
                                    event.channelId, callerAvatar, callType, false));
                }
                AgoraHelper.logCallEvent("打开VideoActivity--VideoInvitePresenter--:channelID=" + event.channelId);
                break;
        }
    }

    /** 打开前置摄像头 */
    private void openFrontCamera() {
        // Opens the first front-facing camera found and stops searching there, whether or not the
        // open succeeded; with no front camera, camera stays null.
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(i);
                } catch (RuntimeException e) {
                    // If opening the front camera throws, the highest-index other camera is opened
                    // instead. With none, or if that one fails too, camera stays null.
                    int other = i == numberOfCameras - 1 ? i - 1 : numberOfCameras - 1;
                    try {
                        // With three cameras, a failed front camera at index 2 falls back to 1,
                        // and one at index 0 or 1 falls back to 2. A single camera gives -1, so
                        // nothing is opened.
                        if (other >= 0) camera = Camera.open(other);
                    } catch (RuntimeException e2) {
                        e2.printStackTrace();
                    }
                    Log.e("AAAAA", "相机打开有问题");
                }
                break;
            }
        }
    }

    /** 启动摄像头预览 */
    private void startPreview() {
        if (camera != null) {
            try {
                // An IOException here is only logged and the preview is still started; rotation is
                // fixed at 90 degrees rather than computed from the display.
                camera.setPreviewDisplay(view.getPreviewHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.setDisplayOrientation(90);
            camera.startPreview();
        }
    }

    /** 释放摄像头 */
    private void releaseCamera() {
        // The null check and the reset to null mean a second call does nothing.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** 通知通话关闭 */
    private void notifyCallClose(final String channelId, final String remoteUserId, final String logMsg) {
        // The channel is left in both outcomes, and a success or failure suffix on the log message
        // records which one.
        ApiClient.callClose(remoteUserId, UserPreference.getId(), new ApiCallback<VideoStop>() {
            @Override
            public void onSuccess(VideoStop result, boolean empty) {
                AgoraHelper.getInstance().leaveChannel(channelId, logMsg + "回调callclose成功");
            }

            @Override
            public void onFailure(String err, boolean noNetwork) {
                AgoraHelper.getInstance().leaveChannel(channelId, logMsg + "回调callclose失败");
            }
        });
    }

    public void uploadCallRecord(final String channelId, final String callerId, String callType) {
        // The channelId, callerId and callType parameters are sent as given, since callerId and
        // callType shadow the fields; the result is ignored.
        ApiClient.callPush(channelId, callerId, callType, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, boolean empty) {
            }

            @Override
            public void onFailure(String err, boolean noNetwork) {
            }
        });
    }
}
