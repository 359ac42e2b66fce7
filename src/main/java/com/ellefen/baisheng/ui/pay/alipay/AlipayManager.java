/*
 * Runs an Alipay payment off the main thread and reacts to the outcome on a handler. pay stores
 * the caller's context and goods details in static fields. It then starts a thread that blocks in
 * PayTask.payV2 and posts the result map back as a message with what set to 1. handleMessage wraps
 * the map in PayResult. On status "9000" it posts a PaySuccessEvent, reports the goods id through
 * ApiClient.userActiveTag and shows the success dialog; otherwise it shows the failure dialog. The
 * fields are static, so a second pay call before the first result arrives replaces the details the
 * handler will use.
 */
package com.ellefen.baisheng.ui.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ellefen.baisheng.common.AgoraHelper;
import com.ellefen.baisheng.common.DialogHelper;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.PayResult;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.PaySuccessEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlipayManager {
    private static AlipayManager instance;
    /**
     * Static, so the writes through this in pay land in state shared by every instance, and the
     * handler reads it later on its own thread.
     */
    private static Context context;
    /**
     * These defaults hold only until pay first runs, because pay overwrites all five fields.
     */
    private static int payType = 1;
    private static String goodsName = "";
    private static String goodsDesc = "";
    private static int goodsId = 6;

    public static AlipayManager getInstance() {
        // 单例模式，这里注意加锁
        if (instance == null) {
            synchronized (AgoraHelper.class) {
                // The second null check inside the lock means two threads that both saw null still
                // create just one instance.
                if (instance == null) {
                    instance = new AlipayManager();
                }
            }
        }
        return instance;
    }
    /**
     * orderInfo goes unchanged to payV2, and giftId is stored as goodsId, which is the value
     * reportOrder and the success dialog receive.
     */
    public void pay(Context context, final String orderInfo, String goodsName, String goodsDesc, int payType, int giftId) {

        this.context = context;
        this.payType = payType;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.goodsId = giftId;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                // The cast requires the context given to pay to be an Activity; any other Context
                // throws ClassCastException on the worker thread.
                PayTask alipay = new PayTask((Activity) AlipayManager.this.context);
                // payV2 blocks until the payment flow returns, which is why it runs on its own
                // thread and not the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Sends the map to handler, so the result is handled and the dialogs shown on the
                // handler's looper thread rather than this worker.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Bound to the looper of the thread that first constructs the manager, which is where
     * handleMessage runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Map map = (Map) msg.obj;
                PayResult payResult = new PayResult(map);
                String resultStatus = payResult.getResultStatus();
                if (resultStatus.equals("9000")) {
                    //支付成功
                    if (context == null)
                        return;
                    // Subscribers receive the event before the report request is made and before
                    // the dialog opens.
                    EventBus.getDefault().post(new PaySuccessEvent());
                    // Sends goodsId as text, and its outcome does not affect the dialog that
                    // follows.
                    reportOrder(String.valueOf(goodsId));

                    DialogHelper.showPaySuccessDialog(context, goodsName, goodsDesc, payType, goodsId);
                } else {
                    if (context == null) {
                        return;
                    }
                    // Every status other than "9000" ends here, with no event posted and no report
                    // sent.
                    DialogHelper.showPayFailedDialog(context, 1);
                }
            }
        }
    };
    /**
     * Both callbacks are empty, so a failed report is neither retried nor shown to the user.
     */
    private static void reportOrder(String orderId) {
        ApiClient.userActiveTag(UserPreference.getId(),"","",orderId, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, boolean isNetError) {

            }

            @Override
            public void onFailed(String msg, boolean isNetError) {

            }
        });

    }


}
