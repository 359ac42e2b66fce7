/*
 * Edits the current user's own profile. ProfilePresenter loads the detail and pushes it in through
 * the setters, and the getters give the presenter trimmed input with units added. AlbumPresenter
 * owns the album grid and PhotoEditAdapter owns the photo grid. Photo adds, deletes and avatar
 * changes arrive as EventBus events and are passed on to ProfilePresenter. Both presenters report
 * loading through the one LoadingDialog, and errors and results appear in a snackbar on the root
 * view.
 */
package com.ellefen.baisheng.ui.detail;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.data.model.VideoOrImage;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.event.AddOrDeletePhotoEvent;
import com.ellefen.baisheng.event.RecordImageEvent;
import com.ellefen.baisheng.invite.MediaInfo;
import com.ellefen.baisheng.ui.chat.VideoPlayerActivity;
import com.ellefen.baisheng.ui.detail.adapter.PhotoEditAdapter;
import com.ellefen.baisheng.ui.detail.contract.DetailContract;
import com.ellefen.baisheng.ui.detail.contract.PhotoFragmentContract;
import com.ellefen.baisheng.ui.detail.profile.AlbumPresenter;
import com.ellefen.baisheng.ui.detail.profile.ProfilePresenter;
import com.ellefen.baisheng.ui.dialog.DialogUtils;
import com.ellefen.baisheng.ui.dialog.OneWheelDialog;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.ellarex.library.dialog.LoadingDialog;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.SnackBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.List;

/**
 * 编辑我的资料
 */
