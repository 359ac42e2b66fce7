/*
 * Drives one conversation screen. It loads the thread with the peer from the message store on a
 * worker thread and hands it to the view. It sends text, photo and voice messages and runs the
 * voice-recording state machine. Recording state lives in recording, cancelRecord, recordDuration
 * and currentFilePath, and is shared between the touch callbacks and the what-0 timer ticks in
 * handleMessage. Sends are gated by canSend, which checkSendPermission sets; when it is false, a
 * send opens the recharge screen instead. After a successful send the thread is reloaded, so the
 * view shows the stored copy.
 */
package com.ellefen.baisheng.ui.chat;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.common.AudioPlayer;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BlockBean;
import com.ellefen.baisheng.data.model.QaMessage;
import com.ellefen.baisheng.data.model.QaMsg;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.QAEvent;
import com.ellefen.baisheng.invite.RechargeParams;
import com.ellefen.baisheng.ui.pay.activity.RechargeActivity;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.juzhionline.im.model.MessageInterceptBean;
import com.juzhionline.im.model.ResultMessage;
import com.juzhionline.im.model.SendMessageParam;
import com.juzhionline.im.net.MessageInterceptCallback;
import com.juzhionline.im.util.FileHelper;
import com.juzhionline.im.util.ThreadUtils;
import com.ellarex.library.util.FileUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.ToastUtil;
import com.ellarex.library.util.Utils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ChatPresenter {

    private static final String TAG = "ChatPresenter";
    private ChatContract.ChatView view;
    private Context context;

    /**
     * Path of the newest clip. It is set by startRecording and read when stopping, cancelling or
     * sending voice, and when a send fails.
     */
    private String currentFilePath;
    /**
     * True from startRecording until a stop or cancel; timer ticks add time only while it is set.
     */
    private boolean recording;
    /**
     * Set while the finger is dragged far enough up; at release it decides whether the clip is
     * deleted or sent.
     */
    private boolean cancelRecord;
    /**
     * Counted in ticks rather than read from a clock. Under 1000 ms at release the clip is
     * discarded; past 60 000 ms it is stopped and sent.
     */
    private long recordDuration;
    private String lastMessageContent;

    /**
     * Tick length in ms; each what-0 message counts as exactly this much recorded time.
     */
    private final long UPDATE_INTERVAL = 250;
    private final int MAX_COUNT = 20;

    private long peerId;
    private String peerAccount;
    private int chatType;

    /**
     * Ends with a separator and is set by initAudioDir, which must run before recording starts,
     * since clip paths are built by appending to it.
     */
    private String audioDir;
    /**
     * Starts true, so sends go through until checkSendPermission decides otherwise.
     */
    private boolean canSend = true;
    private String peerNickname = "";
    private String peerAvatar = "";
    /**
     * Only ever changes from true to false, in checkBlocked.
     */
    private boolean notBlocked = true;

    public ChatPresenter(ChatContract.ChatView view, String peerAccount, long peerId, String peerNickname, String peerAvatar, int chatType) {
        this.view = view;
        this.context = view.getContext();
        this.peerAccount = peerAccount;
        this.peerId = peerId;
        this.peerNickname = peerNickname;
        this.peerAvatar = peerAvatar;
        this.chatType = chatType;
    }

    /**
     * Sending is allowed for VIP or anchor users, for peer id 10000, or when the intercept switch
     * is closed; otherwise the view is told VIP is required.
     */
    public void checkSendPermission(long peerId) {
        if (UserPreference.isVip() || UserPreference.isAnchor() || this.peerId == 10000 || UserPreference.isCloseMsgInterceptSwitch()) {
            canSend = true;
        } else {
            canSend = false;
            view.setVipRequired(true);
        }
    }


    /**
     * Uses the app's external music directory; clip names are appended to it directly.
     */
    public void initAudioDir() {
        audioDir = FileUtil.getExternalFilesDir(context, Environment.DIRECTORY_MUSIC) + File.separator;
    }

    /**
     * Releases the recorder, stops playback only if something is playing, then releases the
     * player.
     */
    public void releaseRecorder() {
        AudioPlayer.getInstance().releaseRecorder();
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
        }
        AudioPlayer.getInstance().releasePlayer();
    }

    /**
     * A non-zero isBlock clears notBlocked; a failure or a null bean leaves it unchanged.
     */
    public void checkBlocked() {
        ApiClient.isBlocked(String.valueOf(peerId), new ApiCallback<BlockBean>() {
            @Override
            public void onSuccess(BlockBean bean, boolean empty) {
                if (bean != null && bean.getIsBlock() != 0) {
                    notBlocked = false;
                }
            }

            @Override
            public void onFailure(String error, boolean noNetwork) {

            }
        });
    }

    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // Dispatches on what: 0 is a recording tick, 1 stops the recorder, 2 carries a message
        // list, and 100 only scrolls.
        switch (msg.what) {
            case 0:
                if (recording) {
                    // Starting from 0, the 241st tick brings the count to 60 250 ms, the first
                    // value over 60 000, so the clip is stopped and sent instead of ticking on.
                    recordDuration += UPDATE_INTERVAL;
                    if (recordDuration > 60 * 1000) {
                        stopRecording();
                    } else {
                        view.updateTimer(UPDATE_INTERVAL, 0);
                    }
                }
                break;

            case 1:
                // Stops the recorder and resets the count without touching recording or the file.
                AudioPlayer.getInstance().stopRecord();
                recordDuration = 0;
                break;

            case 2:
                // This is the list dispatchMessages posts, already stripped of Q&A messages.
                List<com.juzhionline.im.db.Message> list = (List<com.juzhionline.im.db.Message>) msg.obj;
                if (!Utils.isListEmpty(list)) {
                    if (view != null) {
                        view.getAdapter().bind(list);
                    }
                    // A single message shows no count; a list of 5 shows 5.
                    if (list.size() > 1) {
                        view.showUnreadCount(list.size());
                    }
                }
                // These run even for a null or empty list, so the view is told loading finished
                // and scrolls even when nothing was bound.
                view.onMessagesLoaded();
                view.scrollToBottom();
                break;

            case 100:
                view.scrollToBottom();
                break;

            default:
                break;
        }
    }

    public void loadMessages(boolean needDelay) {
        // The query filters by peer id and the user's own id; onSuccess marks that thread read
        // before showing it.
        ThreadUtils.execute(new ThreadUtils.Task<List<com.juzhionline.im.db.Message>>() {
            @Override
            public List<com.juzhionline.im.db.Message> doInBackground() throws Throwable {
                return BaseApplication.apolloClient.queryMessages(peerId + "", UserPreference.getId());
            }

            @Override
            public void onSuccess(List<com.juzhionline.im.db.Message> list) {
                BaseApplication.apolloClient.markMessagesRead(String.valueOf(peerId));

                Log.e("AAAAA", "message==" + list);

                // With no delay requested or no messages, the list is shown at once. Otherwise
                // only a last message of type 1 with extendType 1, or of type 2, waits behind a
                // typing indicator.
                if (!needDelay || CommonUtil.isEmptyList(list)) {
                    dispatchMessages(list);
                } else {
                    com.juzhionline.im.db.Message message = list.get(list.size() - 1);
                    // Simulated typing delay of 500..2999 ms before showing the latest reply
                    int delay = new Random().nextInt(2500) + 500;
                    if (message.getType() == 1 && message.getExtendType() == 1) {
                        view.showTypingDelay(1, delay);
                        // The view is given the same delay that postDelayed waits before
                        // dispatching.
                        new Handler().postDelayed(() -> dispatchMessages(list), delay);
                    } else if (message.getType() == 2) {
                        view.showTypingDelay(2, delay);
                        new Handler().postDelayed(() -> dispatchMessages(list), delay);
                    } else {
                        dispatchMessages(list);
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    private void dispatchMessages(List<com.juzhionline.im.db.Message> list) {
        // A Q&A from the peer (extendType 5, its question and answers as JSON) is not shown as a message: the newest
        // one opens the Q&A popup, and answering it removes it from the store.
        com.juzhionline.im.db.Message qa = null;
        if (list != null) {
            // Every extendType 5 message with flag 0 is removed from the passed list itself. If
            // there are several, the last one in list order is the one posted.
            for (Iterator<com.juzhionline.im.db.Message> it = list.iterator(); it.hasNext(); ) {
                com.juzhionline.im.db.Message message = it.next();
                if (message.getExtendType() == 5 && message.getFlag() == 0) {
                    qa = message;
                    it.remove();
                }
            }
        }
        if (qa != null) {
            // Gson parses the JSON content into a QaMessage, sent along with the sender's account,
            // the uid and the message id.
            EventBus.getDefault().post(new QAEvent(new Gson().fromJson(qa.getContent(), QaMessage.class),
                    qa.getFromAccount(), qa.getFromUid(), new QaMsg(qa.getMsgId())));
        }
        // Wrapped as what 2 with the list as obj, the shape handleMessage case 2 reads.
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = list;
        view.showMessage(msg);
    }

    /**
     * Only non-empty input is sent, after trimming. The sending flag ignores further taps until a
     * send callback answers. Without permission, the recharge screen opens instead.
     */
    public void sendText() {
        if (!TextUtils.isEmpty(view.getInputText())) {
            if (canSend) {
                if (!sending) {
                    sending = true;
                    sendMessage(1, view.getInputText().trim(), null);
                }
            } else {
                LaunchHelper.getInstance().launch(context, RechargeActivity.class, new RechargeParams("1", 0, 9));
            }
        }
    }

    /**
     * A null file shows the empty-image notice. Otherwise the file is sent as type 3 or, without
     * permission, the recharge screen opens.
     */
    public void sendPhoto(boolean isCamera) {
        GetPhotoActivity.start(context, isCamera, file -> {
            if (file != null) {
                if (canSend) {
                    sendMessage(3, null, file);
                } else {
                    LaunchHelper.getInstance().launch(context, RechargeActivity.class, new RechargeParams("1", 0, 8));
                }
            } else {
                view.showInterrupted(context.getString(R.string.chat_image_empty));
            }
        });
    }

    /**
     * Cancel is cleared after starting, so a new press always begins as a clip to keep.
     */
    public void onRecordStart() {
        view.setRecordState(1);
        startRecording();
        cancelRecord = false;
    }

    public void onRecordMove(MotionEvent event) {
        // A Y below -100, more than 100 px above the top of the view the event is measured in,
        // arms cancel (state 2); moving back disarms it (state 1).
        if (event.getY() < -100) {
            cancelRecord = true;
            view.setRecordState(2);
        } else {
            cancelRecord = false;
            view.setRecordState(1);
        }
    }

    /**
     * The state is reset and the popup dismissed first; then the clip is deleted or stopped and
     * sent, depending on where the finger was released.
     */
    public void onRecordEnd() {
        view.setRecordState(0);
        view.dismissRecordPopup();

        if (cancelRecord) {
            cancelRecording();
        } else {
            stopRecording();
        }
    }

    private void startRecording() {
        // A short vibration marks the start; the clip is named by time with an .aac extension
        // under audioDir.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(88);
        String name = FileUtil.createFileNameByTime() + ".aac";
        currentFilePath = audioDir + name;
        AudioPlayer.getInstance().startRecord(currentFilePath);

        recording = true;
        // The count restarts at 0 and the view is given the first 250 ms tick.
        recordDuration = 0;
        view.updateTimer(UPDATE_INTERVAL, 0);
    }

    private void stopRecording() {
        // Guarded by recording, so a release after the 60 s auto-stop or after a cancel does
        // nothing.
        if (recording) {
            recording = false;
            // Clips under 1000 ms are deleted and nothing is sent; for example, a release after 3
            // ticks (750 ms) lands here.
            if (recordDuration < 1000) {
                FileUtil.deleteFile(currentFilePath);
                view.updateTimer(500, 1);
            } else {
                AudioPlayer.getInstance().stopRecord();
                sendVoice();
            }
        }
    }

    private void cancelRecording() {
        // Acts only while cancel is still armed, then disarms it. Clearing recording ends the
        // timer ticks, so the deleted clip is not sent when they reach 60 000 ms.
        if (cancelRecord) {
            AudioPlayer.getInstance().stopRecord();
            cancelRecord = false;
            recording = false;
            FileUtil.deleteFile(currentFilePath);
        }
    }

    /**
     * Sends the clip as type 2. Without permission it opens the recharge screen and leaves the
     * file in place.
     */
    private void sendVoice() {
        if (canSend) {
            File file = new File(currentFilePath);
            sendMessage(2, null, file);
        } else {
            LaunchHelper.getInstance().launch(context, RechargeActivity.class, new RechargeParams("1", 0, 8));
        }
    }

    /**
     * Reloads without the typing delay 2000 ms later, on a Handler bound to the calling thread's
     * looper.
     */
    public void loadMessagesDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMessages(false);
            }
        }, 2000);
    }

    /**
     * The incoming text is not used; any new message triggers a full reload without delay.
     */
    public void onNewMessage(String msg) {
        loadMessages(false);
    }

    /**
     * Set only by sendText and cleared in both send callbacks, so it guards text taps, not photo
     * or voice sends.
     */
    private boolean sending;

    private void sendMessage(int type, String text, File file) {
        // Type 1 carries the text; types 2 (voice) and 3 (image) carry the file instead.
        SendMessageParam param = type == 1 ? new SendMessageParam(peerId+"", peerAccount, peerNickname, peerAvatar, UserPreference.getId(), text, type) : new SendMessageParam(peerId+"", peerAccount, peerNickname, peerAvatar, UserPreference.getId(), file, type);
        BaseApplication.apolloClient.sendMessage(param, new MessageInterceptCallback() {
            @Override
            public void onSuccess(MessageInterceptBean messageInterceptBean) {
                // With payIntercept 0, the returned content, or else the current input, is kept in
                // lastMessageContent and the thread is reloaded; any other value shows the
                // server's message.
                view.onSendSuccess();
                if (messageInterceptBean.getPayIntercept() == 0) {
                    ResultMessage resultMessage = messageInterceptBean.getResultMessage();
                    if (resultMessage == null || TextUtils.isEmpty(resultMessage.getContent())) {
                        lastMessageContent = view.getInputText();
                    } else {
                        lastMessageContent = resultMessage.getContent();
                    }
                    loadMessages(false);
                } else {
                    view.showInterceptMessage(messageInterceptBean.getMsg());
                }
                sending = false;
            }

            @Override
            public void onFailure(int code, String msg) {
                // Codes -31 and -32 show the interrupted notice and other failures toast the
                // server text; after either, currentFilePath is deleted whenever it is set.
                if (code == -31 || code == -32) {
                    view.showInterrupted(context.getString(R.string.chat_who_interrupt));
                } else {
                    ToastUtil.showShortToast(context, msg);
                }
                sending = false;
                if (!TextUtils.isEmpty(currentFilePath)) {
                    FileUtil.deleteFile(currentFilePath);
                }
            }
        });
    }
}
