/*
 * Collects age, nickname, avatar and location from the user to complete registration, and hands
 * submission to RegisterPresenter, which reads the values back through the RegisterView getters.
 * Every click lands in onClick. There, the finish button validates the form, uploads a location
 * and calls presenter.submit. The location is either chosen by hand in the city picker or taken
 * from LocationManager's latest fix in checkLocation. UserPreference.isMale() splits the rules.
 * Male users need only an age and a location, and see their stored nickname as a hint. Other users
 * also need a nickname and an avatar, and their finish button is enabled only when
 * updateSubmitState finds a nickname, an age and an uploaded avatar URL.
 */
package com.ellefen.baisheng.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.base.BaseTopBarActivity;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.LocationManager;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.LocationInfo;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.dialog.AgeSelectDialog;
import com.ellefen.baisheng.ui.dialog.DialogUtils;
import com.ellefen.baisheng.ui.dialog.ThreeWheelDialog;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.ellefen.baisheng.ui.register.contract.view.RegisterView;
import com.ellefen.baisheng.ui.register.presenter.RegisterPresenter;
import com.ellarex.library.dialog.LoadingDialog;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.ToastUtil;

import java.io.File;

public class CompleteInfoActivity extends BaseTopBarActivity implements View.OnClickListener, RegisterView {
    private boolean loaded = true;

    @BindView(R.id.complete_info_iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.complete_info_tv_age)
    TextView tv_age;

    @BindView(R.id.complete_info_btn_finish)
    Button btn_finish;

    @BindView(R.id.complete_info_et_nickname)
    EditText et_nickname;

    @BindView(R.id.complete_info_ll_age)
    LinearLayout ll_age;
    /**
     * Set as soon as a photo is picked, before its upload finishes; the non-male finish check
     * tests this field, not avatarUrl.
     */
    private File avatarFile;
    /**
     * Set only by onAvatarUploaded; updateSubmitState keeps the button disabled while it is empty.
     */
    private String avatarUrl;

    @BindView(R.id.complete_info_tv_location)
    TextView completeInfoTvLocation;
    @BindView(R.id.complete_info_ll_location)
    LinearLayout completeInfoLlLocation;
    @BindView(R.id.complete_info_line)
    View completeInfoLine;
    /**
     * First wheel of the city picker; while it is empty, a manual location is refused when finish
     * is tapped.
     */
    private String province;
    private RegisterPresenter presenter;