public class EditInfoActivity extends BaseAppCompatActivity implements DetailContract.DetailView, PhotoFragmentContract.PhotoFragmentView, View.OnClickListener {
    /**
     * Created in initData. Clicks and events that use it depend on initData having run first.
     */
    private ProfilePresenter presenter;
    /**
     * Created in initView because it sets up the album RecyclerView there. initData then calls
     * loadUserInfo on it, so initView has to run before initData.
     */
    private AlbumPresenter albumPresenter;
    private PhotoEditAdapter photoAdapter;
    private EditText etNickname;
    private EditText etAge;
    private EditText etHeight;
    private EditText etWeight;
    private EditText etSign;
    private EditText etWords;
    private TextView tvMarital;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.edit_info_root);
    }

    @Override
    protected void initView() {
        etNickname = findViewById(R.id.edit_info_et_nickname);
        etAge = findViewById(R.id.edit_info_et_age);
        etHeight = findViewById(R.id.edit_info_et_height);
        etWeight = findViewById(R.id.edit_info_et_weight);
        etSign = findViewById(R.id.edit_info_et_sign);
        etWords = findViewById(R.id.edit_info_et_words);
        tvMarital = findViewById(R.id.edit_info_tv_marital);
        RecyclerView rvPhotos = findViewById(R.id.edit_info_rv_photos);
        // Both grids use four columns.
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        photoAdapter = new PhotoEditAdapter(this, R.layout.item_photo_edit);
        rvPhotos.setAdapter(photoAdapter);
        RecyclerView rvAlbum = findViewById(R.id.edit_info_rv_album);
        rvAlbum.setLayoutManager(new GridLayoutManager(this, 4));
        albumPresenter = new AlbumPresenter(this);
        albumPresenter.initRecyclerView(rvAlbum);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.edit_info_iv_back).setOnClickListener(this);
        findViewById(R.id.edit_info_tv_save).setOnClickListener(this);
        tvMarital.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Created after initView. It is asked at once for the user detail and the introduction
        // hint, while the album loads separately through AlbumPresenter.
        presenter = new ProfilePresenter(this);
        presenter.loadUserDetail();
        presenter.showIntroduction();
        albumPresenter.loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_info_iv_back) {
            finish();
        } else if (v.getId() == R.id.edit_info_tv_marital) {
            // The choices come from DataPreference label group 1. Confirming only updates the text
            // view, which getMarital reads later; cancelling leaves it unchanged.
            DialogUtils.showAgeWheelDialog(getSupportFragmentManager(), false, DataPreference.getLabels(1),
                    getString(R.string.user_detail_marital), getString(R.string.setting_true), getString(R.string.cancel),
                    true, new OneWheelDialog.OneWheelListener() {
                        @Override
                        public void onConfirm(View view, String selectedText) {
                            tvMarital.setText(selectedText);
                        }

                        @Override
                        public void onCancel(View view) {
                        }
                    });
        } else {
            // Only the back, save and marital views carry this listener, so every other click here
            // is the save button.
            presenter.saveProfile();
        }
    }

    /**
     * 0 换头像，1 添加照片，2 删除照片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AddOrDeletePhotoEvent event) {
        // Type 2 carries the guid of the photo to delete. Types 0 and 1 first open
        // GetPhotoActivity to pick a file.
        if (event.getType() == 2) {
            presenter.deletePhoto(event.getGuid());
        } else {
            GetPhotoActivity.start(this, new GetPhotoActivity.PhotoCallback() {
                @Override
                public void onPhotoSelected(File file) {
                    // A null file means no photo came back, so nothing is uploaded. The boolean
                    // tells uploadPhoto whether the picked file is the new avatar, which is type
                    // 0.
                    if (file != null) {
                        presenter.uploadPhoto(file, event.getType() == 0);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecordImageEvent event) {
        // Refreshes both the photo grid through ProfilePresenter and the album through
        // AlbumPresenter.
        presenter.loadPhotos();
        albumPresenter.loadUserInfo();
    }

    private static String text(TextView view) {
        // Every getter trims its text, so input of only spaces counts as empty.
        return view.getText().toString().trim();
    }

    @Override
    public String getSign() {
        return text(etSign);
    }

    @Override
    public String getAge() {
        // Empty input stays empty; otherwise the unit is appended, so "25" becomes "25岁". Height
        // and weight below follow the same rule with "cm" and "kg".
        return TextUtils.isEmpty(text(etAge)) ? "" : text(etAge) + "岁";
    }

    @Override
    public String getOwnWords() {
        return text(etWords);
    }

    @Override
    public String getUserName() {
        return text(etNickname);
    }

    @Override
    public String getUserHeight() {
        return TextUtils.isEmpty(text(etHeight)) ? "" : text(etHeight) + "cm";
    }

    @Override
    public String getMarital() {
        return text(tvMarital);
    }

    @Override
    public String getWeight() {
        return TextUtils.isEmpty(text(etWeight)) ? "" : text(etWeight) + "kg";
    }

    @Override
    public void hideTags() {
        findViewById(R.id.edit_info_ll_tags).setVisibility(View.GONE);
    }

    @Override
    public void showTags(String tag1, String tag2, String tag3) {
        findViewById(R.id.edit_info_ll_tags).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.edit_info_tv_tag1)).setText(tag1);
        ((TextView) findViewById(R.id.edit_info_tv_tag2)).setText(tag2);
        ((TextView) findViewById(R.id.edit_info_tv_tag3)).setText(tag3);
    }

    @Override
    public void showMedia(List<VideoOrImage> mediaList) {
        // Only the first item is used as the cover. An empty list leaves the current cover and its
        // click behaviour untouched.
        if (!mediaList.isEmpty()) {
            final VideoOrImage cover = mediaList.get(0);
            // An image cover gets a null listener, which removes the click left by an earlier
            // video cover. A video cover opens the player with its video URL.
            findViewById(R.id.edit_info_iv_cover).setOnClickListener(!cover.isVideo() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchHelper.getInstance().launch(EditInfoActivity.this, VideoPlayerActivity.class,
                            new MediaInfo(4, cover.getVideoUrl(), "", 0));
                }
            });
            ImageLoaderUtil.getInstance().loadImage(this, new ImageLoader.Builder()
                    .url(mediaList.get(0).getImageUrl())
                    .placeHolder(CommonUtil.getRandomPhotoIcon())
                    .error(CommonUtil.getRandomPhotoIcon())
                    .imageView((ImageView) findViewById(R.id.edit_info_iv_cover))
                    .build());
        }
    }

    @Override
    public void appendMedia(List<VideoOrImage> mediaList) {
        // Appended pages only re-run showMedia, which again uses just their first item as the
        // cover.
        showMedia(mediaList);
    }

    /**
     * 自我介绍提示
     */
    @Override
    public void showIntroduction(String introduction) {
        etWords.setHint(introduction);
    }

    /**
     * 男用户不显示接通率
     */
    @Override
    public void setMale(boolean male) {
        findViewById(R.id.edit_info_tv_status).setVisibility(male ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setNickname(String nickname) {
        etNickname.setText(nickname);
    }

    @Override
    public void showPhotos(List<UserPhoto> photos) {
        // The photo count is passed as the edit index before binding, for example 3 for three
        // photos, so the adapter already has it when it draws the new list.
        photoAdapter.setEditIndex(photos.size());
        photoAdapter.bind(photos);
    }

    @Override
    public void setAccount(String account) {
        ((TextView) findViewById(R.id.edit_info_tv_account)).setText(getString(R.string.user_detail_account, account));
    }

    @Override
    public void setAge(String age) {
        etAge.setText(age);
    }

    @Override
    public void setHeight(String height) {
        etHeight.setText(height);
    }

    @Override
    public void setMarital(String marital) {
        tvMarital.setText(marital);
    }

    @Override
    public void setWeight(String weight) {
        etWeight.setText(weight);
    }

    @Override
    public void setSign(String sign) {
        etSign.setText(sign);
    }

    @Override
    public void setOwnWords(String ownWords) {
        etWords.setText(ownWords);
    }

    @Override
    public void setStatus(String status) {
        ((TextView) findViewById(R.id.edit_info_tv_status)).setText(status);
    }

    @Override
    public void onResumeRefresh() {
        presenter.loadUserDetail();
    }

    @Override
    public void showLoading() {
        // showLoading and showAlbumLoading open the same LoadingDialog, so a hide from either
        // presenter closes it for both.
        LoadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.hide();
    }

    @Override
    public void navigateBack() {
        // Closes the loading dialog before the activity finishes.
        LoadingDialog.hide();
        finish();
    }

    @Override
    public void onNoNetwork() {
        // Shows the base class network error rather than a snackbar.
        showNetworkError();
    }

    @Override
    public void showAlbumLoading() {
        LoadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideAlbumLoading() {
        LoadingDialog.hide();
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void showError(String msg) {
        // Errors and results share the snackbar on the root view.
        onResult(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResult(String msg) {
        SnackBarUtil.showShort(getRootView(), msg);
    }

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Must stay true, because the two @Subscribe handlers above are the route for photo add,
        // delete and avatar events.
        return true;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
    }
}
