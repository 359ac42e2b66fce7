/*
 * Builds and shows a bottom-sheet dialog in which the user picks one of three gifts and a video,
 * then uploads the video, its thumbnail and title to ask for that gift. loadGiftIds must run first
 * to set the Context and read the comma-separated ids that showDialog turns into gift names,
 * prices and icons. A video pick fills videoFile and videoTitle at once; thumbnailFile comes from
 * the picker or, when it gives none, from a frame saved on a background task, so it can arrive
 * later. The send listener uploads only once both files are set and posts a
 * SendPrivateMessageEvent on success.
 */
package com.ellefen.baisheng.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.preference.GiftPreference;
import com.ellefen.baisheng.event.SendPrivateMessageEvent;
import com.ellefen.baisheng.ui.photo.GetVideoActivity;
import com.bumptech.glide.Glide;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.SharedPreferenceUtil;
import com.ellarex.library.util.ToastUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送视频并索要礼物的弹出框
 */
public class SendVideoDialog {
    private Context context;
    /**
     * Ids in stored order; showDialog reads indexes 0 to 2, so at least three must be stored.
     */
    private String[] giftIds;
    /**
     * First id by default; only a tile click changes it.
     */
    private String selectedGift;
    private ImageView addVideoView;
    private Button sendButton;
    /**
     * Set as soon as a pick returns a non-null path.
     */
    private File videoFile;
    /**
     * Either the picker's thumbnail or a file saved from a video frame; stays null until that save
     * finishes, and after it if the save yields no file.
     */
    private File thumbnailFile;
    /**
     * Title handed back by the picker and sent as the upload title; this dialog has no text input.
     */
    private String videoTitle;