    @Override
    protected void initPresenter() {
        // initData calls presenter.start(), so the presenter must be created here before that
        // runs.
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void setListeners() {
        // All five views route to onClick; ll_root is the background, whose tap only hides the
        // keyboard.
        btn_finish.setOnClickListener(this);
        iv_avatar.setOnClickListener(this);
        ll_age.setOnClickListener(this);
        ll_root.setOnClickListener(this);
        completeInfoLlLocation.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        presenter.start();

        // Male users get their stored nickname as a hint and no watcher. Everyone else re-checks
        // the submit state on each edit, so clearing the nickname disables the button again.
        if (UserPreference.isMale()) {
            et_nickname.setHint(UserPreference.getNickname());
        } else {
            et_nickname.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitState();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_info_btn_finish:
                // The age check comes first and applies to both branches; an empty label means no
                // age was picked yet.
                if (TextUtils.isEmpty(tv_age.getText().toString())) {
                    ToastUtil.showShortToast(context, "请选择你的年龄");
                    return;
                }
                //如果是男生
                if (UserPreference.isMale()) {
                    // The location row is shown only after checkLocation found no usable fix. A
                    // visible row therefore means the user must pick a city by hand.
                    if (completeInfoLlLocation.getVisibility() == View.VISIBLE) {
                        if (!TextUtils.isEmpty(province)) {
                            // A manual choice has no coordinates or country, so those are sent
                            // empty. The city comes from the label, which holds the picker's
                            // second wheel.
                            uploadLocation("", "", "", province, completeInfoTvLocation.getText().toString());
                            // Submit starts right after the location upload is sent; it does not
                            // wait for that callback.
                            presenter.submit();
                        } else {
                            ToastUtil.showShortToast(this, "请选择所在城市");
                        }
                    } else {
                        // First tap without a manual city: try the automatic fix, which either
                        // submits or reveals the location row.
                        checkLocation();
                    }

                } else {
                    if (TextUtils.isEmpty(getNickname())) {
                        ToastUtil.showShortToast(context, "请填写你的昵称");
                        return;
                    }

                    // A picked file is enough here, even if onAvatarUploaded has not yet delivered
                    // a URL.
                    if (avatarFile == null) {
                        ToastUtil.showShortToast(context, "请上传你的头像");
                        return;
                    }

                    if (completeInfoLlLocation.getVisibility() == View.VISIBLE) {
                        if (!TextUtils.isEmpty(province)) {
                            uploadLocation("", "", "", province, completeInfoTvLocation.getText().toString());
                            presenter.submit();
                        } else {
                            ToastUtil.showShortToast(this, "请选择所在城市");
                        }
                    } else {
                        checkLocation();
                    }
                }
                break;
            case R.id.complete_info_iv_avatar:
                // The picker hands back a compressed file, which is kept for the finish check and
                // uploaded at once. The presenter reports back through onAvatarUploaded.
                GetPhotoActivity.start(context, new GetPhotoActivity.PhotoCallback() {
                    @Override
                    public void onPhotoSelected(File compressedImageFile) {
                        avatarFile = compressedImageFile;
                        presenter.uploadAvatar(compressedImageFile, true);
                    }
                });
                break;
            case R.id.complete_info_ll_age:
                // Reopening the dialog passes the current age so it can start there; the first
                // time it gets an empty string.
                if (!TextUtils.isEmpty(tv_age.getText().toString())) {
                    AgeSelectDialog.show(getSupportFragmentManager(), tv_age.getText().toString(), new AgeSelectDialog.OnAgeSelectedListener() {
                        @Override
                        public void onAgeSelected(String age) {
                            tv_age.setText(age);
                            if (UserPreference.isMale()) {
                                // For male users any chosen age is enough, so the button is
                                // enabled and restyled straight away.
                                btn_finish.setBackgroundResource(R.drawable.shape_vip_pay_bg);
                                enableSubmit();
                            } else {
                                updateSubmitState();
                            }
                        }
                    });
                } else {
                    AgeSelectDialog.show(getSupportFragmentManager(), "", new AgeSelectDialog.OnAgeSelectedListener() {
                        @Override
                        public void onAgeSelected(String age) {
                            tv_age.setText(age);
                            if (UserPreference.isMale()) {
                                btn_finish.setBackgroundResource(R.drawable.shape_vip_pay_bg);
                                enableSubmit();
                            } else {
                                updateSubmitState();
                            }
                        }
                    });
                }


                break;

            case R.id.complete_info_ll_location:
                // The first wheel is stored as the province and the second is shown as the city;
                // any third value is ignored. Cancel leaves the earlier choice in place.
                DialogUtils.showTwoLocationDialog(getSupportFragmentManager(),
                        context.getString(R.string.select_city),
                        context.getString(R.string.setting_true),
                        context.getString(R.string.cancel), true, new ThreeWheelDialog.ThreeWheelListener() {
                            @Override
                            public void onConfirm(View view, String selectOne, String selectTwo, String selectThree) {
                                completeInfoTvLocation.setText(selectTwo);
                                province = selectOne;
                            }

                            @Override
                            public void onCancel(View view) {

                            }
                        });
                break;

            case R.id.ll_root:

                // Uses the tapped view's window token, so the keyboard closes wherever the user
                // taps the background.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * A fix is used only if both LocationManager results exist, latitude and longitude are both
     * non-zero, and city and province are non-empty. For example, latitude 0 fails the check: the
     * row and divider appear, a toast asks for a city, and the user must tap finish again.
     */
    private void checkLocation() {
        LocationManager.LocationResult baseLocation = LocationManager.getInstance(BaseApplication.getAppContext()).getLocationResult();
        BDLocation location = LocationManager.getInstance(BaseApplication.getAppContext()).getBdLocation();
        if (baseLocation != null && location != null && baseLocation.latitude != 0 && baseLocation.longitude != 0 && !TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getProvince())) {
            // The coordinates become strings by concatenation, so 31.23 is sent as "31.23".
            uploadLocation(baseLocation.latitude + "", baseLocation.longitude + "", location.getCountry(), location.getProvince(), location.getCity());
            presenter.submit();
            Log.e("AAAAA", "百度定位：baseLocation=latitude=" + baseLocation.latitude + "--baseLocation=" + baseLocation.longitude + "=====location=getCity=" + location.getCity() + "--" + "getProvince=" + location.getProvince());
        } else {
            completeInfoLlLocation.setVisibility(View.VISIBLE);
            completeInfoLine.setVisibility(View.VISIBLE);
            ToastUtil.showShortToast(this, "请选择所在城市");
        }
    }

    /**
     * 上传地址信息
     */
    private void uploadLocation(String latitude, String longitude, String country, String province, String city) {
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setAddrStr("");
        locationInfo.setProvince(province);
        locationInfo.setCity(city);
        locationInfo.setCityCode("");
        locationInfo.setDistrict("");
        locationInfo.setStreet("");
        locationInfo.setStreetNumber("");

        locationInfo.setLatitude(latitude);
        locationInfo.setLongitude(longitude);
        locationInfo.setLanguage(CommonUtil.getDefaultLanguage());
        locationInfo.setCountry(country);

        ApiClient.uploadLocation(locationInfo, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model, boolean empty) {
                String isSucceed = model.getIsSucceed();
                // TextUtils.isEmpty also covers a null isSucceed, so equals is never called on
                // null.
                if (!TextUtils.isEmpty(isSucceed) && isSucceed.equals("1")) {
                    Log.e("AAAAAA", "上传位置信息成功");
                    LocationManager.getInstance(BaseApplication.getAppContext()).onLocationUploaded();
                }
            }

            @Override
            public void onError(String message, boolean noNetwork) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected String getSubtitle() {
        return null;
    }

    @Override
    protected boolean hasRightButton() {
        return false;
    }

    @Override
    protected boolean isTransparent() {
        return false;
    }

    @Override
    protected void onRestoreState(Parcelable state) {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void onNetChanged(NetUtil.NetType netType) {

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.hide();
    }

    @Override
    public void finishActivity() {
        super.finishActivity();
    }

    @Override
    public String getAge() {
        // Returns the label text exactly as shown, which is an empty string until an age is
        // picked.
        return tv_age.getText().toString();
    }

    @Override
    public String getNickname() {
        // Trimmed, so a nickname of only spaces counts as empty for the finish check.
        // updateSubmitState tests the untrimmed text instead.
        return et_nickname.getText().toString().trim();
    }

    @Override
    public void onAvatarUploaded(String url) {
        // A check icon replaces the avatar image rather than the photo itself; the URL is kept for
        // submission checks.
        iv_avatar.setImageResource(R.drawable.check_circle_icon);
        this.avatarUrl = url;
        // Male users' button state does not depend on the avatar, so only other users re-check it.
        if (!UserPreference.isMale()) {
            updateSubmitState();
        }
    }

    @Override
    public void enableSubmit() {
        // Only enables the button; callers set the highlighted background themselves.
        btn_finish.setEnabled(true);
    }

    /**
     * Needs a nickname, an age and an uploaded avatar URL, tested in that order, and the first one
     * missing decides. Disabling does not restore the button's earlier background.
     */
    private void updateSubmitState() {
        boolean shouldEnable = true;

        if (TextUtils.isEmpty(et_nickname.getText().toString())) {
            shouldEnable = false;
        } else if (TextUtils.isEmpty(tv_age.getText().toString())) {
            shouldEnable = false;
        } else if (TextUtils.isEmpty(avatarUrl)) {
            shouldEnable = false;
        }

        if (shouldEnable) {
            enableSubmit();
            btn_finish.setBackgroundResource(R.drawable.shape_vip_pay_bg);
        } else {
            btn_finish.setEnabled(false);
        }

    }

    @Override
    public void onUploadResult(String url) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field from this activity's views through
        // CompleteInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

}
