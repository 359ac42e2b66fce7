/*
 * Builds the in-call popups and dialogs: it routes a video-call tap by payment and availability
 * state, shows a question card whose chosen answer is sent as a reply, shows a free-call offer
 * with accept and refuse, and shows a paged gift picker that sends the chosen gift. The gift
 * picker's steps share the class's static fields. A grid tap or the count popup writes the chosen
 * gift and its price, the give button reads the gift id and count, and a successful send builds
 * the IM gift message from the stored name, image address and target account. Call responses and
 * question answers are sent to the server without acting on the reply. Dialog sizing goes through
 * showBottomDialog or showNonCancelableDialog, and both need the dialog's content view to be set
 * already so that the view has layout params.
 */
package com.ellefen.baisheng.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.customload.GiftGridAdapter;
import com.ellefen.baisheng.customload.GiftPagerAdapter;
import com.ellefen.baisheng.customload.QuestionAnswerAdapter;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.AgoraParams;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.CallVideo;
import com.ellefen.baisheng.data.model.DictPayGift;
import com.ellefen.baisheng.data.model.GiftsDictiorary;
import com.ellefen.baisheng.data.model.InviteEvent2;
import com.ellefen.baisheng.data.model.PicInfo;
import com.ellefen.baisheng.data.model.PicInfoData;
import com.ellefen.baisheng.data.model.PurchaseHowMoneyDionmads;
import com.ellefen.baisheng.data.model.QaAnswer;
import com.ellefen.baisheng.data.model.QaMessage;
import com.ellefen.baisheng.data.model.QaMsg;
import com.ellefen.baisheng.data.model.SendGiftsType;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.GiftSendEvent;
import com.ellefen.baisheng.event.MessageArrive;
import com.ellefen.baisheng.invite.CallInfo;
import com.ellefen.baisheng.invite.MakeFreeCallParams;
import com.ellefen.baisheng.invite.RechargeParams;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.ui.pay.activity.MyDiamondActivity;
import com.ellefen.baisheng.ui.pay.activity.RechargeActivity;
import com.ellefen.baisheng.ui.video.MakeFreeVideoInviteActivity;
import com.ellefen.baisheng.ui.video.VideoActivity;
import com.ellefen.baisheng.ui.video.VideoInviteActivity;
import com.google.gson.Gson;
import com.juzhionline.im.model.MessageInterceptBean;
import com.juzhionline.im.model.SendMessageParam;
import com.juzhionline.im.net.MessageInterceptCallback;
import com.ellarex.library.adapter.MultiTypeRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.LaunchHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static and all state lives in static fields, so one gift picker's selection
 * carries into the next dialog until a tap or the first-gift default replaces it.
 */
public class CallGiftDialogs {
    /**
     * giftPrice is the unit price of the selected gift. totalDionmads is the last
     * price-times-count total computed by the count popup, and it is used only for display.
     */
    private static int giftPrice, totalDionmads;
    /**
     * These hold the selected gift's id, name and image address. An empty giftId makes the give
     * button ask the user to choose a gift, and sendGiftMessage later reads giftName and giftUrl
     * from here.
     */
    private static String giftId = "", giftName = "", giftUrl = "", senderNickname = "";
    /**
     * targetUserId is the gift recipient. showGiveGiftDialog sets it and sendGiftMessage reads it
     * for the Agora instant message, so before any picker opens it holds Java's default null.
     * senderIcon and senderAvatar are copied from iconFrom and nicknameFrom in showGiveGiftDialog.
     */
    private static String targetUserId, senderIcon, senderAvatar;