    /**
     * Must run before showDialog, which relies on the context set here; with no stored value
     * giftIds stays null and showDialog shows only an error toast.
     */
    public void loadGiftIds(Context context) {
        this.context = context;
        String giftIdString = SharedPreferenceUtil.getStringValue(context, "askGiftVideo", "askGiftVideo", null);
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
        View container = LayoutInflater.from(context).inflate(R.layout.dialog_send_video_gifts, null);
        dialog.setContentView(container);
        final LinearLayout roseGift = container.findViewById(R.id.send_video_ll_rose);
        final LinearLayout kissGift = container.findViewById(R.id.send_video_ll_kiss);
        final LinearLayout bixinGift = container.findViewById(R.id.send_video_ll_bixin);
        ImageView roseImage = container.findViewById(R.id.send_video_iv_rose);
        ImageView kissImage = container.findViewById(R.id.send_video_iv_kiss);
        ImageView bixinImage = container.findViewById(R.id.send_video_iv_bixin);

        addVideoView = container.findViewById(R.id.send_video_iv_add_photo);
        sendButton = container.findViewById(R.id.send_video_btn_sure);

        // Tiles 1 to 3 map to giftIds 0 to 2; with fewer than three ids these lookups throw
        // ArrayIndexOutOfBoundsException before the dialog shows.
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

        TextView nameTv1 = container.findViewById(R.id.tv_name_1);
        TextView nameTv2 = container.findViewById(R.id.tv_name_2);
        TextView nameTv3 = container.findViewById(R.id.tv_name_3);
        TextView priceTv1 = container.findViewById(R.id.tv_price_1);
        TextView priceTv2 = container.findViewById(R.id.tv_price_2);
        TextView priceTv3 = container.findViewById(R.id.tv_price_3);

        priceTv1.setText(GiftPreference.getPicInfo(giftIds[0]).getPicPrice() + "");
        priceTv2.setText(GiftPreference.getPicInfo(giftIds[1]).getPicPrice() + "");
        priceTv3.setText(GiftPreference.getPicInfo(giftIds[2]).getPicPrice() + "");

        nameTv1.setText(GiftPreference.getPicInfo(giftIds[0]).getPicName());
        nameTv2.setText(GiftPreference.getPicInfo(giftIds[1]).getPicName());
        nameTv3.setText(GiftPreference.getPicInfo(giftIds[2]).getPicName());

        // Each tile click stores its id in selectedGift and gives the clicked tile a different
        // background from the other two.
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

        addVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetVideoActivity.start(context, new GetVideoActivity.VideoCallback() {
                    @Override
                    public void onVideoSelected(String videoPath, String videoTitle, String thumbnailPath) {
                        // A null path means nothing was picked, leaving the earlier pick in place.
                        if (videoPath != null) {
                            if (TextUtils.isEmpty(thumbnailPath)) {
                                // The frame is cut here, outside the AsyncTask; only writing it to
                                // a file moves to the background.
                                final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                                // doInBackground writes the bitmap through BitmapFileSaver;
                                // onPostExecute then runs on the main thread to show it and store
                                // thumbnailFile. Until then a tap on send is refused as though no
                                // video were chosen.
                                new AsyncTask<Void, Void, File>() {
                                    @Override
                                    protected File doInBackground(Void... params) {
                                        return BitmapFileSaver.saveBitmap(context, bitmap);
                                    }

                                    @Override
                                    protected void onPostExecute(File file) {
                                        Glide.with(context)
                                                .load(file)
                                                .error(CommonUtil.getRandomPhotoIcon())
                                                .placeholder(CommonUtil.getRandomPhotoIcon())
                                                .into(addVideoView);

                                        // A null result leaves thumbnailFile null, so sending
                                        // keeps being refused.
                                        thumbnailFile = file;
                                    }
                                }.execute();
                            } else {
                                Glide.with(context)
                                        .load(new File(thumbnailPath))
                                        .error(CommonUtil.getRandomPhotoIcon())
                                        .placeholder(CommonUtil.getRandomPhotoIcon())
                                        .into(addVideoView);

                                // The picker's thumbnail path is uploaded directly.
                                thumbnailFile = new File(thumbnailPath);
                            }

                            // Set right away, whether or not the thumbnail is ready yet.
                            videoFile = new File(videoPath);
                            // The qualified name is needed because the callback parameter
                            // videoTitle hides the field.
                            SendVideoDialog.this.videoTitle = videoTitle;
                        }
                    }
                });
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both files must be present; the title is not checked.
                if (videoFile != null && thumbnailFile != null) {
                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(context.getString(R.string.upload_photo_wait));
                    // Back and outside touches cannot close the progress dialog, so it stays until
                    // a callback dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    // All four values are read at tap time, so the latest tile and the latest pick
                    // are uploaded.
                    ApiClient.askForGiftVideo(videoTitle, selectedGift, videoFile, thumbnailFile, new ApiCallback<BaseModel>() {
                        @Override
                        public void onSuccess(BaseModel baseModel, boolean empty) {
                            progressDialog.dismiss();
                            // On success both dialogs close before the event is posted and the
                            // toast shown.
                            dialog.dismiss();
                            EventBus.getDefault().post(new SendPrivateMessageEvent());
                            ToastUtil.showShortToast(context, context.getString(R.string.dialog_success_ask_gift));
                        }

                        @Override
                        public void onError(String errMsg, boolean noNetwork) {
                            progressDialog.dismiss();
                            // A failure closes the dialog as well, dropping the picked video;
                            // errMsg and noNetwork are not shown.
                            dialog.dismiss();
                            ToastUtil.showShortToast(context, context.getString(R.string.upload_fail));
                        }
                    });
                } else {
                    ToastUtil.showShortToast(context, context.getString(R.string.upload_you_own_video));
                }
            }
        });

        showAsBottomSheet(context, dialog, container, Gravity.BOTTOM);
    }

    /**
     * Content gets the screen width less 16dp and an 8dp bottom margin before showing; the cast
     * depends on setContentView having attached content already, since a null-root inflate gives
     * no layout params.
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
     * Density times value, truncated to int: 8dp at density 3.0 is 24px.
     */
    public static int dp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
