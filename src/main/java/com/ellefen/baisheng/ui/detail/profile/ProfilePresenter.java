/*
 * Loads the signed-in user's profile from the server and pushes it into a DetailView. It also
 * sends profile edits, photo and video uploads and photo deletions back to the server. Each public
 * method makes one or two ApiClient calls and reacts in their callbacks. The view supplies both
 * the edited values that are uploaded and the Context used for toasts. Successful uploads and
 * deletions post RecordImageEvent instead of refreshing directly. Successful profile saves post
 * UserInfoChangedEvent and close the screen.
 */
package com.ellefen.baisheng.ui.detail.profile;

import android.content.Context;
import android.text.TextUtils;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.SignCodec;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.HostInfo;
import com.ellefen.baisheng.data.model.MyInfo;
import com.ellefen.baisheng.data.model.TUserVideoShow;
import com.ellefen.baisheng.data.model.UpLoadMyInfo;
import com.ellefen.baisheng.data.model.UpLoadMyPhoto;
import com.ellefen.baisheng.data.model.UploadInfoParams;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.UserBean;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.model.UserMend;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.data.model.UserTag;
import com.ellefen.baisheng.data.model.VideoOrImage;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.RecordImageEvent;
import com.ellefen.baisheng.event.UserInfoChangedEvent;
import com.ellefen.baisheng.ui.detail.contract.DetailContract;
import com.ellarex.library.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfilePresenter {

    /**
     * Every result goes to this view, and saveProfile and saveProfileAndRefresh also read the
     * values they upload back from it.
     */
    private DetailContract.DetailView view;
    /**
     * Taken once from the view at construction and used only for the upload-failure toast in
     * uploadVideo.
     */
    private Context context;

    /**
     * The view's getContext must already return a usable Context here, because it is read once and
     * kept.
     */
    public ProfilePresenter(DetailContract.DetailView view) {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * 我的详情
     */
    public void loadUserDetail() {
        // The gender flag comes from local preferences and is set before the request, so it does
        // not wait on the network.
        boolean isMale = UserPreference.isMale();
        view.setMale(isMale);
        // Request failures are ignored: onFailed below is empty, so the screen keeps whatever it
        // showed before.
        ApiClient.getMyInfo(new ApiCallback<MyInfo>() {
            @Override
            public void onSuccess(MyInfo myInfo, boolean empty) {
                // A missing reply or missing detail ends the callback with nothing shown.
                if (myInfo == null) return;
                UserDetail userDetail = myInfo.getUserDetail();
                if (userDetail == null) return;
                // The list feeds showMedia in display order: the first video show if there is one,
                // then the avatar, then each photo's middle-size image.
                List<VideoOrImage> list = new ArrayList<>();
                List<TUserVideoShow> userVideoShows = userDetail.getUserVideoShows();
                if (userVideoShows != null && userVideoShows.size() != 0) {
                    // Only the first video show is used, and any later ones are dropped.
                    TUserVideoShow tUserVideoShow = userVideoShows.get(0);
                    list.add(new VideoOrImage(tUserVideoShow.getThumbnailUrl(), true, tUserVideoShow.getVideoUrl()));
                }
                UserBase userBase = userDetail.getUserBase();
                HostInfo hostInfo = userDetail.getHostInfo();
                // Stays 0 when there is no host info, so the status then reads 0.0%.
                float connectRate = 0;
                if (hostInfo != null) {
                    int receiveVideo = hostInfo.getReceiveVideo();
                    int connectVideo = hostInfo.getConnectVideo();
                    // Rounds the answered share to a whole percent. With 7 connected of 9
                    // received, 7/9*100 is 77.8, Math.round makes 78, and 78*100/100.0f gives
                    // 78.0, shown as "78.0%".
                    connectRate = Math.round((float) connectVideo / receiveVideo * 100.0f) * 100 / 100.0f;
                }
                if (userBase != null) {
                    list.add(new VideoOrImage(userBase.getIconUrlMiddle(), false, null));
                    view.setAccount(String.valueOf(userBase.getAccount()));
                    view.setAge(String.valueOf(userBase.getAge()));
                    view.setNickname(userBase.getNickName());
                    view.setOwnWords(userBase.getOwnWords());
                    // The stored sign is passed through SignCodec.decode before display, and the
                    // save methods encode it again on upload.
                    view.setSign(SignCodec.decode(userBase.getSign()));
                    String status = userBase.getStatus();
                    // Status "3" shows the do-not-disturb label and any other non-empty status
                    // shows online. An empty status leaves the status line untouched.
                    if (!TextUtils.isEmpty(status)) {
                        if (status.equals("3")) {
                            view.setStatus("勿扰 " + "接通率:" + connectRate + "%");
                        } else if (status.equals("1")) {
                            view.setStatus("在线 " + "接通率:" + connectRate + "%");
                        } else {
                            view.setStatus("在线 " + "接通率:" + connectRate + "%");
                        }
                    }
                }
                // Builds the photo grid list: first a photo holding only the avatar's smallest
                // URL, then the server photos, then one empty UserPhoto at the end. reloadPhotos
                // builds the same shape.
                List<UserPhoto> userPhotos = new ArrayList<>();
                if (userBase != null) {
                    UserPhoto u = new UserPhoto();
                    u.setFileUrlMinimum(userBase.getIconUrlMininum());
                    userPhotos.add(u);
                }
                // Each server photo goes into both lists, so the grid and the media strip keep the
                // same photo order.
                if (userDetail.getUserPhotos() != null && userDetail.getUserPhotos().size() > 0) {
                    for (UserPhoto photos : userDetail.getUserPhotos()) {
                        userPhotos.add(photos);
                        list.add(new VideoOrImage(photos.getFileUrlMiddle(), false, null));
                    }
                }
                UserPhoto userPhoto = new UserPhoto();
                userPhotos.add(userPhoto);
                view.showPhotos(userPhotos);
                // Photos are shown before media, and both are shown even when they hold only the
                // placeholder entries.
                view.showMedia(list);
                UserBean userBean = userDetail.getUserBean();
                if (userBean != null) {
                    // Saves the returned count locally as a side effect of loading the profile.
                    PayPreference.saveDionmadsNum(userBean.getCounts());
                }
                UserMend userMend = userDetail.getUserMend();
                // The height falls back to "173", and the relationship label is looked up from its
                // id. A missing weight leaves the weight unchanged, and without UserMend none of
                // these are set.
                if (userMend != null) {
                    if (!TextUtils.isEmpty(userMend.getHeight())) {
                        view.setHeight(userMend.getHeight());
                    } else {
                        view.setHeight("173");
                    }
                    if (!TextUtils.isEmpty(userMend.getWeight())) {
                        view.setWeight(userMend.getWeight());
                    }
                    if (!TextUtils.isEmpty(userMend.getRelationshipId())) {
                        // DataPreference maps the id to its label using table 1. saveProfile calls
                        // getPersonMapKey with the same table to map the label back.
                        view.setMarital(DataPreference.getValueByKey(userMend.getRelationshipId(), 1));
                    } else {
                        view.setMarital("未填写");
                    }
                }
                List<UserTag> userTags = userDetail.getUserTags();
                if (userTags != null) {
                    // Tags are shown only when exactly three come back. Any other count, or no
                    // list at all, calls hideTags instead.
                    if (userTags.size() == 3) {
                        UserTag userTag1 = userTags.get(0);
                        UserTag userTag2 = userTags.get(1);
                        UserTag userTag3 = userTags.get(2);
                        // Only the tag names are passed on, in the server's order.
                        view.showTags(userTag1.getTagName(), userTag2.getTagName(), userTag3.getTagName());
                    } else {
                        view.hideTags();
                    }
                } else {
                    view.hideTags();
                }
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {

            }
        });
    }

    /**
     * 显示自我介绍
     */
    public void showIntroduction() {
        // Shows the introduction from local preferences only, and no request is made.
        view.showIntroduction(UserPreference.getIntroducation());
    }

    /**
     * 保存用户资料
     */
    public void saveProfile() {
        // showLoading runs before the fields are read. Every empty field is left unset on the params.
        view.showLoading();

        // The params start empty, so only the fields that are filled get sent.
        UploadInfoParams uploadInfoParams = new UploadInfoParams();
        if (!TextUtils.isEmpty(view.getUserName())) {
            uploadInfoParams.setNickName(view.getUserName());
        }
        if (!TextUtils.isEmpty(view.getOwnWords())) {
            uploadInfoParams.setOwnWords(view.getOwnWords());
        }
        if (!TextUtils.isEmpty(view.getUserHeight())) {
            // Strips the unit suffix, so "175cm" is sent as "175". Weight below drops "kg" in the
            // same way.
            String height = view.getUserHeight().replace("cm", "");
            uploadInfoParams.setHeight(height);
        }
        if (!TextUtils.isEmpty(view.getMarital())) {
            // Turns the displayed relationship label back into its id, which reverses the lookup
            // in loadUserDetail.
            String relationshipId = DataPreference.getPersonMapKey(view.getMarital(), 1);
            uploadInfoParams.setRelationshipId(relationshipId);
        }
        if (!TextUtils.isEmpty(view.getWeight())) {
            String weight = view.getWeight().replace("kg", "");
            uploadInfoParams.setWeight(weight);
        }
        if (!TextUtils.isEmpty(view.getSign())) {
            uploadInfoParams.setSign(SignCodec.encode(view.getSign()));
        }
        if (!TextUtils.isEmpty(view.getAge())) {
            String age;
            // Keeps the leading digits of the shown age based on its length. A 2-character value
            // like "9y" keeps "9", and any other length keeps the first two characters, so "25y"
            // becomes "25".
            if (view.getAge().length() == 2) {
                age = view.getAge().substring(0, 1);
            } else {
                age = view.getAge().substring(0, 2);
            }
            uploadInfoParams.setAge(age);
        }
        ApiClient.updateMyInfo(uploadInfoParams, new ApiCallback<UpLoadMyInfo>() {
            @Override
            public void onSuccess(UpLoadMyInfo upLoadMyInfo, boolean empty) {
                // Posted before the reply is checked, so listeners refresh even when no UserBase
                // comes back.
                EventBus.getDefault().post(new UserInfoChangedEvent());
                if (upLoadMyInfo != null) {
                    UserBase userBase = upLoadMyInfo.getUserBase();
                    if (userBase != null) {
                        // Returned user data replaces the local copy only when the server includes
                        // it.
                        UserPreference.saveUserInfo(userBase);
                    }
                }
                // Loading is not hidden on success; the screen is closed instead.
                view.navigateBack();
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                // Loading always ends first on failure. Then either the view refreshes or the
                // server message is shown, depending on noNetwork.
                view.hideLoading();
                if (noNetwork) {
                    view.onResumeRefresh();
                } else {
                    view.onResult(msg);
                }
            }
        });
    }

    /**
     * 保存用户编辑资料
     */
    public void saveProfileAndRefresh() {
        // Sends the same upload as saveProfile, but without relationship and age, and success
        // leads to refreshUserInfo instead of closing the screen directly.
        view.showLoading();
        UploadInfoParams uploadInfoParams = new UploadInfoParams();
        if (!TextUtils.isEmpty(view.getUserName())) {
            uploadInfoParams.setNickName(view.getUserName());
        }
        if (!TextUtils.isEmpty(view.getOwnWords())) {
            uploadInfoParams.setOwnWords(view.getOwnWords());
        }
        if (!TextUtils.isEmpty(view.getUserHeight())) {
            String height = view.getUserHeight().replace("cm", "");
            uploadInfoParams.setHeight(height);
        }
        if (!TextUtils.isEmpty(view.getWeight())) {
            String weight = view.getWeight().replace("kg", "");
            uploadInfoParams.setWeight(weight);
        }
        if (!TextUtils.isEmpty(view.getSign())) {
            uploadInfoParams.setSign(SignCodec.encode(view.getSign()));
        }
        ApiClient.updateMyInfo(uploadInfoParams, new ApiCallback<UpLoadMyInfo>() {
            @Override
            public void onSuccess(UpLoadMyInfo upLoadMyInfo, boolean empty) {
                if (upLoadMyInfo != null) {
                    UserBase userBase = upLoadMyInfo.getUserBase();
                    if (userBase != null) {
                        UserPreference.saveUserInfo(userBase);
                    }
                }
                // Loading stays on until the request in refreshUserInfo ends.
                refreshUserInfo();
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                view.hideLoading();
                // Failure handling is the same as in saveProfile.
                if (noNetwork) {
                    view.onResumeRefresh();
                } else {
                    view.onResult(msg);
                }
            }
        });
    }

    /**
     * 资料保存成功后调用，通知资料已变更并关闭页面
     */
    private void refreshUserInfo() {
        // Runs a second request after the profile is saved. UserInfoChangedEvent is posted and the
        // screen closed only when this request succeeds.
        ApiClient.completeHostApply(new ApiCallback() {
            @Override
            public void onSuccess(Object ob, boolean empty) {
                // The untyped callback hands back an Object that is cast to String, and
                // onDataSuccess does not use the value.
                String data = (String) ob;
                onDataSuccess(data, empty);
            }

            public void onDataSuccess(String data, boolean empty) {
                view.hideLoading();
                EventBus.getDefault().post(new UserInfoChangedEvent());
                view.navigateBack();
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                view.hideLoading();
                // Any failure here, network or not, asks the view to refresh instead of showing
                // the message.
                view.onResumeRefresh();
            }
        });
    }

    /**
     * 刷新个人视频和照片
     */
    public void loadPhotos() {
        // Refreshes the media strip and the photo grid; status and text fields are left as they are.
        reloadPhotos();
        // A second, independent request for the media strip. Its result is added through
        // appendMedia instead of replacing the list, and failures are ignored.
        ApiClient.getMyInfo(new ApiCallback<MyInfo>() {
            @Override
            public void onSuccess(MyInfo myInfo, boolean empty) {
                if (myInfo != null) {
                    UserDetail userDetail = myInfo.getUserDetail();
                    if (userDetail != null) {
                        List<VideoOrImage> list = new ArrayList<>();
                        List<TUserVideoShow> userVideoShows = userDetail.getUserVideoShows();
                        if (userVideoShows != null && userVideoShows.size() != 0) {
                            TUserVideoShow tUserVideoShow = userVideoShows.get(0);
                            list.add(new VideoOrImage(tUserVideoShow.getThumbnailUrl(), true, tUserVideoShow.getVideoUrl()));
                        }
                        UserBase userBase = userDetail.getUserBase();
                        if (userBase != null) {
                            // The media order matches loadUserDetail: video, then avatar, then
                            // photos.
                            list.add(new VideoOrImage(userBase.getIconUrlMiddle(), false, null));
                        }
                        List<UserPhoto> userPhotos = userDetail.getUserPhotos();
                        if (userPhotos != null && userPhotos.size() > 0) {
                            for (UserPhoto photo : userPhotos) {
                                list.add(new VideoOrImage(photo.getFileUrlMiddle(), false, null));
                            }
                        }
                        view.appendMedia(list);
                    }
                }
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {

            }
        });
    }

    /**
     * 用户上传照片
     */
    public void uploadPhoto(File photo, boolean isAuthenticate) {
        view.showLoading();
        // Loading starts here and is hidden on failure. On success it is left to the reload that
        // the posted event triggers.
        ApiClient.uploadPhotoWithoutId(photo, isAuthenticate, new ApiCallback<UpLoadMyPhoto>() {
            @Override
            public void onSuccess(UpLoadMyPhoto model, boolean empty) {
                if (model != null) {
                    UserPhoto userPhoto = model.getUserPhoto();
                    if (userPhoto != null) {
                        String url = userPhoto.getFileUrlMiddle();
                        String origin = userPhoto.getFileUrl();
                        String small = userPhoto.getFileUrlMinimum();
                        // The three image sizes are saved only when the middle URL is present. The
                        // original and smallest URLs are then stored as given, even if they are
                        // empty.
                        if (!TextUtils.isEmpty(url)) {
                            UserPreference.setOriginalImage(origin);
                            UserPreference.setMiddleImage(url);
                            UserPreference.setSmallImage(small);
                        }
                    }
                }
                // The screen reloads its photos on this event, which ends the loading state
                // started by showLoading above.
                EventBus.getDefault().post(new RecordImageEvent());
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                view.hideLoading();
                // The failure message is shown as it is, whatever the noNetwork flag says.
                view.onResult(msg);
            }
        });
    }

    /**
     * 重新加载相册
     */
    private void reloadPhotos() {
        // Rebuilds only the photo grid, with the avatar entry first and an empty UserPhoto last,
        // the same shape loadUserDetail uses.
        ApiClient.getMyInfo(new ApiCallback<MyInfo>() {
            @Override
            public void onSuccess(MyInfo myInfo, boolean empty) {

                if (myInfo != null && myInfo.getUserDetail() != null) {
                    List<UserPhoto> userPhotos = new ArrayList<>();
                    UserBase userBase = myInfo.getUserDetail().getUserBase();
                    if (userBase != null) {
                        UserPhoto u = new UserPhoto();
                        u.setFileUrlMinimum(myInfo.getUserDetail().getUserBase().getIconUrlMininum());
                        userPhotos.add(u);
                    }
                    if (myInfo.getUserDetail().getUserPhotos() != null) {
                        // Unlike loadUserDetail, this adds the server list without checking its
                        // size, so an empty list simply adds nothing.
                        userPhotos.addAll(myInfo.getUserDetail().getUserPhotos());
                    }
                    UserPhoto userPhoto = new UserPhoto();
                    userPhotos.add(userPhoto);
                    view.showPhotos(userPhotos);
                }
                // hideLoading runs even when the reply has no detail, so loading ends whenever this
                // request succeeds.
                view.hideLoading();
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                // A failed reload ends loading too, leaving the grid as it was.
                view.hideLoading();
            }
        });
    }

    /**
     * 删除照片
     */
    public void deletePhoto(long id) {
        view.showLoading();
        // The numeric id is sent to the server as its decimal string.
        ApiClient.deletePhoto(String.valueOf(id), new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model, boolean empty) {
                // Like uploadPhoto, success leaves loading on and only posts RecordImageEvent.
                EventBus.getDefault().post(new RecordImageEvent());
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                view.hideLoading();
            }
        });
    }

    /**
     * 用户上传视频资料
     */
    public void uploadVideo(String type, File video, File image, String originName) {
        // No loading state is shown for video uploads.
        ApiClient.uploadVideoShow(type, video, image, originName, new ApiCallback<TUserVideoShow>() {
            @Override
            public void onSuccess(TUserVideoShow tUserVideoShow, boolean empty) {
                EventBus.getDefault().post(new RecordImageEvent());
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                // Failure shows a fixed upload-failed string from resources, not the server
                // message.
                ToastUtil.showShortToast(context, context.getString(R.string.upload_fail));
            }
        });
    }
}
