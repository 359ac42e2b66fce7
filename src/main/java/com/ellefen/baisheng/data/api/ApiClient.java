/*
 * Wraps each backend endpoint of the app in a static method. The method posts to the platform
 * server, or to the pay server for order creation, and reports the result through an ApiCallback.
 * Every method checks connectivity with NetUtil first and calls onFailed right away, without
 * sending anything, when no network is available. Most requests send the platform JSON from
 * PlatformPreference as a header and add a sign parameter from CommonUtil.buildSignature, computed
 * over the request values joined in a fixed order, so a header value and its place in the
 * signature input must always change together. Responses are judged by their isSucceed code, where
 * "1" is success. The callback's boolean flags the no-network case on failure paths and a "-8"
 * code on success paths.
 */
package com.ellefen.baisheng.data.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.common.AgoraHelper;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.model.AgoraChannelKey;
import com.ellefen.baisheng.data.model.AgoraToken;
import com.ellefen.baisheng.data.model.AlipayInfo;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.BlockBean;
import com.ellefen.baisheng.data.model.CallRecord;
import com.ellefen.baisheng.data.model.CallVideo;
import com.ellefen.baisheng.data.model.ChangePassword;
import com.ellefen.baisheng.data.model.CharmandAndDranking;
import com.ellefen.baisheng.data.model.CheckStatus;
import com.ellefen.baisheng.data.model.FindPassword;
import com.ellefen.baisheng.data.model.FollowUser;
import com.ellefen.baisheng.data.model.GiftsDictiorary;
import com.ellefen.baisheng.data.model.HostAutoReplyBean;
import com.ellefen.baisheng.data.model.IncomeRecordList;
import com.ellefen.baisheng.data.model.LocationInfo;
import com.ellefen.baisheng.data.model.Login;
import com.ellefen.baisheng.data.model.MyInfo;
import com.ellefen.baisheng.data.model.NickName;
import com.ellefen.baisheng.data.model.PayWay;
import com.ellefen.baisheng.data.model.PurchaseHowMoneyDionmads;
import com.ellefen.baisheng.data.model.Register;
import com.ellefen.baisheng.data.model.ResultMessageType;
import com.ellefen.baisheng.data.model.SearchUserList;
import com.ellefen.baisheng.data.model.SendGiftsType;
import com.ellefen.baisheng.data.model.SendVideoOrVoice;
import com.ellefen.baisheng.data.model.SendVideoOrVoiceHostInfor;
import com.ellefen.baisheng.data.model.Switch;
import com.ellefen.baisheng.data.model.TUserVideoShow;
import com.ellefen.baisheng.data.model.UpLoadMyInfo;
import com.ellefen.baisheng.data.model.UpLoadMyPhoto;
import com.ellefen.baisheng.data.model.UploadInfoParams;
import com.ellefen.baisheng.data.model.UserDetailforOther;
import com.ellefen.baisheng.data.model.VideoHeartBeat;
import com.ellefen.baisheng.data.model.VideoSquareList;
import com.ellefen.baisheng.data.model.VideoStop;
import com.ellefen.baisheng.data.model.WeChatInfo;
import com.ellefen.baisheng.data.model.WithdrawBean;
import com.ellefen.baisheng.data.model.WithdrawRecordList;
import com.ellefen.baisheng.data.preference.PlatformPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.google.gson.Gson;
import com.ellarex.library.net.NetUtil;
import com.ellarex.okhttp.HttpUtils;
import com.ellarex.okhttp.callback.FileCallback;
import com.ellarex.okhttp.callback.ModelCallback;
import com.ellarex.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * Holds no per-request state: every method is static and builds a fresh request. Almost all of
 * them follow one shape: connectivity check, then reset(), then a POST with URL, sign and headers,
 * then a mapping of the response code onto onSuccess or onFailed. Failure messages are either
 * null, leaving the caller to choose its own text, or a string resource resolved through the
 * shared context.
 */
public class ApiClient {
    /**
     * Captured once when the class is first loaded and never reassigned. Whatever getAppContext
     * returns at that moment is used by every method, both for the connectivity check and for
     * resolving error strings.
     */
    private static Context appContext=BaseApplication.getAppContext();

    // 每次请求前调用，目前不做任何处理
    private static void reset() {
    }