    /**
     * Decides what a video-call tap does from clickTag and the server's pay and status answer: 0
     * goes toward the invite screen, 1 accepts an incoming call, and 2 starts an Agora invite
     * directly. For every tag payIntercept is checked first: 2 opens the recharge screen, 1 shows
     * the diamond purchase dialog, and any other value lets the call go ahead. The male-sender
     * branch and the other branch differ in their recharge source codes and in how clickTag 2
     * treats the remote status. purchaseHowMoneyDionmads is null-checked only for clickTag 1, so
     * it must be non-null for tags 0 and 2.
     */
    public static void showVideoCallDialog(Context context, final PurchaseHowMoneyDionmads purchaseHowMoneyDionmads, final VideoInviteParams inviteParams, final CallInfo info, String channelID, String guid, final String account, final String videoTitle, int mExtraInfoRole, int clickTag, boolean isSender) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg_video_alert, null);
        dialog.setContentView(view);

        TextView tvMessage = (TextView) view.findViewById(R.id.dialog_msg_video_alert_tv_msg);
        TextView tvSure = (TextView) view.findViewById(R.id.dialog_msg_video_alert_tv_sure);

        // Male senders take this branch. Everyone else, male receivers included, takes the else
        // branch.
        if (isSender && UserPreference.isMale()) {
            if (clickTag == 0) {
                // Pay checks come before the quiet-hours and remote checks, so a user who must pay
                // is sent to recharge or purchase even when the other side is busy.
                if (purchaseHowMoneyDionmads.getPayIntercept() == 2) {
                    LaunchHelper.getInstance().launch(context, RechargeActivity.class,
                            new RechargeParams("1", 0, 7));
                } else if (purchaseHowMoneyDionmads.getPayIntercept() == 1) {
                    DialogHelper.showPurchaseDiamondsDialog(context, 11);
                } else {
                    // 发出语音视频邀请
                    if (UserPreference.getStatus().equals("3")) {
                        // A current-user status of "3" blocks outgoing invites with the
                        // own-quiet-hours toast before the remote status is looked at.
                        Toast.makeText(context, context.getString(R.string.quiet_hours_me), Toast.LENGTH_SHORT).show();
                    } else {
                        // remoteStatus 1 opens VideoInviteActivity with inviteParams, 2 shows the
                        // on-the-phone toast and 3 the other side's quiet-hours toast. Any other
                        // value shows a generic failure toast.
                        switch (purchaseHowMoneyDionmads.getRemoteStatus()) {
                            case 1: //可以发出邀请
                                LaunchHelper.getInstance().launch(context, VideoInviteActivity.class, inviteParams);
                                break;
                            case 2:
                                Toast.makeText(context, context.getString(R.string.on_the_phone),
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case 3: // 勿扰
                                Toast.makeText(context, context.getString(R.string.quiet_hours_other), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(context, context.getString(R.string.video_invite_failed), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            } else if (clickTag == 1) {
                // This accept path is the only one that null-checks the server answer, and a null
                // answer makes the tap do nothing.
                if (purchaseHowMoneyDionmads != null) {
                    if (purchaseHowMoneyDionmads.getPayIntercept() == 1) {
                        DialogHelper.showPurchaseDiamondsDialog(context, 11);
                    } else if (purchaseHowMoneyDionmads.getPayIntercept() == 2) {
                        LaunchHelper.getInstance().launch(context, RechargeActivity.class, new RechargeParams("1", 0, 11));
                    } else {
                        // A beanStatus of -1 means too few diamonds. The toast and the purchase
                        // dialog both appear, and the call is not joined.
                        if (purchaseHowMoneyDionmads.getBeanStatus() == -1) {
                            Toast.makeText(context, context.getString(R.string.not_enough_diaminds), Toast.LENGTH_SHORT).show();
                            DialogHelper.showPurchaseDiamondsDialog(context, 11);
                        } else {
                            Log.v("AAAAA",
                                    "VideoActivity==1");
                            // The call screen is launched with info before the Agora invite on
                            // channelID is accepted. info.account is read without a null check, so
                            // info must be non-null here.
                            LaunchHelper.getInstance().launchFinish(context, VideoActivity.class, info);
                            AgoraHelper.getInstance().acceptInvite(channelID, info.account);
                            AgoraHelper.logCallEvent("打开VideoActivity--来自isMale()且接收邀请:channelID=" + channelID);
                        }

                    }
                }
            } else if (clickTag == 2) {
                if (purchaseHowMoneyDionmads.getPayIntercept() == 1) {
                    DialogHelper.showPurchaseDiamondsDialog(context, 11);
                } else if (purchaseHowMoneyDionmads.getPayIntercept() == 2) {
                    LaunchHelper.getInstance().launch(context, RechargeActivity.class, new RechargeParams("1", 0, 11));
                } else {
                    if (UserPreference.getStatus().equals("3")) {
                        Toast.makeText(context, context.getString(R.string.quiet_hours_me), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.v("AAAAA",
                                "VideoActivity==2");
                        // 发出语音视频邀请
                        String jsonObject = new Gson().toJson(new AgoraParams(Integer.parseInt(UserPreference.getId()), UserPreference.getNickname(), UserPreference.getSmallImage(), mExtraInfoRole, 1, CommonUtil.getNetworkTime()));
                        // In this branch the invite goes to guid on channelID without consulting
                        // remoteStatus.
                        AgoraHelper.getInstance().startInvite(channelID, guid, jsonObject);
                    }
                }
            }
        } else {
            // This is the path for non-male users and non-senders. clickTag 0 matches the male
            // branch except that recharge opens with a different source code.
            if (clickTag == 0) {
                // 发出语音视频邀请
                if (purchaseHowMoneyDionmads.getPayIntercept() == 2) {
                    LaunchHelper.getInstance().launch(context, RechargeActivity.class, new RechargeParams("1", 0, 9));

                } else if (purchaseHowMoneyDionmads.getPayIntercept() == 1) {
                    DialogHelper.showPurchaseDiamondsDialog(context, 11);

                } else {
                    if (UserPreference.getStatus().equals("3")) {
                        Toast.makeText(context, context.getString(R.string.quiet_hours_me), Toast.LENGTH_SHORT).show();
                    } else {
                        switch (purchaseHowMoneyDionmads.getRemoteStatus()) {
                            case 1: //可以发出邀请
                                LaunchHelper.getInstance().launch(context, VideoInviteActivity.class, inviteParams);
                                break;
                            case 2:
                                Toast.makeText(context, context.getString(R.string.on_the_phone),
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case 3: // 勿扰
                                Toast.makeText(context, context.getString(R.string.quiet_hours_other), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(context, context.getString(R.string.video_invite_failed), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                }
            } else if (clickTag == 1) {
                // 接受邀请
                if (purchaseHowMoneyDionmads != null) {
                    if (purchaseHowMoneyDionmads.getPayIntercept() == 1) {
                        DialogHelper.showPurchaseDiamondsDialog(context, 11);
                    } else if (purchaseHowMoneyDionmads.getPayIntercept() == 2) {
                        LaunchHelper.getInstance().launch(context, RechargeActivity.class, new RechargeParams("1", 0, 11));
                    } else {
                        if (purchaseHowMoneyDionmads.getBeanStatus() == -1) {
                            Toast.makeText(context, context.getString(R.string.not_enough_diaminds), Toast.LENGTH_SHORT).show();
                            DialogHelper.showPurchaseDiamondsDialog(context, 11);
                        } else {
                            Log.v("AAAAA",
                                    "VideoActivity==3");
                            LaunchHelper.getInstance().launchFinish(context, VideoActivity.class, info);
                            AgoraHelper.getInstance().acceptInvite(channelID, info.account);
                            AgoraHelper.logCallEvent("打开VideoActivity--来自--非isMale()且接收邀请:channelID=" + channelID);
                        }
                    }
                }
            } else if (clickTag == 2) {
                // Unlike the male branch, this clickTag 2 path checks remoteStatus before it
                // starts the invite.
                if (purchaseHowMoneyDionmads.getPayIntercept() == 2) { // 前往充值
                    LaunchHelper.getInstance().launch(context, RechargeActivity.class, new RechargeParams("1", 0, 11));
                } else if (purchaseHowMoneyDionmads.getPayIntercept() == 1) {
                    DialogHelper.showPurchaseDiamondsDialog(context, 11);
                } else {
                    // 发出语音视频邀请
                    if (UserPreference.getStatus().equals("3")) {
                        Toast.makeText(context, context.getString(R.string.quiet_hours_me), Toast.LENGTH_SHORT).show();
                    } else {
                        // Only status 1 starts the Agora invite here; the payload is built the
                        // same way as in the male branch.
                        switch (purchaseHowMoneyDionmads.getRemoteStatus()) {
                            case 1: //可以发出邀请
                                Log.v("AAAAA",
                                        "VideoActivity==4");
                                String jsonObject = new Gson().toJson(new AgoraParams(Integer.parseInt(UserPreference.getId()), UserPreference.getNickname(), UserPreference.getSmallImage(), mExtraInfoRole, 1, CommonUtil.getNetworkTime()));
                                AgoraHelper.getInstance().startInvite(channelID, guid, jsonObject);
                                break;
                            case 2:
                                // Remote status 2 posts InviteEvent2 instead of showing a toast,
                                // leaving the reaction to its subscribers. Status 3 and any other
                                // value do nothing.
                                EventBus.getDefault().post(new InviteEvent2());
                                break;
                            case 3: // 勿扰
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 问答消息弹窗
     */
    public static void showQaReceivePopup(final Context context, QaMessage qaMessage, final String accountFrom,
                                          final String account, String iconFrom, String nicknameFrom, final QaMsg qaMsg, View parent) {
        // The content is made non-focusable, and the popup is switched to non-focusable before it
        // is shown, so the popup does not take key focus from the window underneath.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_qa_receive, null);
        contentView.setFocusable(false);
        contentView.setFocusableInTouchMode(false);
        // The popup is created focusable, but only the setFocusable(false) value set before
        // showAtLocation applies when it appears.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        TextView tvQuestion = (TextView) contentView.findViewById(R.id.dialog_qa_receive_tv_question);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.dialog_qa_receive_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        final QuestionAnswerAdapter adapter = new QuestionAnswerAdapter(context, R.layout.qa_question_item);
        // The answers come from qaMessage, and the adapter returns them by position when a row is
        // tapped.
        adapter.bind(qaMessage.getAnswers());
        // An empty or null question text hides the question line and leaves only the answer list.
        if (TextUtils.isEmpty(qaMessage.getQuestionContent())) {
            tvQuestion.setVisibility(View.GONE);
        } else {
            tvQuestion.setText(qaMessage.getQuestionContent());
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiTypeRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, RecyclerViewHolder holder) {
                // The popup is dismissed first, so the card closes even when the tapped row yields
                // no answer.
                popupWindow.dismiss();
                QaAnswer qaAnswer = (QaAnswer) adapter.getItemByPosition(position);
                // A tapped answer triggers three independent sends: the answer notice to the
                // server, the IM reply that also removes the question message, and the activity
                // record with the answer id. None of them waits for another.
                if (qaAnswer != null) {
                    sendGiftNotice(qaAnswer.getAnswerId(), qaAnswer.getAnswer(), account);
                    sendQaReply(accountFrom, qaAnswer.getAnswer(), account, iconFrom, nicknameFrom, qaMsg);
                    sendQaAnswerRecord(account, qaAnswer.getAnswerId());
                }
            }
        });
        popupWindow.setFocusable(false);
        // The popup is pinned to the bottom of parent's window with zero offsets, so parent must
        // already be attached to a window.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Shows a centered, non-cancelable offer from callVideoTag's user. Refuse and accept each
     * dismiss the dialog and report the choice through sendCallResponse, "2" for refuse and "1"
     * for accept.
     */
    public static void showFreeCallDialog(final Context context, final CallVideo callVideoTag) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_make_free_call, null);

        dialog.setContentView(view);
        ImageView ivAvatar = view.findViewById(R.id.dialog_make_free_call_iv_avatar);
        RelativeLayout rlRefuse = view.findViewById(R.id.dialog_make_free_call_rl_refuse);
        RelativeLayout rlAccept = view.findViewById(R.id.dialog_make_free_call_rl_accept);

        rlRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The caller is read again at click time. Without one the dialog still closes, but
                // nothing is reported.
                UserBase userBase = callVideoTag.getCallVidelUser();
                if (userBase != null) {
                    sendCallResponse(UserPreference.getId(), String.valueOf(userBase.getGuid()), "2");
                }
            }
        });
        if (callVideoTag != null) {
            final UserBase userBase = callVideoTag.getCallVidelUser();
            if (userBase != null) {
                // The avatar loads as a circle crop, and the placeholder and error images come
                // from two separate getRandomCircleIcon calls.
                ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                        .url(userBase.getIconUrlMininum())
                        .transform(new CropCircleTransformation(context))
                        .placeHolder(CommonUtil.getRandomCircleIcon())
                        .error(CommonUtil.getRandomCircleIcon())
                        .imageView(ivAvatar).build());
                // Accept is wired only when the caller exists. Without a caller, only refuse can
                // close this non-cancelable dialog.
                rlAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserBase userBase = callVideoTag.getCallVidelUser();
                        if (userBase != null) {
                            dialog.dismiss();
                            // MakeFreeVideoInviteActivity receives the caller's nickname, icon,
                            // the call's video address, account and guid. The accept response is
                            // sent after the launch call.
                            LaunchHelper.getInstance().launch(context, MakeFreeVideoInviteActivity.class,
                                    new MakeFreeCallParams(userBase.getNickName(), userBase.getIcon(),
                                            callVideoTag.getCallVidelUrl(), userBase.getAccount(), String.valueOf(userBase.getGuid())));
                            sendCallResponse(UserPreference.getId(), String.valueOf(userBase.getGuid()), "1");
                        }
                    }
                });
            }
        }
        // Back presses and outside touches are ignored, so the dialog closes only through its
        // buttons.
        showNonCancelableDialog(context, dialog, view, Gravity.CENTER);

    }


    /**
     * Reports a free-call answer: the current user's id goes in the first slot, the caller's guid
     * in the second, and content carries "1" or "2". Both callbacks are empty, so a failed report
     * leaves no trace and is not retried.
     */
    private static void sendCallResponse(String toAccount, String fromAccount, String content) {
        ApiClient.userActiveTag(toAccount, fromAccount, "", content, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model, boolean empty) {
            }

            @Override
            public void onFailure(String errMsg, boolean noNetwork) {
            }
        });
    }


    /**
     * Opens the gift picker for accountTo. It records the recipient, fills four pages from the
     * stored gift dictionary, selects the first gift and sends the chosen gift and count when the
     * give button is tapped. clickTag passes through to sendGiftRequest, where the value 1 adds a
     * success toast and a GiftSendEvent. recharge is the source code handed to the diamond screen.
     */
    public static void showGiveGiftDialog(final Context context, final String accountFrom,
                                          final String accountTo, String iconFrom, String nicknameFrom, int clickTag, boolean isSender, int recharge) {
        // targetUserId must be set before any send from this dialog, because sendGiftMessage reads
        // it when isSender is true.
        CallGiftDialogs.targetUserId = accountTo;
        senderIcon = iconFrom;
        senderAvatar = nicknameFrom;
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_give_gift, null);
        dialog.setContentView(view);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.dialog_give_gift_vp);
        RelativeLayout head = view.findViewById(R.id.gift_head);
        TextView tvDionmadsNum = (TextView) view.findViewById(R.id.dialog_give_gift_tv_dionmads_num);
        ImageView btnRecharge = (ImageView) view.findViewById(R.id.dialog_give_gift_btn_recharge);
        final TextView tvPayDionmadsNum = (TextView) view.findViewById(R.id.dialog_give_gift_tv_need_pay_dionmads);
        final LinearLayout llAddNum = (LinearLayout) view.findViewById(R.id.dialog_give_gift_ll_add_num);
        final TextView tvMultiple = (TextView) view.findViewById(R.id.dialog_give_gift_tv_multiple);


        final List<GiftGridAdapter> adapters = new ArrayList<>();
        final GiftGridAdapter adapter1 = new GiftGridAdapter(context, R.layout.dialog_gridview_item);
        final GiftGridAdapter adapter2 = new GiftGridAdapter(context, R.layout.dialog_gridview_item);
        final GiftGridAdapter adapter3 = new GiftGridAdapter(context, R.layout.dialog_gridview_item);
        final GiftGridAdapter adapter4 = new GiftGridAdapter(context, R.layout.dialog_gridview_item);
        // Anchors get an invisible header: it keeps its space in the layout but is not drawn.
        if (UserPreference.isAnchor()) {
            head.setVisibility(View.INVISIBLE);
        }
        adapters.add(adapter1);
        adapters.add(adapter2);
        adapters.add(adapter3);
        adapters.add(adapter4);

        ImageView ivGive = (ImageView) view.findViewById(R.id.dialog_give_gift_iv_give);
        final ImageView ivPageIndex1 = (ImageView) view.findViewById(R.id.dialog_give_gift_iv_pointer0);
        final ImageView ivPageIndex2 = (ImageView) view.findViewById(R.id.dialog_give_gift_iv_pointer1);
        final ImageView ivPageIndex3 = (ImageView) view.findViewById(R.id.dialog_give_gift_iv_pointer2);
        final ImageView ivPageIndex4 = (ImageView) view.findViewById(R.id.dialog_give_gift_iv_pointer3);

        // The balance shown is the locally stored diamond count, which sendGiftRequest updates
        // after each successful send.
        tvDionmadsNum.setText("" + PayPreference.getDionmadsNum());
        List<DictPayGift> dictPayGifts = new ArrayList<>();
        String giftsData = PayPreference.getGiftData();
        if (!TextUtils.isEmpty(giftsData)) {
            // The dictionary is the JSON string saved in PayPreference. Gson throws on malformed
            // text, and getGiftList must return a non-null list because addAll would throw on
            // null.
            GiftsDictiorary giftsDictiorary = new Gson().fromJson(giftsData, GiftsDictiorary.class);
            if (giftsDictiorary != null) {
                dictPayGifts.addAll(giftsDictiorary.getGiftList());
            }

        }
        final List<DictPayGift> page1 = new ArrayList<>();
        final List<DictPayGift> page2 = new ArrayList<>();
        final List<DictPayGift> page3 = new ArrayList<>();
        final List<DictPayGift> page4 = new ArrayList<>();
        // The pages hold gifts 0 to 5, 6 to 11, 12 to 17 and 18 onward. The first three loops use
        // fixed indices, so a non-empty list needs at least 18 gifts. Page 4 takes whatever
        // remains; for example, 22 gifts put four on the last page.
        if (dictPayGifts.size() > 0) {
            for (int i = 0; i < 6; i++) {
                page1.add(dictPayGifts.get(i));
            }
            for (int i = 6; i < 12; i++) {
                page2.add(dictPayGifts.get(i));
            }

            for (int i = 12; i < 18; i++) {
                page3.add(dictPayGifts.get(i));
            }

            for (int i = 18; i < dictPayGifts.size(); i++) {
                page4.add(dictPayGifts.get(i));
            }
        }
        // The list index of each page matches its adapter index and its pager position, so the
        // index i names the same page everywhere.
        final List<List<DictPayGift>> pageGifts = new ArrayList<>();
        pageGifts.add(page1);
        pageGifts.add(page2);
        pageGifts.add(page3);
        pageGifts.add(page4);
        final List<RecyclerView> pageViews = new ArrayList<>();
        // Each of the four pages is its own RecyclerView with a three-column vertical grid, so a
        // page of six shows two rows, and overscroll glow is turned off.
        for (int i = 0; i < 4; i++) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapters.get(i));
            // bind gives adapter i the list at index i. The click listeners rely on this, because
            // a tap position on adapter i indexes pageGifts at i.
            adapters.get(i).bind(pageGifts.get(i));
            pageViews.add(recyclerView);
        }

        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyDiamondActivity with source code recharge and closes the picker.
                LaunchHelper.getInstance().launch(context, MyDiamondActivity.class,
                        new RechargeParams("1", 0, recharge));
                dialog.dismiss();
            }
        });
        llAddNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count popup writes the multiplied total into tvPayDionmadsNum and the count
                // into tvMultiple, which the give button later reads.
                showGiftCountPopup(llAddNum, tvPayDionmadsNum, tvMultiple);
            }
        });
        // The first cell of page 1 is marked selected even when page 1 is empty.
        adapters.get(0).setSelectedPosition(0);
        // Without a stored gift dictionary the pages are empty and no gift is chosen.
        if (!page1.isEmpty()) {
            // The selection defaults to the first gift so the give button can send without a tap.
            // The count sent is whatever tvMultiple shows.
            tvPayDionmadsNum.setText("" + pageGifts.get(0).get(0).getPrice());
            giftId = pageGifts.get(0).get(0).getGiftId();
            giftName = pageGifts.get(0).get(0).getGiftName();
            giftUrl = pageGifts.get(0).get(0).getGiftUrl();
            giftPrice = pageGifts.get(0).get(0).getPrice();
        }

        // Page 1 gets its listener here because ViewPager does not call onPageSelected for the
        // page shown at start. Later pages get their listeners from bindGiftPageClick when they
        // are first reached.
        adapters.get(0).setOnItemClickListener(new MultiTypeRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, RecyclerViewHolder holder) {
                adapters.get(0).setSelectedPosition(position);
                adapters.get(0).notifyDataSetChanged();
                for (int i = 1; i < 4; i++) {
                    // 100 is used as a selection position beyond the six cells of pages 1 to 3,
                    // which clears the highlight on the other pages.
                    adapters.get(i).setSelectedPosition(100);
                    adapters.get(i).notifyDataSetChanged();

                }
                giftPrice = pageGifts.get(0).get(position).getPrice();
                // A new gift resets the count to 1 and the shown cost to one unit's price, so an
                // earlier multiplier does not carry over to a different gift.
                tvMultiple.setText("1");
                giftId = pageGifts.get(0).get(position).getGiftId();
                giftName = pageGifts.get(0).get(position).getGiftName();
                giftUrl = pageGifts.get(0).get(position).getGiftUrl();
                tvPayDionmadsNum.setText("" + pageGifts.get(0).get(position).getPrice());
            }
        });

        ivGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty giftId shows a hint instead of sending, and the dialog closes either
                // way.
                if (TextUtils.isEmpty(giftId)) {
                    Toast.makeText(context, R.string.choose_send_gift, Toast.LENGTH_SHORT).show();
                } else {
                    // The count is the text of tvMultiple, a string such as "520", and it is
                    // passed to the server without being parsed.
                    sendGiftRequest(accountFrom, giftId, tvMultiple.getText().toString(), clickTag, context,
                            isSender, accountTo, nicknameFrom, iconFrom);
                }
                dialog.dismiss();
            }
        });


        // The pager pages are the four grids. Each page change updates the dots and rebinds that
        // page's click listener.
        viewPager.setAdapter(new GiftPagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageIndicators(position, ivPageIndex1, ivPageIndex2, ivPageIndex3, ivPageIndex4);
                // Listeners are bound only on page change, so a page's cells do nothing until that
                // page has been selected once.
                bindGiftPageClick(position, adapters, pageGifts, tvPayDionmadsNum, tvMultiple);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The picker opens anchored at the bottom, as wide as the screen minus 16dp, and closes on
        // an outside touch.
        showBottomDialog(context, dialog, view, Gravity.BOTTOM);
    }

    /**
     * Asks the server to send giftsNumber of giftId from accountFrom, then acts on beanStatus. -1
     * opens the purchase dialog. 1 sends the IM gift message, saves the returned diamond balance
     * and, for clickTag 1, shows a toast and posts GiftSendEvent. Other statuses, a null body and
     * failures produce nothing visible.
     */
    private static void sendGiftRequest(String accountFrom, String giftId, String giftsNumber,
                                        int clickTag, final Context context, boolean isSender, String accountTo, String nicknameFrom, String iconFrom) {

        ApiClient.sendGift(accountFrom, giftId, giftsNumber, new ApiCallback<SendGiftsType>() {
            @Override
            public void onSuccess(SendGiftsType sendGiftsType, boolean empty) {
                if (sendGiftsType != null) {
                    switch (sendGiftsType.getBeanStatus()) {
                        case -1: // 钻石不足
                            DialogHelper.showPurchaseDiamondsDialog(context, 10);
                            break;
                        case 1: // 发送成功
                            // send to IM
                            sendGiftMessage(context, accountFrom, giftId, giftsNumber, isSender,
                                    accountTo, nicknameFrom, iconFrom);
                            // Stores the balance the server returned, which the next picker shows
                            // as its diamond count.
                            PayPreference.saveDionmadsNum(sendGiftsType.getBeanCount());
                            if (clickTag == 1) {
                                Toast.makeText(context, R.string.gift_send_success, Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new GiftSendEvent());
                            }
                            break;
                        default:
                            break;
                    }

                }
            }

            @Override
            public void onFailure(String errMsg, boolean noNetwork) {
            }
        });
    }

    /**
     * Shows the count choices 1314, 520, 188, 66, 30, 10 and 1 under llAddNum. Each choice
     * multiplies giftPrice, writes the total and the count, and closes the popup. For example, a
     * 9-diamond gift at 66 shows 594 with count "66".
     */
    public static void showGiftCountPopup(LinearLayout llAddNum, final TextView tvPayDionmadsNum, final TextView tvMultiple) {
        View contentView = LayoutInflater.from(llAddNum.getContext()).inflate(R.layout.send_gifts_popuwindow, null);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the popup is sized to the
        // content's natural wrap size.
        contentView.measure(0, 0);
        final PopupWindow popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), true);
        // The popup drops below llAddNum, shifted 50 pixels right. Attaching the listeners after
        // showing works because no tap can be handled before this method returns on the UI thread.
        popupWindow.showAsDropDown(llAddNum, 50, 0);

        LinearLayout llMultiple1314 = contentView.findViewById(R.id.send_gifts_popuwindow_ll1);
        LinearLayout llMultiple520 = contentView.findViewById(R.id.send_gifts_popuwindow_ll2);
        LinearLayout llMultiple188 = contentView.findViewById(R.id.send_gifts_popuwindow_ll3);
        LinearLayout llMultiple66 = contentView.findViewById(R.id.send_gifts_popuwindow_ll4);
        LinearLayout llMultiple30 = contentView.findViewById(R.id.send_gifts_popuwindow_ll5);
        LinearLayout llMultiple10 = contentView.findViewById(R.id.send_gifts_popuwindow_ll6);
        LinearLayout llMultiple1 = contentView.findViewById(R.id.send_gifts_popuwindow_ll7);

        llMultiple1314.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // giftPrice is read at tap time, so the total uses whichever gift is selected when
                // the choice is tapped.
                totalDionmads = giftPrice;
                totalDionmads = totalDionmads * 1314;
                tvPayDionmadsNum.setText("" + totalDionmads);
                tvMultiple.setText("1314");
                popupWindow.dismiss();
            }
        });

        llMultiple520.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalDionmads = giftPrice;
                totalDionmads = totalDionmads * 520;
                tvPayDionmadsNum.setText("" + totalDionmads);
                tvMultiple.setText("520");
                popupWindow.dismiss();
            }
        });

        llMultiple188.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalDionmads = giftPrice;
                totalDionmads = totalDionmads * 188;
                tvMultiple.setText("188");
                popupWindow.dismiss();
                tvPayDionmadsNum.setText("" + totalDionmads);
            }
        });

        llMultiple66.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalDionmads = giftPrice;
                tvMultiple.setText("66");
                totalDionmads = totalDionmads * 66;
                popupWindow.dismiss();
                tvPayDionmadsNum.setText("" + totalDionmads);
            }
        });

        llMultiple30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalDionmads = giftPrice;
                totalDionmads = totalDionmads * 30;
                tvMultiple.setText("30");
                popupWindow.dismiss();
                tvPayDionmadsNum.setText("" + totalDionmads);
            }
        });

        llMultiple10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalDionmads = giftPrice;
                totalDionmads = totalDionmads * 10;
                tvMultiple.setText("10");
                popupWindow.dismiss();
                tvPayDionmadsNum.setText("" + totalDionmads);
            }
        });

        llMultiple1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalDionmads = giftPrice;
                totalDionmads = totalDionmads * 1;
                tvMultiple.setText("1");
                popupWindow.dismiss();
                tvPayDionmadsNum.setText("" + totalDionmads);

            }
        });

    }

    /**
     * Sets page i's tap listener. It runs on every onPageSelected, so each visit replaces the
     * previous listener with an equivalent one. A tap records the gift in the static fields,
     * resets the count to 1, shows the unit price and highlights only the tapped cell across all
     * four pages. i must be 0 to 3.
     */
    public static void bindGiftPageClick(final int i, final List<GiftGridAdapter> adapters, final List<List<DictPayGift>> pageGifts, final TextView tvPayDionmadsNum, final TextView tvMultiple) {
        adapters.get(i).setOnItemClickListener(new MultiTypeRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, RecyclerViewHolder holder) {
                adapters.get(i).setSelectedPosition(position);
                adapters.get(i).notifyDataSetChanged();
                // position comes from the adapter bound to this same list, so it stays within page
                // i's range.
                giftPrice = pageGifts.get(i).get(position).getPrice();
                tvMultiple.setText("1");
                giftId = pageGifts.get(i).get(position).getGiftId();
                giftName = pageGifts.get(i).get(position).getGiftName();
                giftUrl = pageGifts.get(i).get(position).getGiftUrl();
                tvPayDionmadsNum.setText("" + pageGifts.get(i).get(position).getPrice());
                // The other three adapters get 100, a position past the cells of pages 1 to 3,
                // which clears their highlight so exactly one gift looks selected.
                switch (i) {
                    case 0:
                        adapters.get(0).setSelectedPosition(position);
                        adapters.get(0).notifyDataSetChanged();
                        adapters.get(1).setSelectedPosition(100);
                        adapters.get(1).notifyDataSetChanged();
                        adapters.get(2).setSelectedPosition(100);
                        adapters.get(2).notifyDataSetChanged();
                        adapters.get(3).setSelectedPosition(100);
                        adapters.get(3).notifyDataSetChanged();
                        break;
                    case 1:
                        adapters.get(0).setSelectedPosition(100);
                        adapters.get(0).notifyDataSetChanged();
                        adapters.get(1).setSelectedPosition(position);
                        adapters.get(1).notifyDataSetChanged();
                        adapters.get(2).setSelectedPosition(100);
                        adapters.get(2).notifyDataSetChanged();
                        adapters.get(3).setSelectedPosition(100);
                        adapters.get(3).notifyDataSetChanged();

                        break;
                    case 2:
                        adapters.get(0).setSelectedPosition(100);
                        adapters.get(0).notifyDataSetChanged();
                        adapters.get(1).setSelectedPosition(100);
                        adapters.get(1).notifyDataSetChanged();
                        adapters.get(2).setSelectedPosition(position);
                        adapters.get(2).notifyDataSetChanged();
                        adapters.get(3).setSelectedPosition(100);
                        adapters.get(3).notifyDataSetChanged();
                        break;

                    case 3:
                        adapters.get(0).setSelectedPosition(100);
                        adapters.get(0).notifyDataSetChanged();
                        adapters.get(1).setSelectedPosition(100);
                        adapters.get(1).notifyDataSetChanged();
                        adapters.get(2).setSelectedPosition(100);
                        adapters.get(2).notifyDataSetChanged();
                        adapters.get(3).setSelectedPosition(position);
                        adapters.get(3).notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Marks dot i pink and the others gray. Any i outside 0 to 3 leaves the dots unchanged, and
     * this method is not called for the first page when the picker opens.
     */
    public static void updatePageIndicators(int i, ImageView ivPageIndex1, ImageView ivPageIndex2, ImageView ivPageIndex3, ImageView ivPageIndex4) {
        switch (i) {
            case 0:
                ivPageIndex1.setImageResource(R.drawable.pink_icon);
                ivPageIndex2.setImageResource(R.drawable.gray_icon);
                ivPageIndex3.setImageResource(R.drawable.gray_icon);
                ivPageIndex4.setImageResource(R.drawable.gray_icon);
                break;
            case 1:
                ivPageIndex1.setImageResource(R.drawable.gray_icon);
                ivPageIndex2.setImageResource(R.drawable.pink_icon);
                ivPageIndex3.setImageResource(R.drawable.gray_icon);
                ivPageIndex4.setImageResource(R.drawable.gray_icon);
                break;
            case 2:
                ivPageIndex1.setImageResource(R.drawable.gray_icon);
                ivPageIndex2.setImageResource(R.drawable.gray_icon);
                ivPageIndex3.setImageResource(R.drawable.pink_icon);
                ivPageIndex4.setImageResource(R.drawable.gray_icon);
                break;
            case 3:
                ivPageIndex1.setImageResource(R.drawable.gray_icon);
                ivPageIndex2.setImageResource(R.drawable.gray_icon);
                ivPageIndex3.setImageResource(R.drawable.gray_icon);
                ivPageIndex4.setImageResource(R.drawable.pink_icon);
                break;
            default:
                break;
        }
    }

    /**
     * Sizes the content to the screen width minus 16dp with an 8dp bottom margin, then shows it at
     * gravity with the bottom-dialog animation, and outside touches cancel it. The view must
     * already be the dialog's content: otherwise it has no layout params and setting the width
     * throws. For example, a 1080-pixel screen at density 3 gives a width of 1032 and a margin of
     * 24.
     */
    public static void showBottomDialog(Context context, Dialog dialog, View view, int gravity) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = width - dpToPx(context, 16);
        layoutParams.bottomMargin = dpToPx(context, 8);

        view.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(gravity);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Uses the same sizing as showBottomDialog, but neither back nor an outside touch closes the
     * dialog. The caller chooses the gravity, and the free-call offer uses CENTER.
     */
    private static void showNonCancelableDialog(Context context, Dialog dialog, View view, int centerGravity) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = width - dpToPx(context, 16);
        layoutParams.bottomMargin = dpToPx(context, 8);

        view.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(centerGravity);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Multiplies dp by the display density and truncates toward zero. For example, 16dp at density
     * 1.33 is 21.28, which becomes 21.
     */
    public static int dpToPx(Context context, float valueInDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, displayMetrics);
    }

    /**
     * Sends the gift as an IM message whose content is a JSON PicInfo built from giftId,
     * giftsNumber and the static giftName and giftUrl, so the name and image describe whatever
     * gift is selected at send time. On IM success it posts MessageArrive for account. When
     * isSender is true, it also stores the PicInfoData JSON and sends it to targetUserId over
     * Agora, whatever the IM result.
     */
    public static void sendGiftMessage(Context context, String account, String giftId, String giftsNumber,
                                       boolean isSender, String accountTo, String nicknameFrom, String iconFrom) {
        PicInfo picInfo = new PicInfo(giftId, giftName, "price", giftsNumber, giftUrl);
        SendMessageParam messageParam = new SendMessageParam(account, accountTo, nicknameFrom, iconFrom,
                UserPreference.getId(), new Gson().toJson(picInfo), 1);
        BaseApplication.apolloClient.sendMessage(messageParam, new MessageInterceptCallback() {
            @Override
            public void onSuccess(MessageInterceptBean msg) {
                EventBus.getDefault().post(new MessageArrive(account));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        if (isSender) {
            // PicInfoData wraps picInfo with a fixed 0. The same JSON is built twice, once to
            // store and once to send.
            UserPreference.saveGiftsContent(new Gson().toJson(new PicInfoData(0, picInfo)));
            AgoraHelper.getInstance().sendInstantMessage(targetUserId,
                    new Gson().toJson(new PicInfoData(0, picInfo)));
        }
    }

    /**
     * Sends the chosen answer's id and text for account to the server, and the reply is ignored.
     */
    private static void sendGiftNotice(String answerId, String content, String account) {
        ApiClient.sendAnswerMessage(answerId, content, account, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model, boolean empty) {
            }

            @Override
            public void onFailure(String errMsg, boolean noNetwork) {
            }
        });
    }

    /**
     * Sends the trimmed answer as IM text, with account in the slot that sendGiftMessage uses for
     * the sender and accountFrom in the recipient slot. It then removes the question message by id
     * and reports the same text to the server, ignoring the result. qaMsg and content must be
     * non-null because both are used directly.
     */
    private static void sendQaReply(final String accountFrom, String content, final String account, String iconFrom, String nicknameFrom, QaMsg qaMsg){
        SendMessageParam sendMessageParam = new SendMessageParam(account, accountFrom,
                nicknameFrom, iconFrom, UserPreference.getId(), content.trim(), 1);
        BaseApplication.apolloClient.sendMessage(sendMessageParam);
        BaseApplication.apolloClient.removeMessage(qaMsg.getMsgId());
        // MessageArrive is posted right after sendMessage is called, not from a success callback.
        EventBus.getDefault().post(new MessageArrive(account));
        ApiClient.userActiveTagWithContent(UserPreference.getId(), accountFrom, "", "", content, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model, boolean empty) {
            }

            @Override
            public void onFailure(String errMsg, boolean noNetwork) {
            }
        });
    }

    /**
     * Records answerId against account under the current user's id. The call has the same shape as
     * sendCallResponse, with the answer id in the content slot, and the result is ignored.
     */
    private static void sendQaAnswerRecord(String account, String answerId) {
        ApiClient.userActiveTag(UserPreference.getId(), account, "", answerId, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model, boolean empty) {
            }

            @Override
            public void onFailure(String errMsg, boolean noNetwork) {
            }
        });
    }
}
