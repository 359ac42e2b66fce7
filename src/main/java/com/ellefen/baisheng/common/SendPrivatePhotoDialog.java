/*
 * Builds and shows a bottom-sheet dialog in which the user picks one of three gifts, attaches a
 * photo and writes a short note, then uploads all three to ask for that gift. loadGiftIds must run
 * first: it stores the Context and reads a comma-separated id list from shared preferences, which
 * showDialog turns into names, prices and icons through GiftPreference. The click listeners write
 * the chosen gift id and photo File into fields, and the send listener reads them. A successful
 * upload posts a SendPrivateMessageEvent on the default EventBus before the dialog closes.
 */
package com.ellefen.baisheng.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.preference.GiftPreference;
import com.ellefen.baisheng.event.SendPrivateMessageEvent;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.SharedPreferenceUtil;
import com.ellarex.library.util.ToastUtil;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送私密照片的对话框
 */
public class SendPrivatePhotoDialog {
    private Context context;
    /**
     * Ids in stored order; showDialog reads indexes 0 to 2, so the stored string must hold at
     * least three ids.
     */
    private String[] giftIds;
    /**
     * Id sent with the upload; starts as the first id and changes only when a gift tile is
     * clicked.
     */
    private String selectedGift;
    private ImageView addPhotoView;
    private EditText inputEditText;
    private Button sendButton;
    private TextView numberText;
    private LinearLayout dialogLayout;

    /**
     * Stays null until a photo pick returns a file, and the send button refuses to upload while it
     * is null.
     */
    private File photoFile;

    /**
     * Must be called before showDialog, because this is the only place context is set and
     * showDialog needs it even for its error toast. With no stored value giftIds stays null; a
     * stored value "a,b,c" gives three ids with "a" preselected.
     */
    public void loadGiftIds(Context context) {
        this.context = context;
        String giftIdString = SharedPreferenceUtil.getStringValue(context, "askGiftPhoto", "askGiftPhoto", null);

        if (giftIdString != null) {
            giftIds = giftIdString.split(",");
            selectedGift = giftIds[0];
        }
    }