    /**
     * 初始化请求
     */
    public static void initApp(final ApiCallback<String> callback) {
        // The raw response body goes to onSuccess with no isSucceed check, so the caller must
        // parse it and decide for itself whether initialisation worked. A transport error reports
        // a null message with the flag false.
        if (NetUtil.isNetworkAvailable(appContext)) {
                reset();
                // Only the platform JSON is sent, so the signature input is that string alone. The
                // same getPlatformJsonString value appears in both the sign parameter and the
                // header, and the two must stay identical.
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/sys/init.json")
                        .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {

                                callback.onFailed(null,false);
                            }

                            @Override
                            public void onResponse(String response, int id) {

                                callback.onSuccess(response,false);
                            }
                        });
        }else{
            // No request is made. The flag true with a null message lets the caller show its own
            // no-network text.
            callback.onFailed(null,true);
        }
    }

    /**
     * 验证客户端激活状态
     */
    public static void checkActivation(final ApiCallback<BaseModel> callback) {
         // Same request shape as initApp, but the library's ModelCallback hands back a BaseModel
         // so the status code can be checked here.
         if(NetUtil.isNetworkAvailable(appContext)){
                 reset();
                     HttpUtils.post()
                             .url("http://server.example:9092/apolloplatform/sys/clientactivation.json")
                             .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                             .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                         .build()
                         .execute(new ModelCallback<BaseModel>() {
                             @Override
                             public void onError(Call call, Exception exception, int id) {
                                 callback.onFailed(null, false);
                             }

                             @Override
                             public void onResponse(BaseModel response, int id) {
                                 // Writing the literal first in equals keeps a missing isSucceed
                                 // from throwing. A null or any other code falls through to
                                 // onFailed with no message and the flag false.
                                 if( "1".equals(response.getIsSucceed())|| "2".equals(response.getIsSucceed())){
                                    //正常和重复
                                     callback.onSuccess(response,false);
                                 }else{
                                     callback.onFailed(null,false);
                                 }
                             }
                         });

         }else  callback.onFailed(null,true);
     }

    /**
     * 注册
     *
     * @param nickname 昵称
     * @param gender   true 传 0，false 传 1
     * @param age      年龄
     */
    public static void register(String nickname, boolean gender, String age , final ApiCallback<Register> callback) {

        // The boolean gender is turned into a string flag, true to "0" and false to "1". The same
        // ternary feeds both the header and the signature, so the two stay in step.
        if(NetUtil.isNetworkAvailable(appContext)){

                reset();
                // The push registration id kept in UserPreference travels as the pushToken header
                // but is not part of the signature input.
                String regId= UserPreference.getRegid();
                // The signature input is age, then the gender flag, then nickName, then the
                // platform JSON. This matches the alphabetical order of the header names with
                // pushToken left out. For age "22", gender true and nickname "a" it begins "220a"
                // followed by the platform JSON.
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/user/register.json")
                        .addParams("sign", CommonUtil.buildSignature(age + (gender ? "0" : "1") + nickname + PlatformPreference.getPlatformJsonString()))
                        .addHeader("age", age)
                        .addHeader("gender", gender ? "0" : "1")
                        .addHeader("nickName", nickname)
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .addHeader("pushToken",regId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                // Transport failures are logged under a fixed tag before the
                                // register_error text is returned with the flag false.
                                Log.e("AAAAAAA", "onError: "+exception.toString() );
                                callback.onFailed(appContext.getString(R.string.register_error),false);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("AAAAAAA", "onSuccess: "+response );
                                // The body is parsed by hand with Gson into Register instead of
                                // through ModelCallback. Only isSucceed "1" reaches onSuccess; any
                                // other code yields the register_error text.
                                if(!TextUtils.isEmpty(response)){
                                    Gson gson=new Gson();
                                    Register register=gson.fromJson(response,Register.class);
                                    if(register!=null){
                                        if("1".equals(register.getIsSucceed())){
                                            callback.onSuccess(register,false);
                                        }
                                        else {
                                            callback.onFailed(appContext.getString(R.string.register_error),false);
                                        }
                                    }
                                }
                            }

                        });
           }else callback.onFailed(null,true);
    }

    /**
     *登录
     * @param account 帐号
     * @param password 密码
     * @param callback
     */
    public static void login(String account, String password, final ApiCallback< Login> callback){
        // Credentials and the push token go out as headers. The response carries a Login model
        // whose msg field may hold the server's own error text.
        if(NetUtil.isNetworkAvailable(appContext)){
                reset();
                String regId= UserPreference.getRegid();
                // Signature input is account, then password, then the platform JSON. pushToken is
                // sent but left out of it, as in register.
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/user/login.json")
                        .addParams("sign", CommonUtil.buildSignature(account + password + PlatformPreference.getPlatformJsonString()))
                        .addHeader("pushToken",regId)
                        .addHeader("account", account)
                        .addHeader("password", password)
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .build()
                        .execute(new StringCallback() {
                              @Override
                              public void onError(Call call, Exception exception, int id) {
                                  callback.onFailed(appContext.getString(R.string.login_error),false);
                              }

                              @Override
                              public void onResponse(String response, int id) {
                                  // The body is decoded with Gson into Login. Only the code "1"
                                  // counts as a successful login.
                                  if(!TextUtils.isEmpty(response)){
                                      Gson gson=new Gson();
                                      Login login=gson.fromJson(response,Login.class);
                                      if("1".equals(login.getIsSucceed())){
                                          callback.onSuccess(login,false);
                                      }else{
                                          // The server's msg is preferred for the error shown to
                                          // the user. When it is null or empty the login_error
                                          // resource is used, so a reply with isSucceed "0" and an
                                          // empty msg still produces readable text.
                                          callback.onFailed(TextUtils.isEmpty(login.getMsg()) ? appContext.getString(R.string.login_error) : login.getMsg(), false);
                                      }
                                  }
                                }
                        });

        }else  callback.onFailed(null,true);
    }

    /**
     * 获取找回密码所需要信息
     *
     * @param callback
     */
    public static void findPassword(final ApiCallback<FindPassword> callback) {
        // Fetches the data needed for password recovery, signing only the platform JSON.
        if (NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/user/getpwd.json")
                        .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .build()
                        .execute(new ModelCallback<FindPassword>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(appContext.getString(R.string.find_pwd_error), false);
                            }

                            @Override
                            public void onResponse(FindPassword response, int id) {
                                // The model is passed on whatever its isSucceed value is, so
                                // callers must read its code themselves.
                                callback.onSuccess(response, false);
                            }
                        });

     }else {

            // Unlike most methods, the no-network path still supplies a message, find_pwd_error,
            // together with the flag true.
            callback.onFailed(appContext.getString(R.string.find_pwd_error), true);
        }

    }

    /**
     * 获取首页形象审核和模式切换开关
     *
     * @param callback
     */
    public static void switchStatus(final ApiCallback<BaseModel> callback) {
        // Reads the switches that decide the home screen behaviour. Errors reuse the
        // find_pwd_error text, and a parsed response is never checked for its code here.
        if (NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/user/switch.json")
                        .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .build()
                        .execute(new ModelCallback<BaseModel>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(appContext.getString(R.string.find_pwd_error), false);
                            }

                            @Override
                            public void onResponse(BaseModel response, int id) {
                                callback.onSuccess(response, false);
                            }
                        });

        }else {
            callback.onFailed(appContext.getString(R.string.find_pwd_error), true);
        }
    }

    /**
     * 上传regid （推送id）
     *
     * @param pushToken
     * @param type
     * @param callback
     */
    public static void receivePushToken(final String pushToken, final String type, final ApiCallback<BaseModel> callback) {
        // Registers the push token with the server. No sign parameter is built; only platformInfo,
        // pushToken and type are sent as headers.
        if (NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()

                        .url("http://server.example:9092/apolloplatform/user/receivepushtoken.json")
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .addHeader("pushToken", pushToken)
                        .addHeader("type", type)
                        .build()
                        .execute(new ModelCallback<BaseModel>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(appContext.getString(R.string.find_pwd_error), false);
                            }

                            @Override
                            public void onResponse(BaseModel response, int id) {
                                // Any parsed response is treated as success, so a server refusal
                                // reaches the caller through onSuccess and must be read from the
                                // model.
                                callback.onSuccess(response, false);
                            }
                        });

        }else {
            callback.onFailed(appContext.getString(R.string.find_pwd_error), true);
        }
    }

    /**
     * 搜索
     *
     * @param url
     * @param pageNum
     * @param pageSize
     * @param criteria
     * @param callback
     */
    public static void searchUsers(final String url,final int pageNum, final String pageSize, final String criteria, final ApiCallback<SearchUserList> callback) {
        // The endpoint URL comes from the caller, so one method serves several search lists that
        // share this request and response shape. A null or empty criteria becomes "" in both the
        // header and the signature.
        if(NetUtil.isNetworkAvailable(appContext)){
                reset();
                // Signature input is criteria, pageNum, pageSize, then the platform JSON. For
                // criteria null, pageNum 2 and pageSize "20" it starts with "220". pageNum is
                // converted with String.valueOf so the header and the signature carry the same
                // text.
                HttpUtils.post()
                        .url(url)
                        .addParams("sign", CommonUtil.buildSignature((TextUtils.isEmpty(criteria) ? "" : criteria)+String.valueOf(pageNum)+ pageSize + PlatformPreference.getPlatformJsonString()))
                        .addHeader("criteria", TextUtils.isEmpty(criteria) ? "" : criteria)
                        .addHeader("pageNum",String.valueOf(pageNum))
                        .addHeader("pageSize", pageSize)
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .build()
                        .execute(new ModelCallback<SearchUserList>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                  callback.onFailed(null, false);
                            }

                            @Override
                            public void onResponse(SearchUserList response, int id) {
                                  // "1" goes to onSuccess with the flag false, and "-8" goes to
                                  // onSuccess with the flag true, so callers tell them apart by
                                  // the flag. Every other code becomes onFailed with no message.
                                  if("1".equals(response.getIsSucceed())){
                                      callback.onSuccess(response,false);
                                  }else if(("-8").equals(response.getIsSucceed())) {
                                      callback.onSuccess(response,true);
                                  }else  callback.onFailed(null, false);
                            }

                        });

        }else{
            callback.onFailed(null,true);
        }
    }
    /**
     * 排行榜
     *
     * @param url
     * @param callback
     */
    public static void getCharmRanking(final String url, final ApiCallback<CharmandAndDranking> callback) {
        // The ranking URL is supplied by the caller, so different ranking boards share this
        // method. Only the platform JSON is signed.
        if(NetUtil.isNetworkAvailable(appContext)){
                reset();
                HttpUtils.post()
                        .url(url)
                        .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .build()
                        .execute(new ModelCallback<CharmandAndDranking>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(null, false);
                            }

                            @Override
                            public void onResponse(CharmandAndDranking response, int id) {
                                // Uses the same three-way code mapping as searchUsers: "1" gives
                                // success with false, "-8" gives success with true, anything else
                                // fails.
                                if("1".equals(response.getIsSucceed())){
                                    callback.onSuccess(response,false);
                                }else if(("-8").equals(response.getIsSucceed())) {
                                       callback.onSuccess(response,true);
                                }else  callback.onFailed(null, false);
                            }
                        });

        }else callback.onFailed(null,true);
    }
    /**
     * 获得礼物详单
     *
     * @param callback
     */
    public static void getGifts(final ApiCallback<String> callback) {
        // The caller receives the raw JSON string rather than a model. The body is decoded into
        // GiftsDictiorary here only to read its status code.
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/gift/getgifts.json")
                    .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null, false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Parsing with Gson happens before the code is checked. On success it
                            // is the original response string that is forwarded, not the decoded
                            // object.
                            if (!TextUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                GiftsDictiorary gifts = gson.fromJson(response, GiftsDictiorary.class);
                                if (gifts != null) {
                                    if ("1".equals(gifts.getIsSucceed())) {
                                        callback.onSuccess(response, false);
                                    } else if (("-8").equals(gifts.getIsSucceed())) {
                                        callback.onSuccess(response, true);

                                    } else callback.onFailed(null, false);
                                }
                            }

                        }
                    });

        }else callback.onFailed(null,true);
    }


    /**
     * 送礼物
     *
     * @param remoteUid
     * @param giftId
     * @param count
     * @param callback
     */
    public static void sendGift(final String remoteUid, final String giftId, final String count, final ApiCallback<SendGiftsType> callback) {
        // Sends count gifts of giftId to remoteUid. Signature input is count, giftId, the platform
        // JSON, then remoteUid, which is the alphabetical order of the header names.
        if(NetUtil.isNetworkAvailable(appContext)){
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/gift/sendgift.json")
                        .addParams("sign", CommonUtil.buildSignature(count + giftId + PlatformPreference.getPlatformJsonString()+remoteUid))
                        .addHeader("count",count)
                        .addHeader("giftId", giftId)
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .addHeader("remoteUid",remoteUid)
                        .build()
                        .execute(new ModelCallback<SendGiftsType>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(null, false);
                            }
                            @Override
                            public void onResponse(SendGiftsType response, int id) {
                                // Uses the shared three-way mapping, where "-8" is still delivered
                                // through onSuccess but with the flag true.
                                if("1".equals(response.getIsSucceed())){
                                    callback.onSuccess(response,false);
                                }else if(("-8").equals(response.getIsSucceed())) {
                                    callback.onSuccess(response,true);
                                }else  callback.onFailed(null, false);
                            }
                        });

        }else callback.onFailed(null,true);
    }

    /**
     * 解锁收礼照片或视频
     *
     * @param msgId
     * @param giftId
     * @param callback
     */
    public static void unlockMessage(final String msgId, final String giftId, final String remoteUid, final ApiCallback<ResultMessageType> callback) {
        // fromType is fixed to "2", and that constant also leads the signature input, followed by
        // giftId, msgId, the platform JSON and remoteUid. Changing the constant requires changing
        // both places.
        if(NetUtil.isNetworkAvailable(appContext)){
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/gift/unlockmessage.json")
                        .addParams("sign", CommonUtil.buildSignature( "2" + giftId + msgId +PlatformPreference.getPlatformJsonString()+remoteUid))
                        .addHeader("msgId",msgId)
                        .addHeader("fromType","2")
                        .addHeader("giftId", giftId)
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .addHeader("remoteUid",remoteUid)
                        .build()
                        .execute(new ModelCallback<ResultMessageType>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(null, false);
                            }
                            @Override
                            public void onResponse(ResultMessageType response, int id) {
                                // Same three-way mapping as sendGift.
                                if("1".equals(response.getIsSucceed())){
                                    callback.onSuccess(response,false);
                                }else if(("-8").equals(response.getIsSucceed())) {
                                    callback.onSuccess(response,true);
                                }else  callback.onFailed(null, false);
                            }
                        });

        }else callback.onFailed(null,true);
    }

    /**
     * 上传位置信息
     *
     * @param locationInfo
     * @param callback
     */
    public static void uploadLocation(final LocationInfo locationInfo, final ApiCallback<BaseModel> callback) {
        // Sends the location serialised by CommonUtil.toLocationJson as a header. This request
        // carries no sign parameter.
        if(NetUtil.isNetworkAvailable(appContext)){
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/sys/uploadlocation.json")
                        .addHeader("locationInfo",  CommonUtil.toLocationJson(locationInfo))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .build()
                        .execute(new ModelCallback<BaseModel>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                // Both transport errors and non-"1" codes return the location_fail
                                // text. The no-network branch instead returns a null message with
                                // the flag true.
                                callback.onFailed(appContext.getString(R.string.location_fail), false);

                            }
                            @Override
                            public void onResponse(BaseModel response, int id) {
                                if("1".equals(response.getIsSucceed())){
                                    callback.onSuccess(response,false);
                                }else callback.onFailed(appContext.getString(R.string.location_fail), false);
                            }
                        });

        }else callback.onFailed(null,true);
    }

    /**
     * 获取拨打记录
     *
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void getCallRecords(final int pageNum, final String pageSize, final ApiCallback<CallRecord> callback) {
        // pageNum is an int and is converted once for the header. Inside the signature it is
        // converted by String.valueOf, giving for example "1" + "20" + the platform JSON for page
        // 1 of 20.
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/chat/getcallrecords.json")
                    .addParams("sign", CommonUtil.buildSignature(String.valueOf(pageNum) + pageSize + PlatformPreference.getPlatformJsonString()))
                    .addHeader("pageNum", String.valueOf(pageNum))
                    .addHeader("pageSize", pageSize)
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<CallRecord>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null, false);
                        }

                        @Override
                        public void onResponse(CallRecord response, int id) {
                            // "1" gives success with false, "-8" gives success with true, and any
                            // other code is a failure with no message.
                            if("1".equals(response.getIsSucceed())){
                                callback.onSuccess(response,false);
                            }else if("-8".equals(response.getIsSucceed())){
                                callback.onSuccess(response,true);
                            }else{
                                callback.onFailed(null,false);
                            }

                        }
                    });
        }else{
            callback.onFailed(null,true);
        }
    }

    /**
     * 拨号
     *
     * @param callType
     * @param remoteUid
     * @param isExchange
     * @param callback
     */
    public static void callDial(final String callType, final String remoteUid, final String isExchange, final ApiCallback<PurchaseHowMoneyDionmads> callback) {
        // The isExchange argument is sent as the fromType header. The signature input is callType,
        // the platform JSON and remoteUid, so fromType is not part of it.
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/chat/calldial.json")
                    .addParams("sign", CommonUtil.buildSignature(callType + PlatformPreference.getPlatformJsonString() +remoteUid))
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addHeader("remoteUid", remoteUid)
                    .addHeader("fromType", isExchange)
                    .addHeader("callType", callType)
                    .build()
                    .execute(new ModelCallback<PurchaseHowMoneyDionmads>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                              callback.onFailed(null, false);
                        }

                        @Override
                        public void onResponse(PurchaseHowMoneyDionmads response, int id) {
                            // Both "1" and "-8" go to onSuccess with the flag false, so the flag
                            // does not separate them here. A caller that needs the difference must
                            // read the code from the PurchaseHowMoneyDionmads model.
                            if("1".equals(response.getIsSucceed()) ||response.getIsSucceed().equals("-8")){
                                    callback.onSuccess(response,false);
                            }else{
                                callback.onFailed(null,false);
                            }
                        }
                    });
        }else{
            callback.onFailed(null,true);
        }
    }

    /**
     * 接听
     *
     * @param callType
     * @param remoteUid
     * @param isExchange
     * @param callback
     */
    public static void callAnswer(final String callType, final String remoteUid, final String isExchange, final ApiCallback<PurchaseHowMoneyDionmads> callback) {
        // Unlike callDial, the fromType value is included in the signature. The order is callType,
        // isExchange, the platform JSON, then remoteUid.
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/chat/callanswer.json")
                    .addParams("sign", CommonUtil.buildSignature(callType+isExchange+PlatformPreference.getPlatformJsonString()+remoteUid))
                    .addHeader("remoteUid", String.valueOf(remoteUid))
                    .addHeader("callType",callType)
                    .addHeader("fromType", isExchange)
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<PurchaseHowMoneyDionmads>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            // Transport errors are logged with the exception text before being
                            // reported.
                            Log.e("AAAAA","callanswer错误="+exception.toString());
                             callback.onFailed(null, false);
                        }

                        @Override
                        public void onResponse(PurchaseHowMoneyDionmads response, int id) {
                            Log.e("AAAAA","callanswer--错误=="+response.getIsSucceed());

                            // Only "1" counts as an answered call here; "-8" is treated as a
                            // failure, unlike in callDial.
                            if("1".equals(response.getIsSucceed())){
                                callback.onSuccess(response,false);
                            }else{
                                callback.onFailed(null,false);
                            }
                        }
                    });
        }else{
            callback.onFailed(null,true);
        }
    }

    /**
     * 获取关注列表
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void  getFollowPage(final String pageNum,final String pageSize, final ApiCallback<FollowUser> callback){
        // Takes pageNum as a String, unlike getCallRecords, so the header and the signature use
        // the caller's exact text. Signature input is pageNum, pageSize, then the platform JSON.
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            HttpUtils.post()
                    .addParams("sign", CommonUtil.buildSignature(pageNum +pageSize + PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addHeader("pageNum",pageNum)
                    .addHeader("pageSize",pageSize)
                    .url("http://server.example:9092/apolloplatform/follow/getfollowpage.json")
                    .build()
                    .execute(new ModelCallback<FollowUser>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null, false);
                        }

                        @Override
                        public void onResponse(FollowUser response, int id) {
                            // Same three-way mapping as the other paged lists.
                            if("1".equals(response.getIsSucceed())){
                                callback.onSuccess(response,false);
                            }else if("-8".equals(response.getIsSucceed())){
                                callback.onSuccess(response,true);
                            }else  callback.onFailed(null,false);
                        }
                    });
        }else callback.onFailed(null,true);
    }

    /**
     * 获取我的信息
     * @param callback
     */
    public static void getMyInfo(final ApiCallback<MyInfo> callback) {
        // Fetches the current user's profile, signing only the platform JSON.
        if(NetUtil.isNetworkAvailable(appContext)){
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/setting/myinfo.json")
                        .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .build()
                        .execute(new ModelCallback<MyInfo>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(appContext.getString(R.string.my_info_error),false);
                            }

                            @Override
                            public void onResponse(MyInfo response, int id) {
                                // Any code other than "1" shows the my_info_error text. A missing
                                // network returns null with the flag true.
                                if("1".equals(response.getIsSucceed())){
                                    callback.onSuccess(response,false);
                                }else  callback.onFailed(appContext.getString(R.string.my_info_error),false);
                            }


                        });
        }else{
            callback.onFailed(null, true);
         }
    }

    /**
     * 修改个人信息
     */
    public static void updateMyInfo(final UploadInfoParams uploadInfoParams, final ApiCallback<UpLoadMyInfo> callback) {
        // The parameters are serialised by CommonUtil.toUploadJson twice, once for the signature
        // and once for the header. Both calls must produce the same string for the signature to
        // cover the header. Here the platform JSON comes first in the signature input.
        if (NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()

                        .url("http://server.example:9092/apolloplatform/setting/updatemyinfo.json")
                        .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString() +  CommonUtil.toUploadJson(uploadInfoParams)))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .addHeader("uploadInfoParams", CommonUtil.toUploadJson(uploadInfoParams))
                        .build()
                        .execute(new ModelCallback<UpLoadMyInfo>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {

                                // Logs the exception message, stack trace reference and call
                                // before reporting upload_fail.
                                Log.e("uploadmyinfo",exception.getMessage()+",,,,"+exception.getStackTrace()+",,,"+call.toString());
                                callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }

                            @Override
                            public void onResponse(UpLoadMyInfo response, int id) {
                                if("1".equals(response.getIsSucceed())){
                                    callback.onSuccess(response,false);
                                }else
                                   callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }
                        });

        }else callback.onFailed(appContext.getString(R.string.upload_fail), false);
          }

    /**
     * 上传照片
     *
     * @param avatarFile
     * @param isAuthenticate
     * @param callback
     */
    public static void uploadPhoto(final File avatarFile, final boolean isAuthenticate, final String photoId, final ApiCallback<UpLoadMyPhoto> callback) {
        // Sends a multipart form, so platformInfo, photoType and photoId are form fields rather
        // than headers, and no sign is built. photoType is "2" when isAuthenticate is true and "1"
        // otherwise. avatarFile must be non-null, since getName is called on it while the request
        // is being built.
        if(NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()

                        .url("http://server.example:9092/apolloplatform/photo/uploadimg.json")
                        .addParams("platformInfo", PlatformPreference.getPlatformJsonString())
                        .addParams("photoType", isAuthenticate ? "2" : "1")
                        .addParams("photoId",photoId)
                        .addFile("file", avatarFile.getName(), avatarFile)
                        .build()
                        .execute(new ModelCallback<UpLoadMyPhoto>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }

                            @Override
                            public void onResponse(UpLoadMyPhoto response, int id) {
                                // Only "1" succeeds. Every failure path, including the one with no
                                // network, returns upload_fail with the flag false.
                                if ("1".equals(response.getIsSucceed())) {
                                    callback.onSuccess(response, false);
                                } else callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }
                        });
           }else{
            callback.onFailed(appContext.getString(R.string.upload_fail), false);
        }
    }

    /**
     * 用户上传图片
     * @param avatarFile
     * @param isAuthenticate
     * @param callback
     */
    public static void uploadPhotoWithoutId(final File avatarFile, final boolean isAuthenticate,  final ApiCallback<UpLoadMyPhoto> callback) {
        // Same upload as uploadPhoto without the photoId field. avatarFile must again be non-null.
        if(NetUtil.isNetworkAvailable(appContext)) {
                   reset();
            HttpUtils.post()

                    .url("http://server.example:9092/apolloplatform/photo/uploadimg.json")
                    .addParams("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addParams("photoType", isAuthenticate ? "2" : "1")
                    .addFile("file", avatarFile.getName(), avatarFile)
                    .build()
                    .execute(new ModelCallback<UpLoadMyPhoto>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(appContext.getString(R.string.upload_fail), false);
                        }

                        @Override
                        public void onResponse(UpLoadMyPhoto response, int id) {
                            // Mirrors uploadPhoto's handling: "1" succeeds, everything else
                            // returns upload_fail with the flag false.
                            if ("1".equals(response.getIsSucceed())) {
                                callback.onSuccess(response, false);
                            } else callback.onFailed(appContext.getString(R.string.upload_fail), false);
                        }
                    });
        }else{
            callback.onFailed(appContext.getString(R.string.upload_fail), false);
        }
    }

    /**
     * 获取开关信息
     * @param callback
     */
    public static void getSwitchInfo(final ApiCallback<Switch> callback) {
        // Reads the switch settings as a Switch model, signing only the platform JSON. The error
        // text is the upload_fail resource in every failure path, including no network, which
        // reports the flag false.
        if(NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/sys/getswitchinfo.json")
                        .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .build()
                        .execute(new ModelCallback<Switch>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }

                            @Override
                            public void onResponse(Switch response, int id) {
                                if ("1".equals(response.getIsSucceed())) {
                                    callback.onSuccess(response, false);
                                } else
                                    callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }
                        });
            }else  callback.onFailed(appContext.getString(R.string.upload_fail), false);

     }


    /**
     * 举报
     *
     * @param remoteUid
     * @param reasonCode
     * @param callback
     */
    public static void reportUser(final String remoteUid, final String reasonCode, final ApiCallback<BaseModel> callback) {
        // The content header is fixed to "0" and also leads the signature input. It is followed by
        // the platform JSON, reasonCode and remoteUid, which is the alphabetical order of the
        // header names.
        if(NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/space/report.json")
                        .addParams("sign", CommonUtil.buildSignature("0" + PlatformPreference.getPlatformJsonString() + reasonCode + remoteUid))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .addHeader("content", "0")
                        .addHeader("reasonCode", reasonCode)
                        .addHeader("remoteUid", remoteUid)
                        .build()
                        .execute(new ModelCallback<BaseModel>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }

                            @Override
                            public void onResponse(BaseModel response, int id) {
                                // Only "1" succeeds; all failures, network or server, return the
                                // upload_fail text with the flag false.
                                if ("1".equals(response.getIsSucceed())) {
                                    callback.onSuccess(response, false);
                                } else
                                    callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }
                        });
            }else  callback.onFailed(appContext.getString(R.string.upload_fail), false);
           }

    /**
     * 拉黑名单
     * @param remoteUid
     * @param callback
     */
    public static void blockUser(final String remoteUid, final ApiCallback<BaseModel> callback) {
        // Signature input is the platform JSON followed by remoteUid. A null remoteUid is
        // concatenated as the text "null".
        if(NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/space/block.json")
                        .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString() + remoteUid))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .addHeader("remoteUid", remoteUid)
                        .build()
                        .execute(new ModelCallback<BaseModel>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }

                            @Override
                            public void onResponse(BaseModel response, int id) {
                                // Same handling as reportUser: "1" succeeds, anything else returns
                                // upload_fail with the flag false.
                                if ("1".equals(response.getIsSucceed())) {
                                    callback.onSuccess(response, false);
                                } else
                                    callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }
                        });
  }else{
         callback.onFailed(appContext.getString(R.string.upload_fail), false);
      }
 }

    /**
     * 从黑名单中移除
     * @param remoteUid
     * @param callback
     */
    public static void unblockUser(final String remoteUid, final ApiCallback<BaseModel> callback) {
        // Same request shape and signature as blockUser, aimed at the unblock endpoint.
        if(NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/space/unblock.json")
                        .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString() + remoteUid))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .addHeader("remoteUid", remoteUid)
                        .build()
                        .execute(new ModelCallback<BaseModel>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }

                            @Override
                            public void onResponse(BaseModel response, int id) {
                                // "1" succeeds; all other outcomes return upload_fail with the
                                // flag false.
                                if ("1".equals(response.getIsSucceed())) {
                                    callback.onSuccess(response, false);
                                } else
                                    callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }
                        });

      }else {
            callback.onFailed(appContext.getString(R.string.upload_fail), false);
        }
    }

    /**
     * 查询是否在黑名单中
     * @param remoteUid
     * @param callback
     */
    public static void isBlocked(final String remoteUid, final ApiCallback<BlockBean> callback) {
        // Asks whether remoteUid is on the block list. The answer arrives in a BlockBean and is
        // only passed on when the code is "1".
        if(NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/space/isblock.json")
                        .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString() + remoteUid))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .addHeader("remoteUid", remoteUid)
                        .build()
                        .execute(new ModelCallback<BlockBean>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }

                            @Override
                            public void onResponse(BlockBean response, int id) {
                                if ("1".equals(response.getIsSucceed())) {

                                    callback.onSuccess(response, false);
                                } else
                                    callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }
                        });
            }else{
            callback.onFailed(appContext.getString(R.string.upload_fail), false);
        }
    }


    /**
     * 获取当天最热用户
     * @param callback
     */
    public static void getDayHotUsers(final ApiCallback<SearchUserList> callback) {
        // Sends only the platform header, with no sign parameter.
        if(NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/search/bydayhot.json")
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .build()
                        .execute(new ModelCallback<SearchUserList>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(appContext.getString(R.string.upload_fail), false);
                            }

                            @Override
                            public void onResponse(SearchUserList response, int id) {
                                // "1" succeeds. The failure text is upload_fail in every case, and
                                // the no-network branch also reports the flag false.
                                if ("1".equals(response.getIsSucceed())) {
                                    callback.onSuccess(response, false);
                                } else {
                                    callback.onFailed(appContext.getString(R.string.upload_fail), false);
                                }
                            }
                        });
            }else{
            callback.onFailed(appContext.getString(R.string.upload_fail), false);
        }
    }

    /**
     * 修改用户状态
     * @param userStatus
     * @param callback
     */
    public static void modifyUserStatus(final String userStatus,final ApiCallback<BaseModel> callback){
        // A null or empty status becomes "" in both the header and the signature, so the server
        // always receives the header. The signature input is the platform JSON followed by the
        // status.
        if(NetUtil.isNetworkAvailable(appContext))
        {
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/setting/modifyuserstatus.json")
                    .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+(TextUtils.isEmpty(userStatus)?"":userStatus)))
                    .addHeader("status", TextUtils.isEmpty(userStatus)?"":userStatus)
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                               callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // "1" succeeds. Other codes fail with a null message so the caller
                            // chooses the text.
                            if ("1".equals(response.getIsSucceed())) {
                                callback.onSuccess(response, false);
                            } else {
                                callback.onFailed(null, false);
                            }
                        }
                    });

        }else{
            callback.onFailed(null,true);
        }
    }


    /**
     * 删除一张照片
     * @param callback
     */
    public static void deletePhoto(final String photoId,final ApiCallback<BaseModel> callback){
        // Signature input is photoId followed by the platform JSON.
        if(NetUtil.isNetworkAvailable(appContext))
        {
            reset();
            HttpUtils.post()

                    .url("http://server.example:9092/apolloplatform/photo/deleteimg.json")
                    .addParams("sign", CommonUtil.buildSignature(photoId +PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addHeader("photoId", photoId)
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // "1" succeeds, otherwise the failure carries no message.
                            if ("1".equals(response.getIsSucceed())) {
                                callback.onSuccess(response, false);
                            } else {
                                callback.onFailed(null, false);
                            }
                        }
                    });

        }else{
            callback.onFailed(null,true);
        }
    }

    /**
     *  获取支付方式
     * @param fromTag
     * @param serviceType
     * @param callback
     */
    public static void getPayWay(final String fromTag,final String serviceType,final String isVersion,final ApiCallback<PayWay> callback){

        // A null or empty fromTag becomes "" in the header and the signature, and isVersion is
        // normalised the same way for the version header. The signature input is fromTag, the
        // platform JSON and serviceType; version is sent but not signed.
        if(NetUtil.isNetworkAvailable(appContext)) {
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/pay/payway.json")
                        .addParams("sign", CommonUtil.buildSignature((TextUtils.isEmpty(fromTag) ? "" : fromTag) + PlatformPreference.getPlatformJsonString() + serviceType))
                        .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                        .addHeader("fromTag", TextUtils.isEmpty(fromTag) ? "" : fromTag)
                        .addHeader("version",TextUtils.isEmpty(isVersion)?"" : isVersion)
                        .addHeader("serviceType", serviceType)
                        .build()
                        .execute(new ModelCallback<PayWay>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(null, false);
                                // Verbose log of the transport error, written after the callback
                                // has already been told.
                                Log.v("支付数据：====","获取支付错误=="+exception);
                            }

                            @Override
                            public void onResponse(PayWay response, int id) {
                                // Logs the parsed model before its code is checked.
                                Log.v("支付数据：====","获取支付正确"+response);

                                // Only "1" succeeds; "-8" is not treated specially on this path.
                                if ("1".equals(response.getIsSucceed())) {
                                    callback.onSuccess(response, false);
                                } else {
                                    callback.onFailed(null, false);
                                }
                            }
                        });

      }else {
            callback.onFailed(null,true);
        }
    }

    /**
     * 获取支付方式返回json
     * @param fromTag
     * @param callback
     */
    public static void getPayWayRaw(final String fromTag, final ApiCallback<String> callback){
        // Requests payment methods with serviceType fixed to "1". The same "1" is appended at the
        // end of the signature input. The caller gets the raw JSON string.
        if(NetUtil.isNetworkAvailable(appContext)) {
               reset();
               HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/pay/payway.json")
                    .addParams("sign", CommonUtil.buildSignature((TextUtils.isEmpty(fromTag) ? "" : fromTag) + PlatformPreference.getPlatformJsonString() +"1"))
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addHeader("fromTag", TextUtils.isEmpty(fromTag) ? "" : fromTag)
                    .addHeader("serviceType", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                              callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The body is decoded into PayWay only to read its code. "1" forwards
                            // the raw string with false, "-8" forwards it with true, and any other
                            // code fails.
                            if(!TextUtils.isEmpty(response)){
                                Gson gson = new Gson();
                                PayWay payWay = gson.fromJson(response, PayWay.class);
                                if (payWay != null) {
                                    if ("1".equals(payWay.getIsSucceed())) {
                                        callback.onSuccess(response, false);
                                    } else if (("-8").equals(payWay.getIsSucceed())) {
                                        callback.onSuccess(response, true);

                                    } else callback.onFailed(null, false);
                                }
                            }
                        }
                    });
        }else {
            callback.onFailed(null,true);
        }
    }

    public static void getPayWayV2(final String fromTag, final ApiCallback<String> callback){
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            // Fixes serviceType and version to "2". Only serviceType is appended to the signature
            // input, after fromTag and the platform JSON.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/pay/payway.json")
                    .addParams("sign", CommonUtil.buildSignature((TextUtils.isEmpty(fromTag) ? "" : fromTag) + PlatformPreference.getPlatformJsonString() +"2"))
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addHeader("fromTag", TextUtils.isEmpty(fromTag) ? "" : fromTag)
                    .addHeader("serviceType", "2")
                    .addHeader("version", "2")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            callback.onSuccess(response,false);
                            if(!TextUtils.isEmpty(response)){
                                Gson gson = new Gson();
                                PayWay payWay = gson.fromJson(response, PayWay.class);
                                if (payWay != null) {
                                    if ("1".equals(payWay.getIsSucceed())) {
                                        callback.onSuccess(response, false);
                                    } else if (("-8").equals(payWay.getIsSucceed())) {
                                        callback.onSuccess(response, true);

                                    } else callback.onFailed(null, false);
                                }
                            }
                        }
                    });
        }else {
            callback.onFailed(null,true);
        }
    }

    /**
     * 提现记录
     * @param pageNumber
     * @param pageSize
     * @param callback
     */
    public static void getWithdrawRecords(final int pageNumber,final String pageSize,final ApiCallback<WithdrawRecordList> callback){
        // pageNumber is an int and pageSize a String, so the leading + is string concatenation:
        // page 1 with size "20" signs "120" followed by the platform JSON.
        if(NetUtil.isNetworkAvailable(appContext))
        {
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/pay/getwithdrawrecords.json")
                    .addParams("sign",CommonUtil.buildSignature(pageNumber+pageSize+PlatformPreference.getPlatformJsonString()))
                    .addHeader("pageNum",String.valueOf(pageNumber))
                    .addHeader("pageSize",pageSize)
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<WithdrawRecordList>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                               callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(WithdrawRecordList response, int id) {
                           // Same three-way mapping as the other paged lists.
                           if("1".equals(response.getIsSucceed())){
                               response.getListRecord();
                              callback.onSuccess(response,false);
                           } else if (("-8").equals(response.getIsSucceed())) {
                              callback.onSuccess(response, true);

                        }else callback.onFailed(null, false);

                        }
                    });

      }else{
            callback.onFailed(null,true);
        }
    }

    /**
     * 收益记录
     * @param pageNumber
     * @param pageSize
     * @param callback
     */
    public static void getIncomeRecords(final int pageNumber,final String pageSize,final ApiCallback<IncomeRecordList> callback){
        // Uses the same signing and paging as getWithdrawRecords against the income endpoint, so 1
        // and "20" again sign as "120" plus the platform JSON.
        if(NetUtil.isNetworkAvailable(appContext))
        {
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/pay/getincomerecords.json")
                    .addParams("sign",CommonUtil.buildSignature(pageNumber+pageSize+PlatformPreference.getPlatformJsonString()))
                    .addHeader("pageNum",String.valueOf(pageNumber))
                    .addHeader("pageSize",pageSize)
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<IncomeRecordList>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(IncomeRecordList response, int id) {
                            // Same three-way mapping as the other paged lists.
                            if("1".equals(response.getIsSucceed())){
                               callback.onSuccess(response,false);
                            } else if (("-8").equals(response.getIsSucceed())) {
                                callback.onSuccess(response, true);

                            }else callback.onFailed(null, false);

                        }
                    });

        }else{
            callback.onFailed(null,true);
        }
    }


    /**
     * 用户详情
     * @param remoteUid
     * @param callback
     */
    public static void getUserDetail(final String remoteUid,final ApiCallback<UserDetailforOther> callback){
        // A null or empty remoteUid becomes "" in the header and the signature. The signature
        // input is the platform JSON followed by remoteUid.
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/space/userinfo.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+(TextUtils.isEmpty(remoteUid)?"":remoteUid)))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("remoteUid",TextUtils.isEmpty(remoteUid)?"":remoteUid)
                    .build()
                    .execute(new ModelCallback<UserDetailforOther>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {

                            // Transport errors return the load_fail text, and the exception is
                            // then logged.
                            callback.onFailed(appContext.getString(R.string.load_fail),false);

                            Log.e("AAAAA","用户详情数据失败---e="+exception.toString());

                        }

                        @Override
                        public void onResponse(UserDetailforOther response, int id) {
                            Log.e("AAAAA","用户详情数据---getIsSucced="+response.getIsSucced());


                                // Every parsed response goes to onSuccess with no code check, so
                                // callers must inspect the model's status themselves.
                                callback.onSuccess(response,false);


                             }
                    });

        }else{
            callback.onFailed(null,true);
        }
    }

    /**
     * 根据account查找用户详情
     * @param account
     * @param callback
     */
    public static void searchByAccount(final String account,final ApiCallback<UserDetailforOther> callback){
        // Looks up a user by account, normalising a null or empty account to "". The signature
        // input is account followed by the platform JSON.
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/search/byaccount.json")
                    .addParams("sign",CommonUtil.buildSignature((TextUtils.isEmpty(account)?"":account)+PlatformPreference.getPlatformJsonString()))
                    .addHeader("account",TextUtils.isEmpty(account)?"":account)
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                     .build()
                    .execute(new ModelCallback<UserDetailforOther>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {

                            callback.onFailed(appContext.getString(R.string.load_fail),false);
                         }

                        @Override
                        public void onResponse(UserDetailforOther response, int id) {
                               // The model is passed on without a code check.
                               callback.onSuccess(response,false);
                        }
                    });
        }else callback.onFailed(null,true);
    }


    /**
     * 发送联系方式请求
     */
    public static void sendContactRequest(final String content,final String contact,final ApiCallback<BaseModel> callback){
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            // Signature input is contact, content, then the platform JSON, which is the
            // alphabetical order of the header names.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/search/byaccount.json")
                    .addParams("sign",CommonUtil.buildSignature(contact+content+PlatformPreference.getPlatformJsonString()))
                    .addHeader("content",content)
                    .addHeader("contact",contact)
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                     .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {

                            callback.onFailed(appContext.getString(R.string.load_fail),false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // Any parsed response is reported as success.
                            callback.onSuccess(response,false);
                        }
                    });
        }else callback.onFailed(null,true);
    }

    /**
     * 关注用户
     * @param remoteUid
     * @param callback
     */
    public static void followUser(final String remoteUid,final ApiCallback<BaseModel> callback){
        // A null or empty remoteUid is normalised to "" for both the header and the signature.
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/follow/dofollow.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+(TextUtils.isEmpty(remoteUid)?"":remoteUid)))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("remoteUid",TextUtils.isEmpty(remoteUid)?"":remoteUid)
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {

                            callback.onFailed(appContext.getString(R.string.follow_fail),false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // "1" succeeds, and anything else returns the follow_fail text, the
                            // same text used for transport errors.
                            if("1".equals(response.getIsSucceed())){
                                callback.onSuccess(response,false);

                            }else  callback.onFailed(appContext.getString(R.string.follow_fail),false);
                        }
                    });
        }else  callback.onFailed(null,true);
    }

    /**
     *取消关注
     * @param remoteUid
     * @param callback
     */
    public static void unfollowUser(final String remoteUid,final ApiCallback<BaseModel> callback){
        // Uses the same request shape as followUser, aimed at the unfollow endpoint.
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/follow/unfollow.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+(TextUtils.isEmpty(remoteUid)?"":remoteUid)))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("remoteUid",TextUtils.isEmpty(remoteUid)?"":remoteUid)
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {

                            callback.onFailed(appContext.getString(R.string.ufollow_fail),false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // "1" succeeds; otherwise the ufollow_fail text is returned.
                            if("1".equals(response.getIsSucceed())){
                                 callback.onSuccess(response,false);
                            }else callback.onFailed(appContext.getString(R.string.ufollow_fail),false);
                        }
                    });
        }else{
            callback.onFailed(null,true);
        }
    }


    /**
     *得到signalkey
     * @param callback
     */
    public static void getSignalingKey(final ApiCallback<AgoraToken> callback){
        // Fetches the AgoraToken used for signaling, signing only the platform JSON.
        if(NetUtil.isNetworkAvailable(appContext)){
             reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/sys/getsignalingkey.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<AgoraToken>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                          }

                        @Override
                        public void onResponse(AgoraToken response, int id) {
                             // Only "1" passes the token on; every other code fails with a null
                             // message.
                             if("1".equals(response.getIsSucceed())){

                                 callback.onSuccess(response,false);
                            }else{
                                 callback.onFailed(null,false);
                            }

                        }
                    });

        }else {
            callback.onFailed(null,true);
        }
     }

    /**
     *得到频道密钥
     * @param callback
     */
    public static void getChannelKey(final String channelId,final ApiCallback<AgoraChannelKey> callback){
        // A null or empty channelId becomes "" in the channel header and the signature. The
        // signature input is channelId followed by the platform JSON.
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
             HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/sys/getchannelkey.json")
                    .addParams("sign",CommonUtil.buildSignature((TextUtils.isEmpty(channelId)?"":channelId)+PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("channel",TextUtils.isEmpty(channelId)?"":channelId)
                    .build()
                    .execute(new ModelCallback<AgoraChannelKey>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);

                            // After the caller is told, the failure is recorded through
                            // AgoraHelper.logCallEvent with the channel id and the exception text.
                            AgoraHelper.logCallEvent("加入指定频道时接口getchannelkey错误:channelID="+channelId+"-错误原因："+exception.toString());
                         }

                        @Override
                        public void onResponse(AgoraChannelKey response, int id) {
                             // A non-"1" code is also recorded through logCallEvent, this time
                             // with the returned code instead of an exception.
                             if("1".equals(response.getIsSucceed())){

                                 callback.onSuccess(response,false);
                            }else {
                                 callback.onFailed(null,false);
                                 AgoraHelper.logCallEvent("加入指定频道时接口getchannelkey错误:channelID="+channelId+"-错误码："+response.getIsSucceed());

                             }
                         }
                    });
        }else{
            callback.onFailed(null,true);

        }
    }


    /**
     * 发送心跳
     * @param uId
     * @param callback
     */
    public static void sendHeartBeat(final String uId,final ApiCallback<VideoHeartBeat> callback){
        // uId is sent under the remoteUid header, normalised to "" when null or empty. The
        // signature input is the platform JSON followed by the uId.
        if(NetUtil.isNetworkAvailable(appContext)){
             reset();
            HttpUtils.post()

                    .url("http://server.example:9092/apolloplatform/chat/callheartbeat.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+(TextUtils.isEmpty(uId)?"":uId)))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("remoteUid",TextUtils.isEmpty(uId)?"":uId)
                    .build()
                    .execute(new ModelCallback<VideoHeartBeat>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            // Unlike most handlers, a transport error reports the flag as true,
                            // the same value the no-network branch uses. The failure is then
                            // logged locally and through logCallEvent.
                            callback.onFailed(null,true);
                            Log.e("AAAA","心跳失败");
                            AgoraHelper.logCallEvent("心跳失败:uId="+uId+"-错误原因："+exception.toString());

                        }

                        @Override
                        public void onResponse(VideoHeartBeat response, int id) {

                            // "1" succeeds. Any other code is first recorded through logCallEvent
                            // with the code, then reported with the flag false.
                            if("1".equals(response.getIsSucceed())){
                                 callback.onSuccess(response,false);
                            }else {
                                 AgoraHelper.logCallEvent("心跳失败:uId="+uId+"-错误码："+response.getIsSucceed());
                                 callback.onFailed(null,false);
                             }
                            Log.e("AAAA","心跳成功,response.getIsSucceed()=="+response.getIsSucceed());




                         }
                    });
        }else{
            callback.onFailed(null,true);

        }
    }

    /**
     * 断开
     * @param uId
     * @param localUID
     */
    public static void callClose(final String uId,final String localUID,final ApiCallback<VideoStop> callback){

        // Both ids are normalised to "" when null or empty. The signature input is localUid, the
        // platform JSON, then remoteUid, which is the alphabetical order of the header names.
        if(NetUtil.isNetworkAvailable(appContext)){
             reset();
             HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/chat/callclose.json")
                    .addParams("sign",CommonUtil.buildSignature((TextUtils.isEmpty(localUID)?"":localUID)+PlatformPreference.getPlatformJsonString()+(TextUtils.isEmpty(uId)?"":uId)))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("remoteUid",TextUtils.isEmpty(uId)?"":uId)
                    .addHeader("localUid",TextUtils.isEmpty(localUID)?"":localUID)
                    .build()
                    .execute(new ModelCallback<VideoStop>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(VideoStop response, int id) {
                            // "1" succeeds; anything else fails with a null message.
                            if("1".equals(response.getIsSucceed())){
                                 callback.onSuccess(response,false);
                            }else callback.onFailed(null,false);
                         }
                    });

       }else{
            callback.onFailed(null,true);
        }
    }


   /**
     * 发送呼叫消息
     * @param callUid
     * @param callback
     */
    public static void sendCallMessage(final String callUid ,final ApiCallback<BaseModel> callback){
        // The callUid argument is sent as remoteUid, normalised to "" when empty. The signature
        // input is the platform JSON followed by that id.
        if(NetUtil.isNetworkAvailable(appContext)){
               reset();
              HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/chat/sendcallmsg.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+(TextUtils.isEmpty(callUid)?"":callUid)))
                    .addHeader("remoteUid",TextUtils.isEmpty(callUid)?"":callUid)
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                             // "1" succeeds, otherwise a failure with no message.
                             if("1".equals(response.getIsSucceed())){
                                 callback.onSuccess(response,false);
                            }else{
                                callback.onFailed(null,false);
                            }
                        }
                    });
        }else {
            callback.onFailed(null,true);
        }
    }

    /**
     * 发送招呼
     * @param rmUid
     * @param callback
     */
    public static void sayHello(final String rmUid,final ApiCallback<BaseModel> callback){
        // Signature input is the platform JSON followed by rmUid, which is normalised to "" when
        // null or empty.
        if(NetUtil.isNetworkAvailable(appContext)){
             reset();
             HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/msg/sayhello.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+(TextUtils.isEmpty(rmUid)?"":rmUid) ))
                    .addHeader("remoteUid",TextUtils.isEmpty(rmUid)?"":rmUid)
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                             // "1" succeeds, otherwise a failure with no message.
                             if("1".equals(response.getIsSucceed())){
                                      callback.onSuccess(response,false);
                            }else{
                                callback.onFailed(null,false);
                            }

                        }
                    });

        }else{
            callback.onFailed(null,true);
        }
    }

    /**
     * 发送招呼
     * @param rmUid
     * @param source
     * @param callback
     */
    public static void sayHelloWithSource(final String rmUid,final String source, final ApiCallback<BaseModel> callback){
        // Sends the same greeting as sayHello plus a source header fixed to "1". That header is
        // kept out of the signature, so the signature matches sayHello's.
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/msg/sayhello.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+(TextUtils.isEmpty(rmUid)?"":rmUid) ))
                    .addHeader("remoteUid",TextUtils.isEmpty(rmUid)?"":rmUid)
                    .addHeader("source", "1")
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // "1" succeeds, otherwise a failure with no message.
                            if("1".equals(response.getIsSucceed())){
                                callback.onSuccess(response,false);
                            }else{
                                callback.onFailed(null,false);
                            }

                        }
                    });

        }else{
            callback.onFailed(null,true);
        }
    }

    /**
     *批量发送招呼信息
     * @param remoteUid
     * @param callback
     */
    public static void batchSayHello(final String remoteUid,final ApiCallback<BaseModel> callback){
        // The remoteUid string is sent as is under the remoteUids header and appended to the
        // platform JSON for the signature. Several ids must already be joined into that single
        // string by the caller.
        if(NetUtil.isNetworkAvailable(appContext)){
              reset();
             HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/msg/batchsayhello.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+remoteUid))
                    .addHeader("remoteUids",remoteUid)
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                             // "1" succeeds, otherwise a failure with no message.
                             if("1".equals(response.getIsSucceed())){
                                callback.onSuccess(response,false);
                              }else{
                                callback.onFailed(null,false);
                            }
                        }
                    });

      }else{
            callback.onFailed(null,true);
        }
    }


    /**
     * 推送
     * @param remoteUid
     * @param callback
     */
    public static void callPush(final String remoteUid, final String status, final String callType, final ApiCallback<BaseModel> callback ){
        // The id travels under the remoteId header. The signature input is callType, the platform
        // JSON, remoteId normalised to "", then status.
        if(NetUtil.isNetworkAvailable(appContext)){
             reset();
             HttpUtils.post()

                     .url("http://server.example:9092/apolloplatform/chat/callpush.json")
                     .addParams("sign",CommonUtil.buildSignature(callType+PlatformPreference.getPlatformJsonString()+(TextUtils.isEmpty(remoteUid)?"":remoteUid)+status))
                     .addHeader("remoteId",TextUtils.isEmpty(remoteUid)?"":remoteUid)
                     .addHeader("status",status)
                     .addHeader("callType",callType)
                     .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                     .build()

                     .execute(new ModelCallback<BaseModel>() {
                          @Override
                          public void onError(Call call, Exception exception, int id) {
                                 callback.onFailed(null,false);
                          }

                          @Override
                          public void onResponse(BaseModel response, int id) {
                                // "1" succeeds, otherwise a failure with no message.
                                if("1".equals(response.getIsSucceed())){
                                 callback.onSuccess(response,false);
                             }else{
                                    callback.onFailed(null,false);
                              }
                        }
                    });

        }else{
            callback.onFailed(null,true);
        }
    }

    /**
     * 发送消息
     * @param callback
     */
    public static void sendAnswerMessage(final String answerId, final String content, final String remoteUid, final ApiCallback<BaseModel> callback){
        // Signature input is answerId, content, the platform JSON, then remoteUid, which is the
        // alphabetical order of the header names.
        if(NetUtil.isNetworkAvailable(appContext)){
              reset();
             HttpUtils.post()

                      .url("http://server.example:9092/apolloplatform/msg/sendanswermessage.json")
                      .addParams("sign",CommonUtil.buildSignature(answerId + content+PlatformPreference.getPlatformJsonString()+remoteUid))
                      .addHeader("answerId",answerId)
                      .addHeader("content",content)
                      .addHeader("remoteUid",remoteUid)
                      .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                     .build()

                     .execute(new ModelCallback<BaseModel>() {
                         @Override
                         public void onError(Call call, Exception exception, int id) {
                             callback.onFailed(null,false);
                         }

                         @Override
                         public void onResponse(BaseModel response, int id) {
                             // "1" succeeds, otherwise a failure with no message.
                             if("1".equals(response.getIsSucceed())){
                                 callback.onSuccess(response,false);
                             }else{
                                 callback.onFailed(null,false);
                             }
                         }
                     });
        }else{
              callback.onFailed(null,true);

         }
    }

    /**
     * 主播上传审核视频
     * @param videoSeconds
     * @param videoFile
     * @param callback
     */
    public static void submitHostApply(final String videoSeconds, final File videoFile,final ApiCallback<String> callback){
        if(NetUtil.isNetworkAvailable(appContext))
        {
            reset();
            // Uploads a video as a multipart form with no sign parameter. videoFile must be
            // non-null because its name is read while the request is being built.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/setting/submitHostApply.json")
                    .addParams("videoSeconds","10")
                    .addParams("videoNumber",videoSeconds)
                    .addParams("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addFile("video",videoFile.getName(),videoFile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The raw body is passed to onSuccess without any status check.
                            callback.onSuccess(response,false);
                        }
                    });

        }else{
            callback.onFailed(null,true);
        }
    }

    /**
     * 主播身份验证上传证件照
     * @param photo1
     * @param photo2
     * @param photo3
     * @param callback
     */
    public static void  uploadIdcardPhotos(final File photo1,final File photo2,final File  photo3,final ApiCallback<String> callback) {
       // All three files must be non-null, since each one's name is read for its part of the
       // multipart form.
       if(NetUtil.isNetworkAvailable(appContext))
       {
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/photo/uploadIdcardPhotos.json")
                    .addParams("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addFile("photo1",photo1.getName(),photo1)
                    .addFile("photo2",photo2.getName(),photo2)
                    .addFile("photo3",photo3.getName(),photo3)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                         }

                        @Override
                        public void onResponse(String response, int id) {
                                // The raw body is passed on without a status check; the caller
                                // parses it.
                                callback.onSuccess(response,false);
                        }
                    });

      }else callback.onFailed(null,true);

    }

    /**
     * 主播身份验证完成
     * @param callback
     */
    public static void completeHostApply(final ApiCallback<String> callback){
        // Sends only the platform header, with no sign parameter, and returns the raw body.
        if(NetUtil.isNetworkAvailable(appContext))
        {
                reset();
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/setting/completeHostApply.json")
                        .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                        .build()
                        .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception exception, int id) {
                                  callback.onFailed(null,false);
                                }

                             @Override
                            public void onResponse(String response, int id) {
                                // Any response counts as success here.
                                callback.onSuccess(response,false);

                          }
                        });

      }else callback.onFailed(null,true);

    }

    /**
     * 修改钻石价格
     * @param type
     * @param price
     * @param callback
     *
     */
    public static void updateHostPrice(final String type, final String price, final ApiCallback<String> callback){
        // Signature input is the platform JSON, price, then type, which is the alphabetical order
        // of the header names.
        if(NetUtil.isNetworkAvailable(appContext))
        {
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/setting/updatehostprice.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+price+type))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("price",price)
                    .addHeader("type",type)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The raw body is passed on without a status check.
                            callback.onSuccess(response,false);
                        }
                    });
        }else {
            callback.onFailed(null,true);
        }

    }

    /**
     * 提现接口
     * @param money
     * @param name
     * @param idNumber
     * @param bankCard
     * @param bankName
     * @param phoneNumber
     * @param callback
     */
    public static void withdraw(final String money,final String name,final String idNumber,final String bankCard,final String bankName,final String phoneNumber, final  ApiCallback<WithdrawBean> callback){
        // Header names and argument names differ here: money goes out as amount, bankCard as
        // account and name as firstName. withdrawType is fixed to "4" and currency to "RMB".
        if(NetUtil.isNetworkAvailable(appContext))
        {
                reset();
                // Signature input is money, "RMB", name, idNumber, bankCard, bankName,
                // phoneNumber, the platform JSON, then "4". Changing either fixed header value
                // means changing the matching constant in this string.
                HttpUtils.post()
                        .url("http://server.example:9092/apolloplatform/pay/withdraw.json")
                        .addParams("sign",CommonUtil.buildSignature(money+"RMB"+name+idNumber+bankCard+bankName+phoneNumber+PlatformPreference.getPlatformJsonString()+"4"))
                        .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                        .addHeader("amount",money)
                        .addHeader("withdrawType","4")
                        .addHeader("currency","RMB")//货币
                        .addHeader("phoneNumber",phoneNumber)//电话号码
                        .addHeader("idNumber",idNumber)//身份证
                        .addHeader("bankName",bankName)//银行名称
                        .addHeader("account",bankCard)//账号
                        .addHeader("firstName",name)//姓名
                            .build()
                        .execute(new ModelCallback<WithdrawBean>() {
                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                callback.onFailed(null,false);
                            }

                            @Override
                            public void onResponse(WithdrawBean response, int id) {
                                // "1" succeeds; any other code fails with a null message.
                                if("1".equals(response.getIsSucceed())){
                                    callback.onSuccess(response,false);
                                }else{
                                    callback.onFailed(null,false);
                                }
                            }
                        });
            }else callback.onFailed(null,true);
        }

    /**
     * 得到自动回复
     * @param callback
     */
    public static void getHostAutoReply(final ApiCallback<HostAutoReplyBean> callback){
        // Reads the host's auto-reply settings into a HostAutoReplyBean, signing only the platform
        // JSON.
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/setting/getHostAutoReply.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<HostAutoReplyBean>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                         }

                        @Override
                        public void onResponse(HostAutoReplyBean response, int id) {
                                // "1" succeeds, otherwise a failure with no message.
                                if("1".equals(response.getIsSucceed())){
                                    callback.onSuccess(response,false);

                                }else callback.onFailed(null,false);

                         }
                    });
       }else callback.onFailed(null,true);
    }

    /**
     * 群发消息
     * @param callback
     */
    public static void sendMassCallMsg(final String callType,final ApiCallback<SendVideoOrVoice> callback){
        // Signature input is callType followed by the platform JSON.
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/chat/sendmasscallmsg.json")
                    .addParams("sign",CommonUtil.buildSignature(callType+ PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("callType",callType)
                    .build()
                    .execute(new ModelCallback<SendVideoOrVoice>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null, false);

                        }

                        @Override
                        public void onResponse(SendVideoOrVoice response, int id) {
                            // "1" succeeds, otherwise a failure with no message.
                            if ("1".equals(response.getIsSucceed())) {
                                callback.onSuccess(response, false);

                            } else callback.onFailed(null, false);

                        }
                    });
        }else callback.onFailed(null,true);
    }
    /**
     * 群发消息得到内容
     * @param callback
     *
     */
    public static void  getMassMsg(final String callType, final ApiCallback<SendVideoOrVoiceHostInfor> callback){
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            // Sends the same signed request shape as sendMassCallMsg against the getmassmsg
            // endpoint.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/chat/getmassmsg.json")
                    .addParams("sign", CommonUtil.buildSignature(callType + PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addHeader("callType", callType)
                    .build()
                    .execute(new ModelCallback<SendVideoOrVoiceHostInfor>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null, false);
                        }

                        @Override
                        public void onResponse(SendVideoOrVoiceHostInfor response, int id) {
                            // "1" passes the SendVideoOrVoiceHostInfor model on; other codes fail
                            // with no message.
                            if ("1".equals(response.getIsSucceed())) {
                                callback.onSuccess(response, false);

                            } else callback.onFailed(null, false);

                        }
                    });
        }
    }

    /**
     * 上传文字自动回复
     * @param replyType
     * @param content
     * @param callback
     */
    public static void  uploadTextAutoReply( final String replyType,final String content, final ApiCallback<HostAutoReplyBean> callback){
        // Signature input is content, the platform JSON, then replyType.
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
             HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/setting/uploadTextAutoReply.json")
                    .addParams("sign",CommonUtil.buildSignature(content+PlatformPreference.getPlatformJsonString()+replyType))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("content",content)//内容
                    .addHeader("replyType",replyType)
                    .build()
                    .execute(new ModelCallback<HostAutoReplyBean>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                         }

                        @Override
                        public void onResponse(HostAutoReplyBean response, int id) {
                            // The parsed model is passed on without a code check.
                            callback.onSuccess(response,false);
                         }
                    });
       }else callback.onFailed(null,true);
      }

    /**
     * 上传声音自动回复
     * @param replyType
     * @param contentSecond
     * @param callback
     */
    public static void uploadAudioAutoReply(final String replyType,final String contentSecond,final File audioFile, final ApiCallback<HostAutoReplyBean> callback){
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            // Uploads the audio as a multipart form, so audioSecond and replyType are form fields
            // and no sign is built. audioFile must be non-null.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/setting/uploadAudioAutoReply.json")
                    .addParams("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addParams("audioSecond",contentSecond)
                    .addParams("replyType",replyType)
                    .addFile("file",audioFile.getName(),audioFile)
                    .build()
                    .execute(new ModelCallback<HostAutoReplyBean>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(HostAutoReplyBean response, int id) {
                              // Any parsed response is treated as success.
                              callback.onSuccess(response,false);
                        }
                    });
        }else callback.onFailed(null,true);
     }

    /**
     * 更新回复状态
     * @param replyType
     * @param useStatus
     * @param callback
     */
    public static void updateAutoReplyStatus(final String replyType,final String useStatus,final ApiCallback<BaseModel> callback){
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            // The replyType argument is sent under the replyId header, and its value sits between
            // the platform JSON and useStatus in the signature input.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/setting/updateAutoReplyStatus.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+replyType+useStatus) )
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("replyId",replyType)
                    .addHeader("useStatus",useStatus)
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                              callback.onFailed(null,false);

                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // "1" succeeds, otherwise a failure with no message.
                            if("1".equals(response.getIsSucceed())){
                                callback.onSuccess(response,false);
                            }else{
                                callback.onFailed(null,false);
                            }
                        }
                    });
        }else callback.onFailed(null,true);
     }

    /**
     * 发送文字求收礼
     * @param message
     * @param giftId
     * @param callback
     */
    public static void askForGiftText(final String message,final String giftId,final ApiCallback<BaseModel> callback){
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            // fromType is fixed to "2" and appears between the message and giftId in the signature
            // input, followed by the platform JSON.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/gift/asktext.json")
                    .addParams("sign",CommonUtil.buildSignature(message+"2"+giftId+PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("content",message)//消息内容
                    .addHeader("giftId",giftId)
                    .addHeader("fromType","2")
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            // Logs the error message and request id before reporting.
                            Log.e("askforgifterror",exception.getMessage()+id);
                            callback.onFailed(null,false);

                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            Log.e("askforgiftsuccess",response.getIsSucceed()+id);
                            // Both "1" and "-8" are delivered through onSuccess with the flag
                            // false, so the code has to be read from the model to tell them apart.
                            if("1".equals(response.getIsSucceed())|| "-8".equals(response.getIsSucceed())){
                                callback.onSuccess(response,false);

                            }else callback.onFailed(null,false);
                        }
                    });
        }else callback.onFailed(null,true);

          }

    /**
     * 发送语音求收礼
     * @param seconds
     * @param giftId
     * @param audioFile
     * @param callback
     */
    public static void askForGiftAudio(final String seconds,final String giftId,final File audioFile,final ApiCallback<BaseModel> callback){
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            // Multipart upload with fromType fixed to "2" as a form field and no sign parameter.
            // audioFile must be non-null.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/gift/askaudio.json")
                    .addParams("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addParams("audioSeconds", seconds)
                    .addParams("giftId", giftId)
                    .addParams("fromType", "2")
                    .addFile("file", audioFile.getName(), audioFile)
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null, false);

                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // As with the text request, "1" and "-8" both succeed with the flag
                            // false.
                            if ("1".equals(response.getIsSucceed()) || "-8".equals(response.getIsSucceed())) {
                                callback.onSuccess(response, false);

                            } else callback.onFailed(null, false);
                        }
                    });
        }else callback.onFailed(null,true);

      }

    /**
     * 发送照片求收礼
     * @param message
     * @param giftId
     * @param photoFile
     * @param callback
     */
    public static void askForGiftPhoto(final String message, final String giftId, final File photoFile, final ApiCallback<BaseModel> callback){
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            // Sends the photo and the message text as multipart form fields without a sign.
            // photoFile must be non-null.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/gift/askphoto.json")
                    .addParams("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addParams("content", message)//消息内容
                    .addParams("giftId", giftId)
                    .addParams("fromType", "2")
                    .addFile("file", photoFile.getName(), photoFile)
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            Log.e("sendprivatephotoerror",exception.getStackTrace()+","+exception.getMessage()+","+id);
                            callback.onFailed(null, false);

                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // Logs the returned code, then treats "1" and "-8" as success with the
                            // flag false.
                            Log.e("sendprivatephotosuccess",response.getIsSucceed()+","+id);
                            if ("1".equals(response.getIsSucceed()) || "-8".equals(response.getIsSucceed())) {
                                callback.onSuccess(response, false);

                            } else callback.onFailed(null, false);

                        }
                    });
        }else callback.onFailed(null,true);

      }

    /**
     * 发送视频求收礼
     * @param seconds
     * @param giftId
     * @param videoFile
     * @param bitmapFile
     * @param callback
     */
    public static void askForGiftVideo(final String seconds,final String giftId,final File videoFile,final File bitmapFile,final ApiCallback<BaseModel> callback){
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            // Sends both the video and its bitmapFile as multipart parts, so both files must be
            // non-null. No sign is built.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/gift/askvideo.json")
                    .addParams("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addParams("videoSeconds", seconds)
                    .addParams("giftId", giftId)
                    .addParams("fromType", "2")
                    .addFile("file", videoFile.getName(), videoFile)
                    .addFile("bitmapFile",bitmapFile.getName(),bitmapFile)
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null, false);

                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // "1" and "-8" succeed with the flag false; anything else fails with
                            // no message.
                            if ("1".equals(response.getIsSucceed()) || "-8".equals(response.getIsSucceed())) {
                                callback.onSuccess(response, false);

                            } else callback.onFailed(null, false);

                        }
                    });
        }else callback.onFailed(null,true);
    }

    /**
     * 得到支付宝订单
     * @param userId
     * @param callback
     */
    public static  void   getAlipayOrder(final String userId, final String serviceType, final ApiCallback<AlipayInfo> callback){
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            // Creates the order on the pay server rather than the platform server. The serviceType
            // argument goes out as the serviceId header, and the signature input is the platform
            // JSON, serviceType, then userId.
            HttpUtils.post()
                    .url("http://pay.server.example:9093/apollopaycenter/totalPay/getAlipayOrder.pay")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+serviceType+userId))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("userId",userId)
                    .addHeader("serviceId",serviceType)
                    .build()
                    .execute(new ModelCallback<AlipayInfo>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                              callback.onFailed(null,false);
                         }

                        @Override
                        public void onResponse(AlipayInfo response, int id) {
                             // Only "1" passes the AlipayInfo on; other codes fail with no
                             // message.
                             if("1".equals(response.getIsSucceed())){
                            callback.onSuccess(response,false);

                            }else callback.onFailed(null,false);

                        }
                    });
        }else{
            callback.onFailed(null,true);
        }
    }

    /**
     * 得到微信支付的订单
     * @param userId
     * @param serviceType
     * @param callback
     */
    public static  void   getWeChatPay(final String userId, final String serviceType, final ApiCallback<WeChatInfo> callback){
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            // Uses the same pay server, headers and signature order as getAlipayOrder, returning a
            // WeChatInfo.
            HttpUtils.post()
                    .url("http://pay.server.example:9093/apollopaycenter/totalPay/getWeixinPay.pay")
                    .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString() + serviceType + userId))
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addHeader("userId", userId)
                    .addHeader("serviceId", serviceType)
                    .build()
                    .execute(new ModelCallback<WeChatInfo>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null, false);
                        }

                        @Override
                        public void onResponse(WeChatInfo response, int id) {
                            // "1" succeeds, otherwise a failure with no message.
                            if ("1".equals(response.getIsSucceed())) {
                                callback.onSuccess(response, false);

                            } else callback.onFailed(null, false);

                        }
                    });
        }else {
            callback.onFailed(null,true);
        }
    }

    /**
     * 得到随机昵称
     * @param callback
     */
    public static void getNickName(final ApiCallback<NickName> callback){
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            // Requests a random nickname, signing only the platform JSON.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/sys/nickname.json")
                    .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<NickName>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {

                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(NickName response, int id) {
                              // "1" succeeds, otherwise a failure with no message.
                              if("1".equals(response.getIsSucceed())){
                                 callback.onSuccess(response,false);

                             }else callback.onFailed(null, false);

                         }
                    });

        }else callback.onFailed(null,true);

     }

    /**
     * 获取是可以拨打视频电话还是语音电话
     * @param callback
     */
    public static void getCallVideo( final ApiCallback<CallVideo> callback ){
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            // Reads whether video or voice calls are available, signing only the platform JSON.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/chat/callvideo.json")
                    .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<CallVideo>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                         }

                        @Override
                        public void onResponse(CallVideo response, int id) {
                            // "1" succeeds, otherwise a failure with no message.
                            if("1".equals(response.getIsSucceed())){
                                callback.onSuccess(response, false);
                            }else  callback.onFailed(null,false);

                            }
                    });

        }else callback.onFailed(null, true);

      }

    /**
     * 得到主播认证状态
     * @param callback
     */
    public static void getApplyStatus(final ApiCallback<CheckStatus> callback){
        if(NetUtil.isNetworkAvailable(appContext))
        {
             reset();
             // Reads the host verification status into a CheckStatus, signing only the platform
             // JSON.
             HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/setting/applyinfo.json")
                    .addParams("sign", CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()))
                     .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<CheckStatus>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                             callback.onFailed(null,false);
                         }

                         @Override
                         public void onResponse(CheckStatus response, int id) {
                             // "1" succeeds, otherwise a failure with no message.
                             if("1".equals(response.getIsSucceed())){
                                 callback.onSuccess(response, false);
                             }else  callback.onFailed(null,false);

                        }
                    });

         }else callback.onFailed(null,true);
     }


    /**
     * 上报用户行为标签
     * @param userId
     * @param remoteId
     * @param baseTag
     * @param extendTag
     * @param callback
     */
    public static void userActiveTag(final String userId,final String remoteId, final String baseTag, final String extendTag,final ApiCallback<BaseModel> callback){
        if(NetUtil.isNetworkAvailable(appContext)){
             reset();
             // Signature input is baseTag, extendTag, the platform JSON, remoteId, then userId,
             // which is the alphabetical order of the lower-case header names.
             HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/sys/useractivetag.json")
                    .addParams("sign",CommonUtil.buildSignature(baseTag+extendTag+PlatformPreference.getPlatformJsonString()+remoteId+userId))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("remoteId",remoteId)
                    .addHeader("userId",userId)
                    .addHeader("basetag",baseTag)// 基础类型
                    .addHeader("extendtag",extendTag)//扩展类型
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                             callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // "1" succeeds, otherwise a failure with no message.
                            if("1".equals(response.getIsSucceed())){
                                callback.onSuccess(response, false);
                            }else{
                                callback.onFailed(null,false);
                            }

                        }
                    });
        }else callback.onFailed(null,true);
       }

    /**
     * 上报带内容的用户行为标签
     * @param userId
     * @param remoteId
     * @param baseTag
     * @param extendTag
     * @param content
     * @param callback
     */
    public static void userActiveTagWithContent(final String userId,final String remoteId, final String baseTag, final String extendTag,final String content,final ApiCallback<BaseModel> callback){
        if(NetUtil.isNetworkAvailable(appContext)){
            reset();
            // Identical to userActiveTag plus a content header. Content is not part of the
            // signature, so both methods sign the same string for the same tags.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/sys/useractivetag.json")
                    .addParams("sign",CommonUtil.buildSignature(baseTag+extendTag+PlatformPreference.getPlatformJsonString()+remoteId+userId))
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .addHeader("remoteId",remoteId)
                    .addHeader("userId",userId)
                    .addHeader("basetag",baseTag)// 基础类型
                    .addHeader("extendtag",extendTag)//扩展类型
                    .addHeader("content",content)//发送内容
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                             callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // "1" succeeds, otherwise a failure with no message.
                            if("1".equals(response.getIsSucceed())){
                                callback.onSuccess(response, false);
                            }else{
                                callback.onFailed(null,false);
                            }

                        }
                    });
        }else callback.onFailed(null,true);
    }

    /**
     * 修改密码
     * @param pwd
     * @param newPwd
     * @param confirmPwd
     * @param callback
     */
    public static void changePassword(final String pwd, final String newPwd, final String confirmPwd, final ApiCallback<ChangePassword> callback){
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            // Signature input is confirmPwd, newPwd, pwd, then the platform JSON, which is the
            // alphabetical order of the header names. Nothing here checks that the new and confirm
            // values match before sending.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/setting/modifypwd.json")
                    .addParams("sign", CommonUtil.buildSignature( confirmPwd+newPwd+pwd + PlatformPreference.getPlatformJsonString()))
                    .addHeader("platformInfo", PlatformPreference.getPlatformJsonString())
                    .addHeader("password", pwd)
                    .addHeader("newPassword", newPwd)
                    .addHeader("confirmPassword", confirmPwd)
                    .build()
                    .execute(new ModelCallback<ChangePassword>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(ChangePassword response, int id) {
                             // "1" succeeds; any other code fails with a null message.
                             if("1".equals(response.getIsSucceed())){
                                callback.onSuccess(response, false);
                            }else{
                                callback.onFailed(null,false);
                            }

                         }
                    });

       }else callback.onFailed(null,true);
      }

    /**
     * 上传用户视频展示
     * @param videoId
     * @param iconFile
     * @param videoFile
     * @param seconds
     * @param callback
     */
    public static void uploadVideoShow(final  String videoId, final File iconFile, final File videoFile, final String seconds, final ApiCallback<TUserVideoShow> callback){
      if(NetUtil.isNetworkAvailable(appContext))
         {
           reset();
           // Multipart upload of an icon and a video together with videoId and seconds as form
           // fields, with no sign. Both files must be non-null.
           HttpUtils.post()
                 .url("http://server.example:9092/apolloplatform/setting/uploadvideoshow.json")
                .addParams("platformInfo",PlatformPreference.getPlatformJsonString())
                .addParams("videoId",videoId)
                .addParams("videoSeconds",seconds)
                 .addFile("icon",iconFile.getName(),iconFile)
                .addFile("video",videoFile.getName(),videoFile)
                .build()
                .execute(new ModelCallback<TUserVideoShow>() {
                    @Override
                    public void onError(Call call, Exception exception, int id) {
                        callback.onFailed(null,false);
                    }

                    @Override
                    public void onResponse(TUserVideoShow response, int id) {
                         // "1" succeeds, otherwise a failure with no message.
                         if("1".equals(response.getIsSucceed())){
                            callback.onSuccess(response, false);
                        }else{
                            callback.onFailed(null,false);
                        }
                    }
                });

        }else{
                callback.onFailed(null,true);
        }

    }

    /**
     * 照片排序
     * @param photoId
     * @param targetIndex
     * @param callback
     */
    public static void reorderPhoto(final String photoId,final String targetIndex,final ApiCallback<BaseModel> callback){
       if(NetUtil.isNetworkAvailable(appContext))
       {
          reset();
          // Moves photoId to targetIndex. The signature input is photoId, the platform JSON, then
          // targetIndex.
          HttpUtils.post()
             .url("http://server.example:9092/apolloplatform/photo/reorderimage.json")
            .addParams("sign",CommonUtil.buildSignature(photoId+PlatformPreference.getPlatformJsonString()+targetIndex))
            .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
            .addHeader("photoId",photoId)
            .addHeader("targetIndex",targetIndex)
            .build()
            .execute(new ModelCallback<BaseModel>() {
                @Override
                public void onError(Call call, Exception exception, int id) {

                    callback.onFailed(null,false);
                }

                @Override
                public void onResponse(BaseModel response, int id) {
                    // "1" succeeds, otherwise a failure with no message.
                    if("1".equals(response.getIsSucceed())){
                        callback.onSuccess(response, false);
                    }else {
                        callback.onFailed(null,false);
                    }

                }
            });
      }else callback.onFailed(null,true);

    }


    /**
     * 广场显示
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void getVideoSquare(final String pageNum,final String pageSize,final ApiCallback<VideoSquareList> callback){
        if(NetUtil.isNetworkAvailable(appContext))
        {
            reset();
            // pageNum is a String here, so the signature is plain text concatenation: "1" and "10"
            // give "110" followed by the platform JSON.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/search/videosquare.json")
                    .addParams("sign",CommonUtil.buildSignature(pageNum+pageSize+PlatformPreference.getPlatformJsonString()))
                   .addHeader("pageNum",pageNum)
                    .addHeader("pageSize",pageSize)
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                      .build()
                    .execute(new ModelCallback<VideoSquareList>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(VideoSquareList response, int id) {
                            // Every parsed page is passed on without a code check.
                            callback.onSuccess(response,false);

                        }
                    });

        }else{
            callback.onFailed(null,true);

        }
    }


    /**
     * 上传总视频推荐
     * @param ownWords
     * @param videoFile
     * @param bitmapFile
     * @param seconds
     * @param audioFile
     * @param audioSeconds
     * @param callback
     */
    public static void uploadAllShow(final String ownWords,final File videoFile,final File bitmapFile,final String seconds,final File audioFile,final String audioSeconds,final ApiCallback<BaseModel> callback){
        if(NetUtil.isNetworkAvailable(appContext)){
             reset();
             // Multipart upload of a video, its bitmap and an audio file in one request, with no
             // sign parameter. All three files must be non-null because each name is read while
             // the request is being built.
             HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/setting/uploadallshow.json")
                    .addParams("ownWords",ownWords)
                    .addParams("videoSeconds",seconds)
                    .addFile("videoFile",videoFile.getName(),videoFile)
                    .addFile("bitmapFile",bitmapFile.getName(),bitmapFile)
                    .addHeader("audioSeconds",audioSeconds)
                    .addFile("audioFile",audioFile.getName(),audioFile)
                    .addParams("platformInfo",PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                             callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // Any parsed response is reported as success.
                            callback.onSuccess(response,false);
                        }
                    });

        }else{
            callback.onFailed(null,true);
         }
    }

    /**
     * 服务端下播通知
     * @param localUid
     * @param remoteUid
     * @param callback
     */
    public static void callBarring(final String localUid,final String remoteUid,final ApiCallback<VideoStop> callback){
        if(NetUtil.isNetworkAvailable(appContext)){
             reset();
             // Signature input is localUid, the platform JSON, then remoteUid.
             HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/chat/callbarring.json")
                    .addParams("sign",CommonUtil.buildSignature(localUid+PlatformPreference.getPlatformJsonString()+remoteUid))
                    .addHeader("localUid",localUid)
                    .addHeader("remoteUid",remoteUid)
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new ModelCallback<VideoStop>() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                               callback.onFailed(null,false);

                        }

                        @Override
                        public void onResponse(VideoStop response, int id) {
                            // The VideoStop model is passed on without a code check.
                            callback.onSuccess(response,false);

                        }
                    });

        }else{
            callback.onFailed(null,true);

        }

    }

    /**
     * 上传用户标签
     * @param tags
     */
    public static void uploadUserTags(final String tags,final ApiCallback<String> callback){
       if(NetUtil.isNetworkAvailable(appContext))
        {
            reset();
            // Signature input is the platform JSON followed by the tags string, which is sent as
            // is under the usertags header.
            HttpUtils.post()
                    .url("http://server.example:9092/apolloplatform/setting/uploadusertag.json")
                    .addParams("sign",CommonUtil.buildSignature(PlatformPreference.getPlatformJsonString()+tags))
                    .addHeader("usertags",tags)
                    .addHeader("platformInfo",PlatformPreference.getPlatformJsonString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception exception, int id) {

                            // Both outcomes are logged under a fixed tag. The raw body is then
                            // passed to onSuccess without a status check.
                            Log.e("AAAAAAA", "测试onError: "+exception.toString() );
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("AAAAAAA", "测试onSuccess: "+response );
                            callback.onSuccess(response,false);
                        }
                    });
         }else callback.onFailed(null,true);


     }

   // 下载文件
    public static void downloadFile(String url,String dir,String fileName,final ApiCallback<File> callback){
        // Plain GET of a caller-supplied URL with no platform header or sign. FileCallback writes
        // the body under dir with fileName, and the resulting File is what onSuccess receives.
        if(NetUtil.isNetworkAvailable(appContext)) {
            reset();
            HttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new FileCallback(dir,fileName) {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            callback.onFailed(null,false);
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            callback.onSuccess(response,false);
                        }
                    });
        }else callback.onFailed(null,true);

    }



}
