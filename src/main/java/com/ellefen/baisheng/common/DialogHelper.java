/*
 * Builds and shows the app's bottom sheets: a report/block menu for one user, a diamond purchase
 * sheet, a batch greeting sheet, and pay success and failure notices. The purchase path starts in
 * showPurchaseDiamondsDialog, which fills a two-column grid of billing points and stores the
 * chosen one in static fields. bindPayTabClicks then records the payment channel, and
 * bindPayButton requests an order and passes it to AlipayManager, to WXPayEntryActivity, or to an
 * embedded WebView through loadPayWebPage. Because payType, serviceId and selectedIndex are
 * static, the last purchase dialog opened or tapped decides what the confirm button sends. Sheets
 * are sized with dpToPx to the screen width less 16dp.
 */
package com.ellefen.baisheng.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.AlipayInfo;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.BlockBean;
import com.ellefen.baisheng.data.model.PayDict;
import com.ellefen.baisheng.data.model.PayWay;
import com.ellefen.baisheng.data.model.SearchUser;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.data.model.WeChatInfo;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.FinishVideoToChatActivityEvent;
import com.ellefen.baisheng.event.FinishWxActivity;
import com.ellefen.baisheng.invite.ChatParams;
import com.ellefen.baisheng.invite.ReportParams;
import com.ellefen.baisheng.ui.chat.ChatActivity;
import com.ellefen.baisheng.ui.detail.ReportActivity;
import com.ellefen.baisheng.ui.detail.adapter.UserPhotoAdapter;
import com.ellefen.baisheng.ui.dialog.adapter.PurchaseDiamondsAdapter;
import com.ellefen.baisheng.ui.pay.alipay.AlipayManager;
import com.ellefen.baisheng.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.ellarex.library.adapter.MultiTypeRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.util.DateTimeUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DialogHelper {

    /**
     * Read by bindPayButton only when confirm is clicked. Set back to 1 on every purchase dialog
     * open, and switched to 2 when WeChat pay is hidden or the Alipay tab is tapped.
     */
    private static int payType = 1;//支付类型,1=微信,2=支付宝
    /**
     * Order requests send this id. It is set to the first entry when the purchase list is
     * non-empty and again on each grid tap. With a null or empty list it keeps the value left by
     * an earlier dialog.
     */
    private static String serviceId;//计费点id
    /**
     * Picks the name and price for dicts == 1 orders. Both places that assign it also assign
     * serviceId from the same entry, so the two stay aligned.
     */
    private static int selectedIndex;//计费点的下标
    /**
     * Used for dicts == 2 lookups, so payDicts.get(2) needs a list of at least three entries or it
     * throws IndexOutOfBoundsException.
     */
    private static int vipDictIndex = 2;//会员计费点在集合中的下标
    private static int reservedIndex;//预留字段
    /**
     * Used for dicts == 3 name and price lookups. Starts at 0.
     */
    private static int thirdDictIndex;//其他权益计费点的下标
    private static int reservedFlag;//预留字段
    /**
     * Gate shared by every pay WebView this class sets up. The first intercepted navigation moves
     * it from 0 to 1 and is handled; once it is 1, shouldOverrideUrlLoading blocks each later
     * navigation.
     */
    private static int webPayState = 0;//0为首次加载支付页面

    /**
     * Shows a top-anchored sheet with report and block rows for userId. The block row's label is
     * filled in later by ApiClient.isBlocked, and that label then decides which request a tap
     * sends.
     */
    public static void showReportDialog(final Context context, final String userId) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report, null);
        dialog.setContentView(view);
        RelativeLayout reportTab = view.findViewById(R.id.dialog_rl_report);
        RelativeLayout blockTab = view.findViewById(R.id.dialog_rl_lahei);
        //拉黑文本
        final TextView blockText = view.findViewById(R.id.tv_block);
        reportTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reporting hands the user id to ReportActivity wrapped in ReportParams. The sheet
                // is dismissed first.
                LaunchHelper.getInstance().launch(context, ReportActivity.class, new ReportParams(userId));
            }
        });
        // Until this callback runs, the label keeps the layout's own text. A null BlockBean leaves
        // it as is; isBlock 0 shows the block string; any other value shows the cancel string; a
        // failure falls back to the block string.
        ApiClient.isBlocked(userId, new ApiCallback<BlockBean>() {

            @Override
            public void onSuccess(BlockBean blockBean, boolean empty) {
                if (blockBean != null) {
                    if (blockBean.getIsBlock() == 0) {
                        blockText.setText(context.getString(R.string.block));
                    } else {
                        blockText.setText(context.getString(R.string.block_cancel));

                    }
                }
            }

            @Override
            public void onFailure(String message, boolean noNetwork) {
                blockText.setText(context.getString(R.string.block));
            }
        });

        blockTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is the only record of block state. Equal to R.string.block after
                // trimming means blockUser is sent; anything else means unblockUser. The success
                // toast and dismiss happen before the request, and both callbacks ignore the
                // result.
                if (blockText.getText().toString().trim().equals(context.getString(R.string.block))) {
                    Toast.makeText(context, context.getString(R.string.block_success), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    ApiClient.blockUser(userId, new ApiCallback<BaseModel>() {
                        @Override
                        public void onSuccess(BaseModel baseModel, boolean empty) {

                        }

                        @Override
                        public void onFailure(String message, boolean noNetwork) {

                        }
                    });
                } else {
                    Toast.makeText(context, context.getString(R.string.block_cancel_success), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    ApiClient.unblockUser(userId, new ApiCallback<BaseModel>() {
                        @Override
                        public void onSuccess(BaseModel baseModel, boolean empty) {

                        }

                        @Override
                        public void onFailure(String message, boolean noNetwork) {

                        }
                    });
                }

            }
        });

        // Same sizing as showDialogAtBottom (screen width minus 16dp, 8dp bottom margin), but with
        // TOP gravity, outside-touch cancel enabled and no window animation.
        ViewGroup.MarginLayoutParams viewLp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        viewLp.width = context.getResources().getDisplayMetrics().widthPixels - DialogHelper.dpToPx(context, 16);
        viewLp.bottomMargin = DialogHelper.dpToPx(context, 8);
        view.setLayoutParams(viewLp);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        dialog.show();

    }

    /**
     * Vertical grid of two columns. setHasFixedSize tells the RecyclerView that adapter changes do
     * not change its own size.
     */
    private static void setupGridLayout(Context context, RecyclerView rv) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
    }

    /**
     * Purchase sheet for diamond billing points. paySource travels on as bindPayButton's
     * reservedFlag and ends up as the "paySource" extra or AlipayManager's last argument. dicts is
     * fixed at 1, so selectedIndex picks the item.
     */
    public static void showPurchaseDiamondsDialog(final Context context, final int paySource) {

        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_purchase_diamonds, null);
        dialog.setContentView(contentView);

        ImageView onekeyPurchaseClose = contentView.findViewById(R.id.purchase_diamonds_iv_dismiss);
        TextView diamandsText = contentView.findViewById(R.id.purchase_diamonds_tv_diamonds); //当前钻石余额
        RecyclerView recyclerView = contentView.findViewById(R.id.purchase_diamonds_recyclerview);    //计费点
        final RelativeLayout weixinTab = contentView.findViewById(R.id.purchase_diamonds_rl_weixin);
        final RelativeLayout alipayTab = contentView.findViewById(R.id.purchase_diamonds_rl_alipay);
        Button btnSure = contentView.findViewById(R.id.purchase_diamonds_btn_sure);
        LinearLayout alipayLayout = contentView.findViewById(R.id.diamonds_ll_alipay);
        LinearLayout weixinLayout = contentView.findViewById(R.id.diamonds_ll_weixin);
        final WebView webView = contentView.findViewById(R.id.wv_pay_h5_c);
        // payType goes back to 1 on every open so an earlier dialog's choice does not carry over.
        // If WeChat pay is hidden, the Alipay tab is highlighted, payType becomes 2 and the WeChat
        // row is hidden. Hiding Alipay only hides its row.
        boolean hideWxPay = UserPreference.isHideWeinxinPay();  //true 为屏蔽微信支付，默认选中支付宝
        payType = 1;
        if (hideWxPay) {
            updatePayTabSelection(weixinTab, alipayTab, false);
            payType = 2;
            weixinLayout.setVisibility(View.GONE);
        }
        if (UserPreference.isHideAliPay()) {
            alipayLayout.setVisibility(View.GONE);
        }
        //RecyclerView设置类型为Grid
        setupGridLayout(context, recyclerView);
        // Appending "" turns the numeric balance into text. Passing a bare int to setText would be
        // read as a string resource id.
        diamandsText.setText(PayPreference.getDionmadsNum() + "");
        Gson gson = new Gson();
        // Billing points are parsed with Gson from the JSON string held in PayPreference. Gson
        // returns null for a null string, so the next line needs that stored string to be present.
        PayWay diamondPayWay = gson.fromJson(PayPreference.getDiamondInfo(), PayWay.class);
        final List<PayDict> diamondPayDicts = diamondPayWay.getDictPayList();
        // Preselects the first billing point. Index 0 and its serviceId are set together.
        if (diamondPayDicts != null && diamondPayDicts.size() > 0) {
            selectedIndex = 0;
            serviceId = diamondPayDicts.get(selectedIndex).getServiceId();
        }
        final PurchaseDiamondsAdapter adapter = new PurchaseDiamondsAdapter(context, R.layout.dialog_purchase_diamonds_item, diamondPayDicts);
        //RecyclerView设置适配器
        adapter.init();
        recyclerView.setAdapter(adapter);
        // A grid tap updates the adapter's highlight, redraws, then stores both the index and the
        // serviceId of that entry. The order id and the name/price lookup in bindPayButton
        // therefore refer to the same item.
        adapter.setOnItemClickListener(new MultiTypeRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RecyclerViewHolder itemHolder) {
                adapter.selectItem(position);
                adapter.notifyDataSetChanged();
                selectedIndex = position;
                serviceId = diamondPayDicts.get(position).getServiceId();//获取选中的计费点id
            }
        });

        bindDismissButton(dialog, onekeyPurchaseClose);
        bindPayTabClicks(weixinTab, alipayTab);
        // dicts 1 marks diamond billing points, so name and price come from
        // payDicts.get(selectedIndex).
        bindPayButton(context, webView, dialog, btnSure, diamondPayDicts, 1, paySource);
        showDialogAtBottom(context, dialog, contentView);
    }

    /**
     * Shows the avatars of list in a five-column grid. Send posts all their ids in a single
     * batchSayHello request.
     */
    public static void showSayHelloDialog(final Context context, final List<SearchUser> list) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_say_hello, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setCancelable(true);

        RecyclerView recyclerView = view.findViewById(R.id.say_hello_recyclerview);//用户头像
        Button btnSend = view.findViewById(R.id.say_hello_btn_sure);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        final UserPhotoAdapter adapter = new UserPhotoAdapter(context, R.layout.album_recyclerview_item, 0);
        recyclerView.setAdapter(adapter);
        List<UserPhoto> photoList = new ArrayList<>();
        final List<String> userIdList = new ArrayList<>();

        // Null users are skipped, so avatars and ids stay in step. bind is called with the growing
        // list on each pass, so the last call holds every photo.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                UserPhoto photo = new UserPhoto();
                SearchUser user = list.get(i);
                if (user != null) {
                    userIdList.add(String.valueOf(user.getUesrId()));
                    photo.setFileUrlMinimum(user.getIconUrlMininum());
                    photoList.add(photo);
                    adapter.bind(photoList);
                }
            }
        }

        // Uses the variant that lets an outside touch cancel the sheet.
        showDismissableDialog(context, dialog, view);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast and dismiss happen whatever the request result. Ids are joined with a
                // comma after each one and the trailing comma is removed: ids "5" and "9" give
                // "5,9," and then "5,9". An empty list gives an empty string, and no request is
                // made.
                Toast.makeText(context, context.getString(R.string.hello_success), Toast.LENGTH_SHORT).show();
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < userIdList.size(); i++) {
                    String userId = userIdList.get(i);
                    buffer.append(userId);
                    buffer.append(",");
                }
                String totalUserId = buffer.toString();
                if (!TextUtils.isEmpty(totalUserId)) {
                    ApiClient.batchSayHello(totalUserId.substring(0, totalUserId.length() - 1), new ApiCallback<BaseModel>() {
                        @Override
                        public void onSuccess(BaseModel baseModel, boolean empty) {
                            //打招呼成功
                        }

                        @Override
                        public void onFailure(String message, boolean noNetwork) {

                        }
                    });
                }
                dialog.dismiss();

            }
        });
    }

    /**
     * Success notice that can only be closed with its button. flag 1 shows num as diamonds and
     * adds it to the stored balance; flag 2 shows VIP and marks the user as VIP. Any other flag
     * leaves the count and service labels unset.
     */
    public static void showPaySuccessDialog(Context context, String num, String price, int flag, int reservedFlag) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_succed, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tvHowMay = view.findViewById(R.id.pay_succed_tv_howmaney);
        TextView tvServer = view.findViewById(R.id.pay_succed_tv_howmaney_fuwu);
        TextView tvTotal = view.findViewById(R.id.pay_succed_tv_howmaney_yuan);
        TextView tvTime = view.findViewById(R.id.pay_succed_tv_howmaney_time);
        Button btn = view.findViewById(R.id.pay_succed_btn_sure);

        //花费多少元
        tvTotal.setText(context.getString(R.string.money) + price + context.getString(R.string.money));

        if (flag == 1) {    //钻石
            tvHowMay.setText(num);
            tvServer.setText(context.getString(R.string.number_diamonds));

            // num must parse as an integer, or Integer.parseInt throws NumberFormatException.
            // Example: stored balance 100 and num "50" saves 150.
            PayPreference.saveDionmadsNum(PayPreference.getDionmadsNum() + Integer.parseInt(num));
        } else if (flag == 2) {    //vip
            tvHowMay.setText(num);
            tvServer.setText("VIP");

            UserPreference.setIsVip(true);
        }

        // Shows the moment the dialog was built, formatted by DateTimeUtil.
        String time = DateTimeUtil.convertTimeMillis2String(System.currentTimeMillis());
        tvTime.setText(time);

        // Closing posts FinishWxActivity on the default EventBus so subscribers can close the pay
        // screen.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventBus.getDefault().post(new FinishWxActivity());
            }
        });
        // The cast requires context to be an Activity, or ClassCastException is thrown. Nothing is
        // shown if that activity is already finishing.
        if (!((Activity) context).isFinishing()) {
            showDialogAtBottom(context, dialog, view);
        }
    }


    /**
     * Failure notice that cannot be cancelled by back or outside touch. Both of its buttons
     * dismiss it and post FinishWxActivity.
     */
    public static void showPayFailedDialog(final Context context, final int flag) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_faild, null);
        dialog.setContentView(view);
        TextView tvHowMay = view.findViewById(R.id.pay_faild_tv_lianxi);
        Button btn = view.findViewById(R.id.pay_faild_btn_sure);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For flag 2, the stored video-call peer is read. If its account is not "0",
                // FinishVideoToChatActivityEvent is posted with the stored id parsed as a long,
                // which throws NumberFormatException if the id is not numeric.
                if(flag==2){
                    String videoCallAccount = DataPreference.getVideoCallAccount();
                    String userId = DataPreference.getVideoCallId();
                    String userIcon = DataPreference.getVideoCallImageUrl();
                    String nickName = DataPreference.getVideoCallName();
                    if (!videoCallAccount.equals("0")) {
                        EventBus.getDefault().post(new FinishVideoToChatActivityEvent(Long.parseLong(userId), videoCallAccount, nickName, userIcon, 0));
                    }
                }
                dialog.dismiss();
                EventBus.getDefault().post(new FinishWxActivity());
            }
        });
        // The contact text opens ChatActivity with fixed id values, the kefu_desc string and the
        // stored system icon, then closes the notice.
        tvHowMay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchHelper.getInstance().launch(context, ChatActivity.class, new ChatParams(10000L, "100010000", context.getString(R.string.kefu_desc), DataPreference.getSystemIcon(), 0));
                dialog.dismiss();
                EventBus.getDefault().post(new FinishWxActivity());
            }
        });
        if (!((Activity) context).isFinishing()) {
            showDialogAtBottom(context, dialog, view);
        }

    }

    /**
     * Bottom-anchored sheet: screen width minus 16dp, 8dp above the bottom edge, with the slide
     * animation. The MarginLayoutParams cast works because setContentView has already placed the
     * view in the window's content frame. Outside-touch cancel is turned off here, even if a
     * caller enabled it earlier.
     */
    private static void showDialogAtBottom(Context context, Dialog dialog, View contentView) {
        ViewGroup.MarginLayoutParams viewLp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        viewLp.width = context.getResources().getDisplayMetrics().widthPixels - DialogHelper.dpToPx(context, 16);
        viewLp.bottomMargin = DialogHelper.dpToPx(context, 8);
        contentView.setLayoutParams(viewLp);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Same layout and animation as showDialogAtBottom, except that a touch outside cancels the
     * sheet.
     */
    private static void showDismissableDialog(Context context, Dialog dialog, View view) {
        ViewGroup.MarginLayoutParams viewLp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        viewLp.width = context.getResources().getDisplayMetrics().widthPixels - DialogHelper.dpToPx(context, 16);
        viewLp.bottomMargin = DialogHelper.dpToPx(context, 8);
        view.setLayoutParams(viewLp);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Only swaps the selected and unselected backgrounds. Callers set payType themselves.
     */
    private static void updatePayTabSelection(RelativeLayout wxTab, RelativeLayout alipayTab, boolean wxSelected) {
        if (wxSelected) {
            wxTab.setBackgroundResource(R.drawable.all_pay_selected);
            alipayTab.setBackgroundResource(R.drawable.all_pay_un_selected);
        } else {
            alipayTab.setBackgroundResource(R.drawable.all_pay_selected);
            wxTab.setBackgroundResource(R.drawable.all_pay_un_selected);
        }
    }

    private static void bindDismissButton(final Dialog dialog, ImageView onekeyPurchaseClose) {
        onekeyPurchaseClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Each tap sets the highlight and the static payType, so whichever tab was tapped last decides
     * the channel.
     */
    private static void bindPayTabClicks(final RelativeLayout weixinTab, final RelativeLayout alipayTab) {
        weixinTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePayTabSelection(weixinTab, alipayTab, true);
                payType = 1;
            }
        });

        alipayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePayTabSelection(weixinTab, alipayTab, false);
                payType = 2;
            }
        });
    }

    /**
     * On click, the sheet closes and an order is requested for the stored user id and the static
     * serviceId. The statics are read at click time, not when the listener is bound. dicts picks
     * the lookup index: 1 uses selectedIndex, 2 uses vipDictIndex, 3 uses thirdDictIndex. The
     * reservedFlag parameter hides the static field of the same name.
     */
    private static void bindPayButton(final Context context, final WebView webView, final Dialog dialog, Button btnSure, final List<PayDict> payDicts, final int dicts, final int reservedFlag) {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (payType == 2) { //支付宝
                    // payType 2 requests an Alipay order. A null AlipayInfo, a failure, or a dicts
                    // value outside 1 to 3 ends without starting a payment.
                    ApiClient.getAlipayOrder(UserPreference.getId(), serviceId, new ApiCallback<AlipayInfo>() {
                        @Override
                        public void onSuccess(AlipayInfo alipayInfo, boolean empty) {
                            if (alipayInfo != null) {
                                if (dicts == 1) {//如果是钻石计费点
                                    AlipayManager.getInstance().pay(context, alipayInfo.getAliPayOrder(), payDicts.get(selectedIndex).getServiceName(), payDicts.get(selectedIndex).getPrice(), dicts, reservedFlag);
                                } else if (dicts == 2) {
                                    AlipayManager.getInstance().pay(context, alipayInfo.getAliPayOrder(), payDicts.get(vipDictIndex).getServiceName(), payDicts.get(vipDictIndex).getPrice(), dicts, reservedFlag);
                                } else if (dicts == 3) {
                                    AlipayManager.getInstance().pay(context, alipayInfo.getAliPayOrder(), payDicts.get(thirdDictIndex).getServiceName(), payDicts.get(thirdDictIndex).getPrice(), dicts, reservedFlag);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message, boolean noNetwork) {

                        }
                    });

                } else {    //微信
                    ApiClient.getWeChatPay(UserPreference.getId(), serviceId, new ApiCallback<WeChatInfo>() {

                        @Override
                        public void onSuccess(WeChatInfo weChatInfo, boolean cached) {
                            if (weChatInfo != null) {
                                Log.e("weixinpayorder:", "Referer:" + weChatInfo.getReferer() + "\ntype:" + weChatInfo.getType()
                                        + "\nweburl:" + weChatInfo.getWebUrl() + "\nAppid:" + weChatInfo.getAppid());
                                // type "1" opens WXPayEntryActivity with the order in "orderInf"
                                // plus the type, serviceName, price and paySource extras for the
                                // chosen dicts. type "2" loads an H5 pay page in the sheet's
                                // WebView. Any other value, including null, does nothing.
                                String type = weChatInfo.getType();
                                if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                                    Intent intent = new Intent(context, WXPayEntryActivity.class);
                                    if (dicts == 1) {//如果是钻石计费点
                                        String money = payDicts.get(selectedIndex).getServiceName();
                                        String price = payDicts.get(selectedIndex).getPrice();
                                        intent.putExtra("type", 1);
                                        intent.putExtra("serviceName", money);
                                        intent.putExtra("price", price);
                                        intent.putExtra("paySource", reservedFlag);
                                    } else if (dicts == 2) {//如果是vip计费点
                                        String money = payDicts.get(vipDictIndex).getServiceName();
                                        String price = payDicts.get(vipDictIndex).getPrice();
                                        intent.putExtra("type", 2);
                                        intent.putExtra("serviceName", money);
                                        intent.putExtra("price", price);
                                        intent.putExtra("paySource", reservedFlag);
                                    } else if (dicts == 3) {//如果是其他服务计费点
                                        String money = payDicts.get(thirdDictIndex).getServiceName();
                                        String price = payDicts.get(thirdDictIndex).getPrice();
                                        intent.putExtra("type", 3);
                                        intent.putExtra("serviceName", money);
                                        intent.putExtra("price", price);
                                        intent.putExtra("paySource", reservedFlag);
                                    }
                                    intent.putExtra("orderInf", weChatInfo.getWeixinPayOrder());
                                    context.startActivity(intent);
                                } else if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                                    //webview加载前设置
                                    webView.getSettings().setJavaScriptEnabled(true);//支持js代码
                                    //开启DOM storage
                                    webView.getSettings().setDomStorageEnabled(true);
                                    // An empty Referer or URL shows a toast, but loadPayWebPage is
                                    // still called.
                                    if (TextUtils.isEmpty(weChatInfo.getReferer())) {
                                        ToastUtil.showLongToast(context, "网络不给力～");
                                    } else if (TextUtils.isEmpty(weChatInfo.getWebUrl())) {
                                        ToastUtil.showLongToast(context, "网络不给力～");
                                    }
                                    loadPayWebPage(context, webView, weChatInfo.getReferer(), weChatInfo.getWebUrl());
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message, boolean noNetwork) {

                        }
                    });

                }
            }
        });
    }

    /**
     * Loads url with refer as its Referer header, then installs a client that routes the page's
     * own navigations.
     */
    private static void loadPayWebPage(final Context context, WebView webView, final String refer, String url) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", refer);
        webView.loadUrl(url, extraHeaders);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截url并判断是普通链接还是支付链接
                if (webPayState == 0) { //只处理第一次跳转
                    webPayState = 1;
                } else {
                    return true;    //拦截url地址
                }
                // Returning false for a null URL leaves the navigation to the WebView.
                if (url == null) {
                    return false;
                }
                try {

                    // Pay-scheme links go to an external app through ACTION_VIEW. If no app
                    // handles them, startActivity throws and the catch below returns true, so the
                    // view stays put.
                    if (url.startsWith("weixin://wap/pay?")) {
                        // 微信支付链接交给本地应用打开
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); //这里重新构造了一个Intent,通过这个Intent去唤起微信
                        context.startActivity(intent);
                        return true;
                    } else if (url.startsWith("https://wx.tenpay.com")) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", refer);
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }

                //其余的URL全部本地加载
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of continuing.
                handler.cancel();//证书错误时不继续加载
            }
        });
    }

    /**
     * applyDimension multiplies dp by the display density, and the cast truncates the result. For
     * example, 16dp at density 2.75 gives 44, and 5dp gives 13.75, which becomes 13.
     */
    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