    public void showDialog() {
        // No gift ids are stored while the gift dictionary has not loaded: there is nothing to ask for.
        if (giftIds == null) {
            ToastUtil.showShortToast(context, context.getString(R.string.tip_error));
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View container = LayoutInflater.from(context).inflate(R.layout.dialog_send_private_photo_gifts, null);
        dialog.setContentView(container);

        final LinearLayout roseGift = container.findViewById(R.id.send_private_photo_ll_rose);
        final LinearLayout kissGift = container.findViewById(R.id.send_private_photo_ll_kiss);
        final LinearLayout bixinGift = container.findViewById(R.id.send_private_photo_ll_bixin);

        ImageView roseImage = container.findViewById(R.id.send_private_photo_iv_rose);
        ImageView kissImage = container.findViewById(R.id.send_private_photo_iv_kiss);
        ImageView bixinImage = container.findViewById(R.id.send_private_photo_iv_bixin);

        TextView nameTv1 = container.findViewById(R.id.tv_name_1);
        TextView nameTv2 = container.findViewById(R.id.tv_name_2);
        TextView nameTv3 = container.findViewById(R.id.tv_name_3);
        TextView priceTv1 = container.findViewById(R.id.tv_price_1);
        TextView priceTv2 = container.findViewById(R.id.tv_price_2);
        TextView priceTv3 = container.findViewById(R.id.tv_price_3);

        // Tiles 1, 2 and 3 show the gifts at indexes 0, 1 and 2; with fewer than three stored ids
        // these lookups throw ArrayIndexOutOfBoundsException before the dialog appears.
        priceTv1.setText(GiftPreference.getPicInfo(giftIds[0]).getPicPrice() + "");
        priceTv2.setText(GiftPreference.getPicInfo(giftIds[1]).getPicPrice() + "");
        priceTv3.setText(GiftPreference.getPicInfo(giftIds[2]).getPicPrice() + "");

        nameTv1.setText(GiftPreference.getPicInfo(giftIds[0]).getPicName());
        nameTv2.setText(GiftPreference.getPicInfo(giftIds[1]).getPicName());
        nameTv3.setText(GiftPreference.getPicInfo(giftIds[2]).getPicName());

        // These views are kept in fields because the photo callback and the text and send
        // listeners use them after showDialog returns.
        addPhotoView = container.findViewById(R.id.send_private_photo_iv_add_photo);

        inputEditText = container.findViewById(R.id.send_private_photo_text_input);
        sendButton = container.findViewById(R.id.send_private_photo_btn_sure);
        numberText = container.findViewById(R.id.tv_number);
        dialogLayout = container.findViewById(R.id.ll_dialog);

        // Each icon loads through ImageLoaderUtil into its tile, with placeholder and error images
        // from CommonUtil.getRandomPhotoIcon.
        ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                .url(GiftPreference.getPicInfo(giftIds[0]).getPicIcon())
                .placeHolder(CommonUtil.getRandomPhotoIcon())
                .error(CommonUtil.getRandomPhotoIcon())
                .imageView(roseImage).build());

        ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                .url(GiftPreference.getPicInfo(giftIds[1]).getPicIcon())
                .placeHolder(CommonUtil.getRandomPhotoIcon())
                .error(CommonUtil.getRandomPhotoIcon())
                .imageView(kissImage).build());

        ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                .url(GiftPreference.getPicInfo(giftIds[2]).getPicIcon())
                .placeHolder(CommonUtil.getRandomPhotoIcon())
                .error(CommonUtil.getRandomPhotoIcon())
                .imageView(bixinImage).build());

        // All three tile listeners follow one pattern: store the tile's id in selectedGift, give
        // the clicked tile one background drawable and the other two the other, so only one tile
        // is marked at a time.
        roseGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedGift = giftIds[0];
                roseGift.setBackgroundResource(R.drawable.gifts_unselected);
                kissGift.setBackgroundResource(R.drawable.gifts_selected);
                bixinGift.setBackgroundResource(R.drawable.gifts_selected);
            }
        });

        kissGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedGift = giftIds[1];
                roseGift.setBackgroundResource(R.drawable.gifts_selected);
                kissGift.setBackgroundResource(R.drawable.gifts_unselected);
                bixinGift.setBackgroundResource(R.drawable.gifts_selected);
            }
        });

        bixinGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedGift = giftIds[2];
                roseGift.setBackgroundResource(R.drawable.gifts_selected);
                kissGift.setBackgroundResource(R.drawable.gifts_selected);
                bixinGift.setBackgroundResource(R.drawable.gifts_unselected);
            }
        });

        addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetPhotoActivity.start(context, new GetPhotoActivity.PhotoCallback() {
                    @Override
                    public void onPhotoSelected(File file) {
                        // A null file, with nothing picked, leaves the earlier preview and
                        // photoFile as they were.
                        if (file != null) {
                            try {
                                // decodeFile loads the full image for the preview and returns null
                                // if it cannot decode it, which clears the preview; only
                                // getCanonicalPath can throw the IOException caught here.
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getCanonicalPath(), null);
                                addPhotoView.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Set even when the preview failed, so sending still works with a file
                            // whose preview did not show.
                            photoFile = file;
                        }
                    }
                });
            }
        });

        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击屏幕关闭输入法
                ((InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE)))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            //监听变化进行操作
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length, spaces included: typing "hi " shows "3/40",
                // while the send check trims first.
                if (TextUtils.isEmpty(s)) {
                    numberText.setText("0/40");
                } else {
                    numberText.setText(s.length() + "/40");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note is checked after trimming, so all-space input counts as empty; it is
                // checked before the photo, so with both missing only the note prompt appears.
                if (!TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                    if (photoFile != null) {
                        String what_you_say = inputEditText.getText().toString().trim();
                        // The trimmed note passes through CommonUtil.escapeNonPrintable before
                        // upload; the counter above counted the text before this step.
                        what_you_say = CommonUtil.escapeNonPrintable(what_you_say);
                        final ProgressDialog progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage(context.getString(R.string.upload_photo_wait));
                        // Neither back nor an outside touch can close the progress dialog, so it
                        // stays up until one of the callbacks below dismisses it.
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();

                        // selectedGift and photoFile are read at tap time, so the last tile
                        // clicked and the last photo picked are what get uploaded.
                        ApiClient.askForGiftPhoto(what_you_say, selectedGift, photoFile, new ApiCallback<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel baseModel, boolean empty) {
                                progressDialog.dismiss();
                                // Subscribers to SendPrivateMessageEvent hear of the upload before
                                // the toast and before the dialog closes.
                                EventBus.getDefault().post(new SendPrivateMessageEvent());
                                ToastUtil.showShortToast(context, context.getString(R.string.dialog_success_ask_gift));
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(String errMsg, boolean noNetwork) {
                                progressDialog.dismiss();
                                // A failure also closes the dialog, so the picked photo and typed
                                // note are dropped; errMsg and noNetwork are not shown to the
                                // user.
                                dialog.dismiss();
                                ToastUtil.showShortToast(context, context.getString(R.string.upload_fail));

                            }
                        });
                    } else {
                        ToastUtil.showShortToast(context, context.getString(R.string.upload_you_own_photo));
                    }

                } else {
                    ToastUtil.showShortToast(context, context.getString(R.string.input_what_you_say));
                }
            }
        });

        showAsBottomSheet(context, dialog, container, Gravity.BOTTOM);
    }

    /**
     * Sizes the content to the screen width less 16dp with an 8dp bottom margin, lets an outside
     * touch close the dialog, anchors the window by gravity and sets the slide animation.
     * getLayoutParams is non-null only because setContentView has already attached content; a view
     * inflated with a null root has none before that.
     */
    private static void showAsBottomSheet(Context context, Dialog dialog, View content, int gravity) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - dp2px(context, 16);
        layoutParams.bottomMargin = dp2px(context, 8);
        content.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(gravity);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Multiplies by the display density and truncates: at density 2.0, 16 gives 32; at 1.33, 16
     * gives 21.28, cut to 21.
     */
    public static int dp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
