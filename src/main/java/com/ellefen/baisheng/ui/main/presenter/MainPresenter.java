/*
 * Fetches the main screen's startup data and a free-call offer from ApiClient, and passes each
 * reply on to the view or to local preferences. loadUserInfo starts five independent requests at
 * once. Their callbacks may arrive in any order, none depends on another, and every failure
 * callback is empty, so a failed request changes nothing. The context is taken from the view once,
 * at construction. It is used both for the gift preference writes and for showing the free-call
 * dialog.
 */
package com.ellefen.baisheng.ui.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ellefen.baisheng.common.CallGiftDialogs;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.CallVideo;
import com.ellefen.baisheng.data.model.DictPayGift;
import com.ellefen.baisheng.data.model.GiftsDictiorary;
import com.ellefen.baisheng.data.model.MyInfo;
import com.ellefen.baisheng.data.model.SearchUser;
import com.ellefen.baisheng.data.model.SearchUserList;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.main.contract.MainContract;

import com.ellarex.library.util.SharedPreferenceUtil;
import com.google.gson.Gson;

import java.util.List;

public class MainPresenter {
    private MainContract.MainView view;
    private Context context;

    public MainPresenter(MainContract.MainView view) {
        this.view = view;
        this.context = view.getContext();
    }

    public void loadUserInfo() {
        ApiClient.getDayHotUsers(new ApiCallback<SearchUserList>() {
            @Override
            public void onSuccess(SearchUserList result, boolean empty) {
                // A null reply is ignored, so the view keeps whatever list it already shows.
                if (result != null) {
                    List<SearchUser> searchUserList = result.getSearchUserList();
                    view.showSearchUsers(searchUserList);
                }

            }

            @Override
            public void onFailure(String result, boolean noNetwork) {
            }
        });
        ApiClient.getPayWayRaw("", new ApiCallback<String>() {
            @Override
            public void onSuccess(String result, boolean empty) {
                PayPreference.saveDiamondInfo(result);
            }

            @Override
            public void onFailure(String result, boolean noNetwork) {
            }
        });
        ApiClient.getPayWayV2("", new ApiCallback<String>() {
            @Override
            public void onSuccess(String result, boolean empty) {
                PayPreference.saveVipInfo(result);
            }

            @Override
            public void onFailure(String result, boolean noNetwork) {
            }
        });
        ApiClient.getGifts(new ApiCallback<String>() {
            @Override
            public void onSuccess(String result, boolean empty) {
                PayPreference.saveSendGifts(result);
                // The raw JSON is saved first, so the preference holds it even if parsing or the
                // lookups below throw. The list must hold at least three gifts, because indexes 0
                // to 2 are read without a size check.
                List<DictPayGift> gifts = new Gson().fromJson(result, GiftsDictiorary.class).getGiftList();
                // Joins the first three gift ids with commas; for example, ids 11, 12 and 15 give
                // "11,12,15".
                String firstThree = gifts.get(0).getGiftId() + "," + gifts.get(1).getGiftId() + "," + gifts.get(2).getGiftId();
                // The same id string is stored under all three keys, and each key name is passed
                // twice to the preference call.
                for (String key : new String[]{"secretMessage", "askGiftPhoto", "askGiftVideo"}) {
                    SharedPreferenceUtil.setStringValue(context, key, key, firstThree);
                }
            }

            @Override
            public void onFailure(String result, boolean noNetwork) {
            }
        });
        ApiClient.getMyInfo(new ApiCallback<MyInfo>() {
            @Override
            public void onSuccess(MyInfo result, boolean empty) {
                if (result != null) {
                    UserDetail detail = result.getUserDetail();
                    if (detail != null) {
                        String isVip = detail.getVipDays();
                        // vipDays must be a decimal integer string, or parseInt throws. For "30"
                        // the view shows VIP and 30 is stored; for "0" nothing is shown, but 0 is
                        // still stored.
                        if (!TextUtils.isEmpty(isVip) && isVip.length() > 0) {
                            int vip = Integer.parseInt(isVip);
                            if (vip > 0) {
                                view.showVip();
                            }
                            UserPreference.setIsVip(vip);
                        }

                        UserBase base = detail.getUserBase();
                        if (base != null) {
                            UserPreference.saveUserInfo(base);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String result, boolean noNetwork) {
            }
        });
    }

    public void loadCallVideo() {

        ApiClient.getCallVideo(new ApiCallback<CallVideo>() {
            @Override
            public void onSuccess(CallVideo result, boolean empty) {
                // Only a non-null offer shows the dialog and then records the change in
                // UserPreference; on failure or a null reply nothing happens.
                if (result != null) {
                    CallGiftDialogs.showFreeCallDialog(context, result);
                    UserPreference.registerModification();
                }
            }

            @Override
            public void onFailure(String result, boolean noNetwork) {
            }
        });
    }
}
