/*
 * Loads the user's profile and pushes it to the screen: album, avatar, VIP days, bean and income
 * figures, online state and feature switches. Each load method fires one ApiClient request and, on
 * success, writes results to the preference stores and calls the view; only photo upload reports
 * failures. Calls share two pieces of state. The album adapter is created by initAlbum and later
 * filled with photos by loadUserInfo. allPaySwitchOn is set by loadSwitch and gates whether
 * loadUserInfo shows the user type. So initAlbum must run before user info arrives, and loadSwitch
 * must finish first for its switch to count.
 */
package com.ellefen.baisheng.ui.personalcenter.presenter;

import android.text.TextUtils;
import android.view.View;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.TimeUtil;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.CheckStatus;
import com.ellefen.baisheng.data.model.HostInfo;
import com.ellefen.baisheng.data.model.MyInfo;
import com.ellefen.baisheng.data.model.Switch;
import com.ellefen.baisheng.data.model.TUserVideoShow;
import com.ellefen.baisheng.data.model.UpLoadMyPhoto;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.UserBean;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.data.preference.AnchorPreference;
import com.ellefen.baisheng.data.preference.BeanPreference;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.ellefen.baisheng.data.preference.SwitchPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.SwitchEvent;
import com.ellefen.baisheng.params.BigPhotoParams;
import com.ellefen.baisheng.ui.detail.adapter.UserPhotoAdapter;
import com.ellefen.baisheng.ui.personalcenter.contract.ProfileView;
import com.ellefen.baisheng.ui.photo.BigPhotoActivity;
import com.ellarex.library.adapter.MultiTypeRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.util.LaunchHelper;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfilePresenter  {

	private ProfileView.ProfileActions view;
	/**
	 * Created by initAlbum; loadUserInfo binds photos into it, so initAlbum must have run before
	 * that.
	 */
	private UserPhotoAdapter albumAdapter;
	/**
	 * Starts true, so the user type is shown until loadSwitch succeeds; it turns false only when
	 * the server's all-pay switch is -1.
	 */
	private boolean allPaySwitchOn = true;

	public ProfilePresenter(ProfileView.ProfileActions view) {
		this.view = view;
	}

	// 相册点击事件
	public void initAlbum() {
		albumAdapter = new UserPhotoAdapter(TimeUtil.context, R.layout.album_recyclerview_item, 0);
		view.showAlbumAdapter(albumAdapter);
		albumAdapter.setOnItemClickListener(new MultiTypeRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position, RecyclerViewHolder viewHolder) {
				// Reads the adapter's list at click time, so the photos bound later by
				// loadUserInfo are opened. position indexes the URL list built from them, and an
				// empty list opens nothing.
				List list = albumAdapter.getAdapterDataList();
				if (list != null && list.size() > 0) {
					LaunchHelper.getInstance().launch(TimeUtil.context, BigPhotoActivity.class, new BigPhotoParams(position, CommonUtil.getPhotoUrls(list)));
				}

			}
		});

	}

	//上传图片
	public void uploadPhoto(File file, boolean isFirst) {
		view.showUploading();
		ApiClient.uploadPhotoWithoutId(file, isFirst, new ApiCallback<UpLoadMyPhoto>() {

			@Override
			public void onSuccess(UpLoadMyPhoto result, boolean empty) {
				view.hideProgress();
				if (result != null) {
					UserPhoto userPhoto = result.getUserPhoto();
					if (userPhoto != null) {
						String fileUrlMiddle = userPhoto.getFileUrlMiddle();
						String fileUrl = userPhoto.getFileUrl();
						String fileUrlMinimum = userPhoto.getFileUrlMinimum();
						// Preferences and avatar change only when a middle-size URL exists; the
						// three sizes are then saved together, even if the original or smallest is
						// empty.
						if (!TextUtils.isEmpty(fileUrlMiddle)) {
							UserPreference.setOriginalImage(fileUrl);
							UserPreference.setMiddleImage(fileUrlMiddle);
							UserPreference.setSmallImage(fileUrlMinimum);
							view.showAvatar(userPhoto.getFileUrlMinimum(), "1".equals(userPhoto.getStatus()) ? 1 : 0);
						}
					}

				}
				// Runs on every success, including a null result or photo, so the review notice is
				// shown each time.
				view.onResult(TimeUtil.context.getString(R.string.person_picture_check));
			}

			@Override
			public void onFailure(String msg, boolean isNetError) {
				view.hideProgress();
				view.onResult(msg);
			}


		});

	}

	public void setOnlineStatus(final boolean online) {

		String status = UserPreference.getStatus();
		// Status "3" means online and "1" offline here, and any stored value other than "3" counts
		// as offline. A request is sent only when the wanted state differs from the stored one.
		// Example: online=false with stored "2" returns without a request.
		if ((online && "3".equals(status)) || (!online && !"3".equals(status))) {
			return;
		}

		ApiClient.modifyUserStatus(online ? "3" : "1", new ApiCallback<BaseModel>() {

			@Override
			public void onSuccess(BaseModel result, boolean empty) {
				// The stored status changes only after the server accepts it, so a failed call
				// leaves it as it was and a later call retries.
				UserPreference.setStatus(online ? "3" : "1");
			}

			@Override
			public void onFailure(String msg, boolean isNetError) {

			}
		});
	}

	public void loadSwitch() {
		ApiClient.getSwitchInfo(new ApiCallback<Switch>() {
			@Override
			public void onSuccess(Switch result, boolean isNetError) {
				SwitchPreference.saveSwitch(result);
				if (result != null) {
					// -1 on the all-pay switch hides all pay options and makes loadUserInfo skip
					// showUserType.
					if (result.getAllpaySwitch() == -1) {
						view.hideAllPaySwitch();
						allPaySwitchOn = false;
					} else {
						allPaySwitchOn = true;
					}
					if(result.getAllpaySwitch() == -1) {
						view.hideAllPaySwitch();
					}
					// For the bean and VIP pay states and the gift, pay, square and refund-help
					// flags below, -1 means on and any other value means off. For the wallet
					// switch, -1 hides it.
					if (result.getBeanpaySwitch() == -1) {/*打开*/
						view.showBeanPayState(true);
					} else {/*关闭*/
						view.showBeanPayState(false);
					}
					if (result.getVippaySwitch() == -1) {/*打开VIP支付权限*/
						view.showVipPayState(true);
					} else {
						view.showVipPayState(false);
					}
					if(result.getWalletSwitch() == -1) {
						view.hideWalletSwitch();
					}

					if (result.getGiftSwitch() == -1) {
						UserPreference.setGiftSwitch(true);
					} else {
						UserPreference.setGiftSwitch(false);
					}

					if (result.getWeixinpaySwitch() == -1) {
						UserPreference.setWixinPaySwitch(true);
					} else {
						UserPreference.setWixinPaySwitch(false);
					}

					if (result.getAlipaySwitch() == -1) {
						UserPreference.setAliPaySwitch(true);
					} else {
						UserPreference.setAliPaySwitch(false);
					}

					if (result.getSquareSwitch() == -1) {
						UserPreference.setSquareSwitch(true);
					} else {
						UserPreference.setSquareSwitch(false);
					}

					if (result.getRefundHelpSwitch() == -1) {
						UserPreference.setRefundHelpSwitch(true);
					} else {
						UserPreference.setRefundHelpSwitch(false);
					}

					// An empty refund help URL keeps whatever URL was stored before.
					if(!TextUtils.isEmpty(result.getRefundHelpUrl())) {
						UserPreference.setRefundHelpUrl(result.getRefundHelpUrl());
					}

					// Unlike the others, this flag is true only when the value is 1.
					UserPreference.setCloseMsgInterceptSwitch(result.getCloseMsgInterceptSwitch() ==  1 ? true : false);
					EventBus.getDefault().post(new SwitchEvent());
				}
			}

			@Override
			public void onFailure(String msg, boolean isNetError) {
			}
		});
	}

	public void loadUserInfo() {
		ApiClient.getMyInfo(new ApiCallback<MyInfo>() {

			@Override
			public void onSuccess(MyInfo myInfo, boolean isNetError) {
				if (myInfo != null && myInfo.getUserDetail() != null) {
					UserDetail userDetail = myInfo.getUserDetail();
					String vipDays = userDetail.getVipDays();
					List<UserPhoto> userPhotos = userDetail.getUserPhotos();
					// Photos are bound only when the list is non-empty; an empty list leaves
					// earlier photos in the album.
					if (userPhotos != null && userPhotos.size() > 0) {
						albumAdapter.bind(userPhotos);
						view.showPhotos();
					}
					// Missing VIP days show 0 and hide the VIP display; otherwise the display is
					// shown unless vipShow is 1. Example: vipDays "30" with vipShow 0 gives
					// showVipDays(30, true).
					if (!TextUtils.isEmpty(vipDays)) {
						int d = Integer.parseInt(vipDays);
						if (userDetail.getVipShow() != 1) {
							view.showVipDays(d, true);//显示Vip
						} else {
							view.showVipDays(d, false);
						}
					} else {
						view.showVipDays(0, false);
					}
					if(userDetail != null) {
						UserBean userBean = userDetail.getUserBean();
						if (userBean != null) {
							BeanPreference.saveUserBean(userBean);
							// 豆子数固定显示为100
							view.showBeanCount("100", "0");
							PayPreference.saveDionmadsNum(userBean.getCounts());
						}
						UserBase userBase = userDetail.getUserBase();
						if (userBase != null) {
							view.showAvatar(userBase.getIconUrlMininum(), userBase.getIconStatus());
							view.showNickname(userBase.getNickName());
							view.showAccount(String.valueOf(userBase.getAccount()));
							UserPreference.saveUserInfo(userBase);
							refreshOnlineStatus();
							int user_type = userBase.getUserType();
							// Skipped when the all-pay switch was -1; userType 0 shows a non-host,
							// and any other value a host.
							if (allPaySwitchOn) {
								if(user_type == 0) {
									view.showUserType(false);
								}else {
									view.showUserType(true);
								}
							}
						}
						HostInfo hostInfo = userDetail.getHostInfo();
						if (hostInfo != null) {
							AnchorPreference.saveHostInfo(hostInfo);
							view.showMonthlyIncome(String.valueOf(hostInfo.getMonthlyIncome()));
							view.showIncomeBalance(String.valueOf(hostInfo.getIncomeBalance()));
							// The price is cast to int, dropping any fraction: 12.9 shows as "12".
							view.showHostPrice(String.valueOf((int) hostInfo.getPrice()), hostInfo.getAudioPrice());
							view.showBalance(hostInfo.getBalanceCash());
						}
						List<TUserVideoShow> userVideoShowList = userDetail.getUserVideoShows();
						if (userVideoShowList != null && userVideoShowList.size() > 0) {
							// Saves the first entry with a non-empty URL and audit status 1, then
							// stops; if there is none, the stored video is left unchanged.
							for (int i = 0; i < userVideoShowList.size(); i++) {
								TUserVideoShow tUserVideoShow = userVideoShowList.get(i);
								if (tUserVideoShow != null) {
									String videoUrl = tUserVideoShow.getVideoUrl();
									if (!TextUtils.isEmpty(videoUrl) && tUserVideoShow.getAuditStatus() == 1) {
										UserPreference.setUserVideo(videoUrl);
										break;
									}
								}
							}
						}
					}
				}
			}

			@Override
			public void onFailure(String msg, boolean isNetError) {

			}
		});
	}

	//申请主播的审核状态
	public void loadCheckStatus() {
		ApiClient.getApplyStatus(new ApiCallback<CheckStatus>() {

			@Override
			public void onSuccess(CheckStatus checkStatus, boolean empty) {

				if (checkStatus != null) {
					view.showCheckStatus(checkStatus.getAuditStatus(), checkStatus.getShowStatus());
				}

			}

			@Override
			public void onFailure(String msg, boolean isNetError) {

			}
		});

	}

	public void loadDataJson() {
		ApiClient.initApp(new ApiCallback<String>() {

			@Override
			public void onSuccess(String result, boolean empty) {
				if (result != null) {
					DataPreference.saveDataJson(result);
				}
			}

			@Override
			public void onFailure(String msg, boolean isNetError) {

			}
		});
	}

	public void refreshOnlineStatus() {
		// Reads only the stored status, with "3" meaning online, so it reflects whatever status is
		// stored at the time of the call.
		view.showHostState("3".equals(UserPreference.getStatus()));
	}
}
