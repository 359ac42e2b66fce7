/*
 * Builds a dialog where the user picks one of three stored gifts and adds either a typed message
 * or a held-to-talk voice clip, then sends the gift request through ApiClient. init must run
 * before showDialog: it creates the recording popup, loads the comma-separated gift ids from
 * preferences and sets the recording folder that startRecording writes into. A press on the voice
 * button runs startRecording, then onRecordMove on each move, and on release either
 * cancelRecording or finishRecording, while timerHandler advances recordDuration. The chosen gift
 * id, clip path, duration and cancel flag are instance fields shared by all the listeners and read
 * by the confirm button.
 */
package com.ellefen.baisheng.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.PicInfo;
import com.ellefen.baisheng.data.preference.GiftPreference;
import com.ellefen.baisheng.event.SendPrivateMessageEvent;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.FileUtil;
import com.ellarex.library.util.SharedPreferenceUtil;
import com.ellarex.library.util.ToastUtil;
import com.ellarex.library.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AskForGiftDialog {

    /**
     * Both frame animations are static, so every instance shares them; each call to
     * startRecordAnim or startSoundWaveAnim replaces the drawable built by the previous call.
     */
    private static AnimationDrawable recordAnim, soundWaveAnim;
    /**
     * The gift the request will carry: init presets the first id, and each gift tile overwrites it
     * with the id at its own index.
     */
    String giftId;
    /**
     * Split from the stored preference string; it stays null until init finds a value, and
     * showDialog returns early while it is null.
     */
    String[] giftIds;
    private Context context;
    /**
     * recordDir ends with a separator so a file name can be appended directly; recordFilePath is
     * the clip of the latest press, reused for playback, deletion and upload.
     */
    private String recordDir, recordFilePath;
    /**
     * Period of the message-0 tick in milliseconds; each tick adds this amount to recordDuration
     * while recording is true.
     */
    private final long waveIntervalMs = 250;
    /**
     * cancelRecord is armed by a move above the cancel line or by ACTION_CANCEL; recording is true
     * from startRecording until cancelRecording or finishRecording clears it.
     */
    private boolean cancelRecord, recording;
    PopupWindow recordPopup;
    /**
     * Advanced by both timer loops during a press; finishRecording and the upload read it and
     * divide by 1000 for whole seconds.
     */
    private long recordDuration;
    private int state = 1;

    ImageView chatSwitch;
    ImageView soundVoiceIcon;
    Button voiceButton;
    Button sureButton;
    EditText textInput;
    TextView numberText, voiceTimeText;
    FrameLayout textInputFrame;
    LinearLayout recordVoiceLayout, dialogLayout;
    /**
     * The no-argument Handler binds to the looper of the creating thread. Message 666 reposts
     * itself every second until the release removes it; every other what code goes to
     * handleRecordMessage.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 666:
                    recordDuration++;
                    timerHandler.sendEmptyMessageDelayed(666, 1000);
                    break;
                default:
                    handleRecordMessage(msg);
                    break;
            }
        }
    };

    /**
     * Message 0 reposts itself only while recording is true, so the tick ends by itself once
     * cancelRecording or finishRecording clears the flag. Message 1 stops the recorder and zeroes
     * the duration.
     */
    private void handleRecordMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (recording) {
                    recordDuration += waveIntervalMs;
                    timerHandler.sendEmptyMessageDelayed(0, waveIntervalMs);
                }
                break;
            case 1:
                AudioPlayer.getInstance().stopRecord();
                recordDuration = 0;
                break;
        }
    }

    /**
     * The popup is created only on the first call, so repeated calls reuse it, while the gift ids
     * and the recording folder are read again on each call.
     */
    public void init(Context context) {
        this.context = context;
        if (recordPopup == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.popup_chat_record, null);
            // The last argument makes the popup focusable; the transparent background lets the
            // inflated layout define the visible shape.
            recordPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            recordPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            recordPopup.setClippingEnabled(true);
        }

        // Reads the key secretMessage from the preference file of the same name; a missing value
        // leaves giftIds and giftId as they were.
        String giftIdsStr = SharedPreferenceUtil.getStringValue(context, "secretMessage", "secretMessage", null);
        if (giftIdsStr != null) {
            giftIds = giftIdsStr.split(",");
            // Presets the first gift, so a send without tapping any tile still carries an id.
            giftId = giftIds[0];
        }
        // Clips go into the app's external music folder.
        recordDir = FileUtil.getExternalFilesDir(context, Environment.DIRECTORY_MUSIC) + File.separator;
    }

    public void showDialog() {
        // No gift ids are stored while the gift dictionary has not loaded: there is nothing to ask for.
        if (giftIds == null) {
            ToastUtil.showShortToast(context, context.getString(R.string.tip_error));
            return;
        }
        // A new Dialog is built on each call; the final local is what the send callbacks close.
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ask_for_gifts, null);
        dialog.setContentView(view);

        final LinearLayout ask_for_gifts_ll_rose = view.findViewById(R.id.ask_for_gifts_ll_rose);
        final LinearLayout ask_for_gifts_ll_kiss = view.findViewById(R.id.ask_for_gifts_ll_kiss);
        final LinearLayout ask_for_gifts_ll_bixin = view.findViewById(R.id.ask_for_gifts_ll_bixin);
        recordVoiceLayout = view.findViewById(R.id.ll_record_voice);
        dialogLayout = view.findViewById(R.id.ll_dialog);
        soundVoiceIcon = view.findViewById(R.id.iv_sound_voice);
        voiceTimeText = view.findViewById(R.id.tv_time_voice);

        ImageView ask_for_gifts_iv_rose = view.findViewById(R.id.ask_for_gifts_iv_rose);
        ImageView ask_for_gifts_iv_kiss = view.findViewById(R.id.ask_for_gifts_iv_kiss);
        ImageView ask_for_gifts_iv_bixin = view.findViewById(R.id.ask_for_gifts_iv_bixin);
        TextView tv_price_1 = view.findViewById(R.id.tv_price_1);
        TextView tv_price_2 = view.findViewById(R.id.tv_price_2);
        TextView tv_price_3 = view.findViewById(R.id.tv_price_3);

        TextView tv_name_1 = view.findViewById(R.id.tv_name_1);
        TextView tv_name_2 = view.findViewById(R.id.tv_name_2);
        TextView tv_name_3 = view.findViewById(R.id.tv_name_3);
        // All three ids are read without further checks: a stored "secretMessage" value holds
        // three comma-separated ids.
        PicInfo picInfo1 = GiftPreference.getPicInfo(giftIds[0]);
        PicInfo picInfo2 = GiftPreference.getPicInfo(giftIds[1]);
        PicInfo picInfo3 = GiftPreference.getPicInfo(giftIds[2]);
        // Each label is the price concatenated with the unit string resource, so a price of 10
        // shows as 10 followed by that unit.
        tv_price_1.setText(picInfo1.getPicPrice() + context.getString(R.string.dialog_unit_ask_gift));
        tv_price_2.setText(picInfo2.getPicPrice() + context.getString(R.string.dialog_unit_ask_gift));
        tv_price_3.setText(picInfo3.getPicPrice() + context.getString(R.string.dialog_unit_ask_gift));

        tv_name_1.setText(picInfo1.getPicName());
        tv_name_2.setText(picInfo2.getPicName());
        tv_name_3.setText(picInfo3.getPicName());

        // Each load asks CommonUtil for its own random icon for placeholder and error, so the
        // three tiles can show different placeholders while loading.
        ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                .url(picInfo1.getPicIcon())
                .placeHolder(CommonUtil.getRandomPhotoIcon())
                .error(CommonUtil.getRandomPhotoIcon())
                .imageView(ask_for_gifts_iv_rose)
                .build());
        ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                .url(picInfo2.getPicIcon())
                .placeHolder(CommonUtil.getRandomPhotoIcon())
                .error(CommonUtil.getRandomPhotoIcon())
                .imageView(ask_for_gifts_iv_kiss)
                .build());
        ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                .url(picInfo3.getPicIcon())
                .placeHolder(CommonUtil.getRandomPhotoIcon())
                .error(CommonUtil.getRandomPhotoIcon())
                .imageView(ask_for_gifts_iv_bixin)
                .build());
        chatSwitch = view.findViewById(R.id.ask_for_gifts_chat_switch);
        voiceButton = view.findViewById(R.id.ask_for_gifts_chat_voice);
        textInput = view.findViewById(R.id.ask_for_gifts_text_input);
        sureButton = view.findViewById(R.id.ask_for_gifts_btn_sure);
        textInputFrame = view.findViewById(R.id.framelayout_et);
        numberText = view.findViewById(R.id.tv_number);
        // The tapped tile gets the gifts_unselected background and the other two gifts_selected;
        // the three tiles map to giftIds indexes 0, 1 and 2.
        ask_for_gifts_ll_rose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftId = giftIds[0];
                ask_for_gifts_ll_rose.setBackgroundResource(R.drawable.gifts_unselected);
                ask_for_gifts_ll_kiss.setBackgroundResource(R.drawable.gifts_selected);
                ask_for_gifts_ll_bixin.setBackgroundResource(R.drawable.gifts_selected);
            }
        });
        ask_for_gifts_ll_kiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftId = giftIds[1];
                ask_for_gifts_ll_rose.setBackgroundResource(R.drawable.gifts_selected);
                ask_for_gifts_ll_kiss.setBackgroundResource(R.drawable.gifts_unselected);
                ask_for_gifts_ll_bixin.setBackgroundResource(R.drawable.gifts_selected);
            }
        });
        ask_for_gifts_ll_bixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftId = giftIds[2];
                ask_for_gifts_ll_rose.setBackgroundResource(R.drawable.gifts_selected);
                ask_for_gifts_ll_kiss.setBackgroundResource(R.drawable.gifts_selected);
                ask_for_gifts_ll_bixin.setBackgroundResource(R.drawable.gifts_unselected);
            }
        });
        // The selected state of chatSwitch is the mode the confirm button checks: selected means
        // voice, unselected means text.
        chatSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatSwitch.setSelected(!chatSwitch.isSelected());
                if (chatSwitch.isSelected()) {//按住说话
                    voiceButton.setVisibility(View.VISIBLE);
                    voiceButton.setText(context.getString(R.string.chat_press_to_speak));
                    textInputFrame.setVisibility(View.GONE);
                    textInput.setEnabled(false);
                } else {//键盘输入
                    textInputFrame.setVisibility(View.VISIBLE);
                    textInput.setEnabled(true);
                    voiceButton.setVisibility(View.GONE);
                    recordVoiceLayout.setVisibility(View.GONE);
                    // Leaving voice mode deletes the last clip file while recordFilePath keeps its
                    // value, so a later voice send with no new clip finds no file and shows the
                    // hint.
                    if (!TextUtils.isEmpty(recordFilePath)) {
                        File delFile = new File(recordFilePath);
                        if (delFile.exists()) {
                            delFile.delete();
                        }
                    }
                }
            }
        });

        // Tapping the recorded clip row rebuilds the wave animation on soundVoiceIcon, starts it
        // and plays recordFilePath; the completion callback stops that same animation.
        recordVoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSoundWaveAnim(soundVoiceIcon, context);
                if (soundWaveAnim != null) {
                    soundWaveAnim.start();
                }
                AudioPlayer.getInstance().play(recordFilePath, new AudioPlayer.RecordCallback() {
                    @Override
                    public void onComplete() {
                        soundWaveAnim.stop();
                    }
                });
            }
        });
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 40, for example 12 characters gives 12/40;
                // empty text shows 0/40.
                if (TextUtils.isEmpty(charSequence)) {
                    numberText.setText("0/40");
                } else {
                    numberText.setText(charSequence.length() + "/" + 40);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Tapping the dialog body hides the soft keyboard using that view's window token.
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        voiceButton.setText(R.string.chat_loose_to_end);
                        // The recording panel is shown before the recorder starts; startRecording
                        // also vibrates and resets the clip path.
                        setRecordPopupState(1, recordPopup, context);
                        startRecording();
                        cancelRecord = false;
                        recordDuration = 0;
                        if (recordAnim != null) {
                            recordAnim.start();
                        }
                        // The one-second loop starts a second after the press; the release removes
                        // it with removeMessages.
                        timerHandler.sendEmptyMessageDelayed(666, 1000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Any move stops the popup animation, then onRecordMove decides between
                        // the recording and cancel panels.
                        if (recordAnim != null && recordAnim.isRunning()) {
                            recordAnim.stop();
                        }
                        onRecordMove(event, dialogLayout);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A gesture the system takes away (the dialog closing, for one) drops the
                        // clip, as a release above the cancel line does.
                        cancelRecord = true;
                    case MotionEvent.ACTION_UP:
                        // Shared release path, also reached by falling through from ACTION_CANCEL:
                        // the popup is reset and closed before the clip is kept or dropped.
                        voiceButton.setText(context.getString(R.string.chat_press_to_speak));
                        setRecordPopupState(0, recordPopup, context);
                        if (recordPopup != null && recordPopup.isShowing()) {
                            recordPopup.dismiss();
                        }
                        // cancelRecord reflects the last move: true means the finger was released
                        // above the cancel line (or the gesture was cancelled).
                        if (cancelRecord) {
                            cancelRecording();
                        } else {
                            finishRecording();
                        }
                        if (recordAnim != null && recordAnim.isRunning()) {
                            recordAnim.stop();
                        }
                        // Only the one-second loop is removed here; the 250 ms tick ends by itself
                        // because cancelRecording and finishRecording clear recording.
                        timerHandler.removeMessages(666);
                        break;
                }
                // Returning true consumes every event, so the button keeps receiving the whole
                // gesture through the release.
                return true;
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {

                if (chatSwitch.isSelected()) {//按住说话
                    // recordFilePath stays null until the first press on the voice button in this
                    // instance, which leads to the hint toast.
                    if (recordFilePath != null) {
                        File voiceFile = null;
                        try {
                            voiceFile = new File(recordFilePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (voiceFile.exists()) {
                            final ProgressDialog progressDialog = new ProgressDialog(context);
                            progressDialog.setMessage(context.getString(R.string.dialog_sending_ask_gift));
                            progressDialog.show();
                            //请礼物语音
                            ApiClient.askForGiftAudio((recordDuration / 1000) + "", giftId, voiceFile, new ApiCallback<BaseModel>() {
                                @Override
                                public void onSuccess(BaseModel baseModel, boolean empty) {
                                    progressDialog.dismiss();
                                    // Success and failure both close the progress dialog and the
                                    // gift dialog; only success posts SendPrivateMessageEvent for
                                    // other subscribers.
                                    dialog.dismiss();
                                    ToastUtil.showShortToast(context, context.getString(R.string.dialog_success_ask_gift));
                                    EventBus.getDefault().post(new SendPrivateMessageEvent());
                                }

                                @Override
                                public void onError(String message, boolean noNetwork) {
                                    progressDialog.dismiss();
                                    dialog.dismiss();
                                    ToastUtil.showShortToast(context, context.getString(R.string.dialog_fail_ask_gift));
                                }
                            });
                        } else {
                            ToastUtil.showShortToast(context, context.getString(R.string.dialog_hint_ask_gift));
                        }
                    } else {
                        ToastUtil.showShortToast(context, context.getString(R.string.dialog_hint_ask_gift));
                    }
                } else {
                    // The trimmed text is both checked and sent, so whitespace-only input shows
                    // the hint instead of sending.
                    if (!TextUtils.isEmpty(textInput.getText().toString().trim())) {
                        final ProgressDialog progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage(context.getString(R.string.dialog_sending_ask_gift));
                        progressDialog.show();
                        //请礼物文字
                        ApiClient.askForGiftText(textInput.getText().toString().trim(), giftId, new ApiCallback<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel baseModel, boolean empty) {
                                progressDialog.dismiss();
                                dialog.dismiss();
                                ToastUtil.showShortToast(context, context.getString(R.string.dialog_success_ask_gift));
                                EventBus.getDefault().post(new SendPrivateMessageEvent());
                            }

                            @Override
                            public void onError(String message, boolean noNetwork) {
                                progressDialog.dismiss();
                                dialog.dismiss();
                                ToastUtil.showShortToast(context, context.getString(R.string.dialog_fail_ask_gift));
                            }
                        });
                    } else {
                        ToastUtil.showShortToast(context, context.getString(R.string.dialog_hint_ask_gift));
                    }
                }
            }
        });
        // CENTER is passed as the window gravity and showDialogAtBottom applies it as given.
        showDialogAtBottom(context, dialog, view, Gravity.CENTER);
    }

    /**
     * Builds a fresh three-frame animation with 150 passed as the frame time, stores it in the
     * shared static field and sets it on the view; the caller starts it.
     */
    private void startSoundWaveAnim(ImageView imageView, Context context) {
        List<Drawable> drawables = new ArrayList<>();
        drawables.add(ContextCompat.getDrawable(context, R.drawable.sound_wave_left1));
        drawables.add(ContextCompat.getDrawable(context, R.drawable.sound_wave_left2));
        drawables.add(ContextCompat.getDrawable(context, R.drawable.sound_wave_left3));
        soundWaveAnim = Utils.getFrameAnim(drawables, true, 150);
        imageView.setImageDrawable(soundWaveAnim);
    }

    /**
     * Vibrates for 88 ms as press feedback, names the clip with FileUtil.createFileNameByTime plus
     * .aac under recordDir, starts the shared AudioPlayer recorder and starts the 250 ms tick.
     */
    private void startRecording() {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(88);
        String recordFileName = FileUtil.createFileNameByTime() + ".aac";
        recordFilePath = recordDir + recordFileName;
        AudioPlayer.getInstance().startRecord(recordFilePath);
        recording = true;
        recordDuration = 0;
        timerHandler.sendEmptyMessageDelayed(0, waveIntervalMs);
    }

    private void cancelRecording() {
        // Acts only when cancel is armed, and clears the flag so the next press starts unarmed.
        // Clearing recording stops the clock loop on its next tick.
        if (cancelRecord) {
            AudioPlayer.getInstance().stopRecord();
            cancelRecord = false;
            recording = false;
            // The partial clip file is removed, so a later voice send finds no file and shows the
            // hint.
            FileUtil.deleteFile(recordFilePath);
        }
    }

    /**
     * Acts only while recording is true, so a second release is ignored.
     */
    private void finishRecording() {

        if (recording) {
            recording = false;
            // Clips outside 2000 to 60000 of recordDuration are stopped, deleted and reported with
            // the voice_limit toast; kept clips swap the voice button for the playback row.
            if (recordDuration < 2000 || recordDuration > 60000) {
                AudioPlayer.getInstance().stopRecord();
                FileUtil.deleteFile(recordFilePath);
                ToastUtil.showShortToast(context, context.getString(R.string.voice_limit));
            } else {
                AudioPlayer.getInstance().stopRecord();

                voiceButton.setVisibility(View.GONE);
                recordVoiceLayout.setVisibility(View.VISIBLE);
                // Shows whole seconds, for example 7300 shows 7 followed by the second string.
                voiceTimeText.setText((int) (recordDuration / 1000) + context.getString(R.string.second));
            }
        }
    }

    /**
     * event.getY() is relative to the voice button, so a negative value means the finger is above
     * its top edge; more than 100 pixels up arms cancel and shows the cancel panel, anything else
     * disarms it and shows the recording panel.
     */
    private void onRecordMove(MotionEvent event, LinearLayout dialogLayout) {
        if (event.getY() < -100) {
            cancelRecord = true;
            setRecordPopupState(2, recordPopup, context);
        } else {
            cancelRecord = false;
            setRecordPopupState(1, recordPopup, context);
        }
    }

    /**
     * 引导上划的动画提示
     */
    private void setRecordPopupState(int state, PopupWindow popup, Context context) {
        // Each call rebuilds the record animation on the popup image. State 0 hides both panels, 1
        // shows the recording panel, 2 shows the cancel panel and any other value leaves them
        // unchanged; the parameter shadows the field of the same name.
        if (popup != null) {
            ImageView imageView = popup.getContentView().findViewById(R.id.popup_record_iv_duration);
            startRecordAnim(imageView, context);
        }
        View contentView = popup.getContentView();
        if (contentView != null) {
            LinearLayout layout = contentView.findViewById(R.id.popup_recording_container);
            LinearLayout layoutCancel = contentView.findViewById(R.id.popup_recording_container_cancle);
            switch (state) {
                case 0:
                    layout.setVisibility(View.GONE);
                    layoutCancel.setVisibility(View.GONE);
                    break;
                case 1:
                    layout.setVisibility(View.VISIBLE);
                    layoutCancel.setVisibility(View.GONE);
                    break;
                case 2:
                    layout.setVisibility(View.GONE);
                    layoutCancel.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Shows the popup at the top of dialogLayout on every call, including the state-0 call on
        // release, which is why the release path dismisses it right after.
        popup.showAtLocation(dialogLayout, Gravity.TOP, 0, 0);
    }

    /**
     * Same as startSoundWaveAnim but with four record frames; the result replaces the shared
     * static recordAnim that the touch listener starts and stops.
     */
    private static void startRecordAnim(ImageView imageView, Context context) {
        List<Drawable> drawables = new ArrayList<>();
        drawables.add(ContextCompat.getDrawable(context, R.drawable.msg_record_voice_1));
        drawables.add(ContextCompat.getDrawable(context, R.drawable.msg_record_voice_2));
        drawables.add(ContextCompat.getDrawable(context, R.drawable.msg_record_voice_3));
        drawables.add(ContextCompat.getDrawable(context, R.drawable.msg_record_voice_4));
        recordAnim = Utils.getFrameAnim(drawables, true, 150);
        imageView.setImageDrawable(recordAnim);
    }

    /**
     * The layout params read here come from setContentView, so it must run after that call. The
     * content gets the screen width less 16 dp and an 8 dp bottom margin, for example 1080 px at
     * density 3 gives 1080 - 48 = 1032 px.
     */
    private static void showDialogAtBottom(Context context, Dialog dialog, View view, int gravity) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - dpToPx(context, 16);
        layoutParams.bottomMargin = dpToPx(context, 8);
        view.setLayoutParams(layoutParams);
        // A tap outside the window closes the dialog without sending.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(gravity);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * The dp value is scaled by screen density and truncated toward zero, for example 8 dp at
     * density 1.33 gives 10.64, returned as 10.
     */
    public static int dpToPx(Context context, float dpValue) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }
}
