/*
 * Backs a profile screen for another user: it loads that user's details and fills the view with
 * them, and it routes follow, greeting, chat and paid call actions by the local user's role
 * (anchor, male, VIP) and verification state. loadUserDetail stores the remote user in
 * currentUser, and chat, greeting requests and call invites are skipped while it is still null.
 * loadCheckStatus fills auditStatus and showStatus, which decide the flow for non-male, non-anchor
 * users in startChat, sendVideoInvite and startVoiceCall. Both loads are asynchronous, so those
 * actions see whatever state the last completed callback left.
 */
package com.ellefen.baisheng.ui.detail.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ellefen.baisheng.common.PurchaseHelper;
import com.ellefen.baisheng.common.SignCodec;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.CheckStatus;
import com.ellefen.baisheng.data.model.HostInfo;
import com.ellefen.baisheng.data.model.TUserVideoShow;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.model.UserDetailforOther;
import com.ellefen.baisheng.data.model.UserMend;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.data.model.UserTag;
import com.ellefen.baisheng.data.model.VideoOrImage;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.SayHelloEvent;
import com.ellefen.baisheng.invite.ChatParams;
import com.ellefen.baisheng.invite.RechargeParams;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.params.VideoParams;
import com.ellefen.baisheng.ui.chat.ChatActivity;
import com.ellefen.baisheng.ui.detail.contract.UserDetailContract;
import com.ellefen.baisheng.ui.pay.activity.RechargeActivity;
import com.ellefen.baisheng.ui.personalcenter.AuthenticationActivity;
import com.ellefen.baisheng.ui.personalcenter.VideoShowActivity;
import com.ellarex.library.dialog.AlertDialog;
import com.ellarex.library.dialog.OnDialogClickListener;
import com.ellarex.library.util.LaunchHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserDetailPresenter {

	private UserDetailContract.UserDetailView view;
	/**
	 * Taken from the view once in the constructor and used for every Toast and screen launch.
	 */
	private Context context;

	// 认证申请状态
	private int auditStatus = 0;
	// 认证审核状态
	private int showStatus = 0;

	/**
	 * Null until a successful loadUserDetail returns a non-null UserBase; the chat, greeting and
	 * invite paths read guid, account, nickname and small icon from it.
	 */
	private UserBase currentUser;

	public UserDetailPresenter(UserDetailContract.UserDetailView view) {
		this.view = view;
		context = view.getContext();
	}

	/**
	 * 用户详情
	 */
	public void loadUserDetail() {
		// Set before the request so the view knows the local role even if the request fails.
		view.setSelfAnchor(UserPreference.isAnchor());

		ApiClient.getUserDetail(view.getRemoteUid(),
				new ApiCallback<UserDetailforOther>() {

					@Override
					public void onSuccess(UserDetailforOther result,
							boolean empty) {
						if (result != null) {

							UserDetail userDetail = result.getUserDetail();
							if (userDetail != null) {
								// Media order is built up below: the first video show's thumbnail
								// (if any), then the avatar, then each photo, and showMedia
								// receives them in that order.
								List<VideoOrImage> datas = new ArrayList<>();

								List<TUserVideoShow> userVideoShows = userDetail
										.getUserVideoShows();
								if (userVideoShows != null
										&& userVideoShows.size() != 0) {
									// Only the first video show is used; any further entries are
									// ignored.
									TUserVideoShow tUserVideoShow = userVideoShows
											.get(0);
									VideoOrImage videoOrImage = new VideoOrImage(
											tUserVideoShow.getThumbnailUrl(),
											true, tUserVideoShow.getVideoUrl());
									datas.add(videoOrImage);

								}

								UserBase userBase = userDetail.getUserBase();

								//获取会员剩余天数
								String vipDays = userDetail.getVipDays();
								if (!TextUtils.isEmpty(vipDays)
										&& vipDays.length() > 0) {
									// vipDays must be an integer string. Otherwise parseInt throws
									// and the rest of onSuccess is skipped. A count above zero and
									// -1 both lead to showVipBadge.
									int day = Integer.parseInt(vipDays);
									if (day > 0 || day == -1) {
										view.showVipBadge();
									}
								}

								if (userBase != null) {
									// A non-male local user sees the remote city when it is set;
									// otherwise the distance is shown with a unit, e.g. distance 3
									// becomes "3km".
									if (!UserPreference.isMale() && !TextUtils.isEmpty(userBase.getCity())) {
										view.setLocation(userBase.getCity());
									} else {
										view.setLocation(userDetail.getDistance() + "km");
									}
									// Assigned only when userBase is present, so a response
									// without it leaves any earlier currentUser in place.
									currentUser = userBase;
									VideoOrImage videoOrImage = new VideoOrImage(
											userBase.getIconUrlMiddle(), false,
											null);

									datas.add(videoOrImage);

									view.setNickname(userBase.getNickName());
									view.setAge(userBase.getAge() + "岁");

									String sign = userBase.getSign();
									// The stored signature is passed through SignCodec.decode
									// before display.
									view.setSignature(SignCodec.decode(sign));
									view.setAccount(userBase.getAccount());
									view.setAvatar(userBase.getIconUrlMininum());
									view.setOwnWords(userBase.getOwnWords());

									int userType = userBase.getUserType();
									// userType 1 calls showCallButtons and still sets the gender label.
									// For other types, gender 0 always sets male true, while
									// any other gender sets male false only when userType is
									// 0.
									if (userType == 1) {
										view.showCallButtons();
										if (userBase.getGender() == 0) {
											view.setGender("男");
										} else {
											view.setGender("女");
										}
									} else {
										if (userBase.getGender() == 0) {
											view.setGender("男");
											view.setMale(true);
										} else {
											view.setGender("女");
											if (userType == 0)
												view.setMale(false);
										}
									}
								}
								// 照片
								List<UserPhoto> userPhotos = userDetail
										.getUserPhotos();
								if (userPhotos != null
										&& userPhotos.size() > 0) {
									for (UserPhoto userPhoto : userPhotos) {
										VideoOrImage videoOrImage1 = new VideoOrImage(
												userPhoto.getFileUrlMiddle(),
												false, null);

										datas.add(videoOrImage1);
									}
								}

								// Called even when no media was found, in which case the list is
								// empty.
								view.showMedia(datas);

								// 是否已经打招呼
								int isSayHello = userDetail.getIsSayHello();
								view.setHelloState(isSayHello);

								// 基本信息
								UserMend bsInfo = userDetail.getUserMend();
								if (bsInfo != null) {
									String isLoginStr = bsInfo.getIsLogin();
									// A non-integer isLogin throws from parseInt and skips the
									// rest of onSuccess, including onReady. Values map as 1 idle,
									// 2 private chat, 3 in a call, and any other number also idle.
									if (!TextUtils.isEmpty(isLoginStr)
											&& (isLoginStr != null && isLoginStr
													.length() > 0)) {

										int isLogin = Integer
												.parseInt(isLoginStr);
										switch (isLogin) {
										case 1:
											view.setOnlineStatus("空闲");
											break;
										case 2:
											view.setOnlineStatus("私聊");
											break;
										case 3:
											view.setOnlineStatus("通话中");
											break;

										default:
											view.setOnlineStatus("空闲");
											break;
										}
									}


									if (!TextUtils.isEmpty(bsInfo.getHeight())) {
										view.setHeight(bsInfo.getHeight()
												+ "cm");
									} else {
										// A blank height falls back to the fixed text "173cm"
										// rather than a "secret" label, unlike weight below.
										view.setHeight("173cm");
									}

									// An empty relationship id or "31" shows "secret"; any other
									// id is looked up with DataPreference.getValueByKey(id, 1).
									if (TextUtils
											.isEmpty(bsInfo.getRelationshipId())
											|| bsInfo.getRelationshipId()
													.equals("31")) {
										view.setMarital("保密");
									} else {
										view.setMarital(DataPreference
												.getValueByKey(
														bsInfo.getRelationshipId(),
														1));
									}

									if (!TextUtils.isEmpty(bsInfo.getWeight())) {
										view.setWeight(bsInfo.getWeight() + "kg");
									} else {
										view.setWeight("保密");
									}
								}
								HostInfo hostInfo = userDetail.getHostInfo();
								if (hostInfo != null) {
									// The price is cast to int before display, and a missing
									// hostInfo shows 0.
									int price = (int) hostInfo.getPrice();
									view.setPrice(price);
								} else {
									view.setPrice(0);

								}
								view.showUserDetail(userDetail);

								// 标签
								List<UserTag> userTags = userDetail
										.getUserTags();
								if (userTags != null) {
									// 有三个标签时才展示
									if (userTags.size() == 3) {
										UserTag userTag1 = userTags.get(0);
										UserTag userTag2 = userTags.get(1);
										UserTag userTag3 = userTags.get(2);
										view.setTags(
												userTag1.getTagName(), userTag2.getTagName(), userTag3.getTagName());
										view.showTags();
									} else {
										view.hideTags();
									}

								} else {
									view.hideTags();
								}

							} else {
								Log.e("AAAAA", "用户详情数据为userDetail=null");
							}

						} else {
							Log.e("AAAAA", "用户详情数据为userDetailforOther=null");
						}
						// Runs after every success callback, even when result or userDetail was
						// null, but never on failure.
						view.onReady();
					}

					@Override
					public void onFailure(String message, boolean isNetError) {
						// Only network errors reach the view; other failures are silent and
						// onReady is not called.
						if (isNetError) {
							view.showNetworkError();
						} 
						
					}
				});
	}

	/**
	 * Unlike addFavorite, a non-network failure here shows nothing.
	 */
	public void removeFavorite(String talentId) {

		ApiClient.unfollowUser(talentId, new ApiCallback<BaseModel>() {

			@Override
			public void onSuccess(BaseModel result, boolean empty) {
				view.onFollowChanged();

			}

			@Override
			public void onFailure(String message, boolean isNetError) {

				if (isNetError) {
					view.showNetworkError();
				}

			}

		});

	}

	/**
	 * Server-side failures pass their message to showError; network failures show the network
	 * error.
	 */
	public void addFavorite(String talentId) {

		ApiClient.followUser(talentId, new ApiCallback<BaseModel>() {

			@Override
			public void onSuccess(BaseModel result, boolean empty) {
				view.onFollowChanged();

			}

			@Override
			public void onFailure(String message, boolean isNetError) {
				if (isNetError) {
					view.showNetworkError();
				} else {
					view.showError(message);
				}

			}

		});

	}

	/**
	 * 发起私聊
	 */
	public void startChat() {
		// Does nothing until currentUser is loaded. Anchors open chat directly, male users need
		// VIP, and everyone else passes through the verification checks driven by auditStatus and
		// showStatus.
		if (currentUser != null) {

			if (UserPreference.isAnchor()) {
				// 主播端直接跳到聊天界面
				LaunchHelper.getInstance().launch(
						context,
						ChatActivity.class,
						new ChatParams(currentUser.getGuid(), currentUser
								.getAccount(), currentUser.getNickName(), currentUser.getIconUrlMininum(),
								0));

			} else if (UserPreference.isMale() || UserPreference.isAnchor()) {

				// This branch is reached only when the local user is not an anchor, so in practice
				// it covers male users: VIP opens chat, while non-VIP opens recharge with
				// RechargeParams("1", 0, 8).
				if (!UserPreference.isVip() && !UserPreference.isAnchor()) {
					// 充值
					LaunchHelper.getInstance().launch(context,
							RechargeActivity.class, new RechargeParams("1", 0, 8));
				} else {
					LaunchHelper.getInstance().launch(
							context,
							ChatActivity.class,
							new ChatParams(currentUser.getGuid(), currentUser
									.getAccount(), currentUser.getNickName(), currentUser.getIconUrlMininum(),
									0));
				}
			} else {
				
				Log.e("AAAAAAA", "goWriteMessagePage: 111111===" + auditStatus);
				// With auditStatus 0, showStatus 1 shows an "under review" toast, -1 offers the
				// video show screen, and any other value (including the default 0 before
				// loadCheckStatus returns) does nothing. A non-zero auditStatus always offers the
				// authentication screen.
				if (auditStatus == 0) {
					if (showStatus == 1) {
						Log.e("AAAAAAA", "goWriteMessagePage: 2222==" + showStatus);
						Toast.makeText(context,"认证审核中.....",Toast.LENGTH_SHORT).show();
					} else if (showStatus == -1) {
						Log.e("AAAAAAA", "goWriteMessagePage: 333==" + showStatus);
						AlertDialog.showNoCanceled(view.provideFragmentManager(), "",
								"聊天交友要通过真人认证哦", "去认证", "取消", new OnDialogClickListener() {
									@Override
									public void onPositiveClick(View v) {
										LaunchHelper.getInstance().launch(
												context,
												VideoShowActivity.class,
												new VideoParams("", "", ""));
									}

									@Override
									public void onNegativeClick(View v) {

									}
								});
					}
				} else {
					AlertDialog.showNoCanceled(view.provideFragmentManager(), "",
							"视频聊天需要通过真人认证哦", "去认证", "取消",
							new OnDialogClickListener() {
								@Override
								public void onPositiveClick(View v) {
									LaunchHelper.getInstance().launch(context, AuthenticationActivity.class);
								}

								@Override
								public void onNegativeClick(View v) {

								}
							});
				}
			}

		}
	}

	/**
	 * The toast and the hello state are updated before the request and regardless of currentUser.
	 * A failed request does not revert them, and only success posts SayHelloEvent to EventBus
	 * subscribers.
	 */
	public void sayHello() {
		Toast.makeText(context, "打招呼成功", Toast.LENGTH_SHORT).show();

		view.setHelloState(1);

		if (currentUser != null) {
			ApiClient.sayHello(String.valueOf(currentUser.getGuid()),
					new ApiCallback<BaseModel>() {
						@Override
						public void onSuccess(BaseModel result,
								boolean empty) {
							EventBus.getDefault().post(new SayHelloEvent());
						}

						@Override
						public void onFailure(String message, boolean isNetError) {

						}
					});
		}

	}

	/**
	 * Opens chat with no role, VIP or verification check, unlike startChat.
	 */
	public void openChat() {
		if (currentUser != null) {
			LaunchHelper.getInstance().launch(context, ChatActivity.class,
					new ChatParams(currentUser.getGuid(), currentUser
							.getAccount(), currentUser.getNickName(), currentUser.getIconUrlMininum(),
							0));
		}
	}

	/**
	 * Male users and anchors go straight to a paid invite; others follow the same verification
	 * branches as startChat, with video-call wording.
	 */
	public void sendVideoInvite(String price) {

		Log.e("AAAAAAA","sendVideoInvite: 11111111111111111111111111");

		// 拨打视频时
		if (UserPreference.isMale() || UserPreference.isAnchor()) {

			// Local status "3" blocks the call with a do-not-disturb toast; any other status
			// proceeds to payment.
			if (UserPreference.getStatus().equals("3")) {
				Toast.makeText(context, "您当前处于勿扰模式，请从设置中修改状态",Toast.LENGTH_SHORT).show();
			} else{
				if (currentUser != null) {
					// The sixth VideoInviteParams argument is 0 here and 1 in startVoiceCall,
					// which is the only difference between the two invites built in this class.
					PurchaseHelper.payVideoInvite(new VideoInviteParams(false,
							currentUser.getGuid(), currentUser.getAccount(),
							currentUser.getNickName(), currentUser
							.getIconUrlMininum(), 0, 0), context, "1");
				}
			}

		}
		else {
			Log.e("AAAAAAA","sendVideoInvite: 222222222222222222222222");

			// Same decision table as startChat: auditStatus 0 with showStatus 1 shows a toast, -1
			// shows a dialog, and any other value does nothing.
			if (auditStatus == 0) {

				if (showStatus == 1) {
					Toast.makeText(context,"认证审核中.....",Toast.LENGTH_SHORT).show();
				} else if (showStatus == -1) {

					AlertDialog.showNoCanceled(view.provideFragmentManager(), "",
							"视频聊天需要通过真人认证哦", "去认证", "取消",
							new OnDialogClickListener() {
								@Override
								public void onPositiveClick(View v) {
									LaunchHelper.getInstance().launch(context, VideoShowActivity.class,
											new VideoParams("", "", ""));
								}

								@Override
								public void onNegativeClick(View v) {

								}
							});
				}

			} else {
				AlertDialog.showNoCanceled(view.provideFragmentManager(), "",
						"视频聊天需要通过真人认证哦", "去认证", "取消",
						new OnDialogClickListener() {
							@Override
							public void onPositiveClick(View v) {
								LaunchHelper.getInstance().launch(context, AuthenticationActivity.class);
							}

							@Override
							public void onNegativeClick(View v) {

							}
						});

			}

		}
	}

	/**
	 * Mirrors sendVideoInvite step by step, differing in the invite's call-type argument and in
	 * the wording of the first verification dialog.
	 */
	public void startVoiceCall(String price) {
		if (UserPreference.isMale() || UserPreference.isAnchor()) {
			if (UserPreference.getStatus().equals("3")) {
				Toast.makeText(context, "您当前处于勿扰模式，请从设置中修改状态",Toast.LENGTH_SHORT).show();
			} else {
				// No invite is sent while currentUser is null, and no message is shown in that
				// case.
				if (currentUser != null) {
					PurchaseHelper.payVideoInvite(new VideoInviteParams(false,
							currentUser.getGuid(), currentUser.getAccount(),
							currentUser.getNickName(), currentUser
							.getIconUrlMininum(), 1, 0), context, "1");
				}
			}
		}
		else {
			if (auditStatus == 0) {
				if (showStatus == 1) {
					Toast.makeText(context,"认证审核中.....",Toast.LENGTH_SHORT).show();
				} else if (showStatus == -1) {
					AlertDialog.showNoCanceled(view.provideFragmentManager(), "",
							"语音聊天需要通过真人认证哦", "去认证", "取消",
							new OnDialogClickListener() {
								@Override
								public void onPositiveClick(View v) {
									LaunchHelper.getInstance().launch(context, VideoShowActivity.class,
											new VideoParams("", "", ""));
								}

								@Override
								public void onNegativeClick(View v) {

								}
							});
				}
			} else {
				AlertDialog.showNoCanceled(view.provideFragmentManager(), "",
						"视频聊天需要通过真人认证哦", "去认证", "取消",
						new OnDialogClickListener() {
							@Override
							public void onPositiveClick(View v) {
								LaunchHelper.getInstance().launch(context, AuthenticationActivity.class);
							}

							@Override
							public void onNegativeClick(View v) {

							}
						});
			}
		}
	}

	/**
	 * 加载查询认证审核
	 */
	public void loadCheckStatus() {
		// Must complete before the call and chat actions for their verification branches to
		// reflect the server; until then both fields stay 0.
		ApiClient.getApplyStatus(new ApiCallback<CheckStatus>() {
			@Override
			public void onSuccess(CheckStatus result, boolean empty) {
				if(result != null) {
					Log.e("AAAAAAA","onResult: " + result.toString());

					// The fields are overwritten only on a non-null result, so a null result keeps
					// the previous values.
					auditStatus = result.getAuditStatus();
					showStatus = result.getShowStatus();
				}
			}
			// Failures are ignored, leaving auditStatus and showStatus unchanged.
			@Override
			public void onFailure(String message, boolean isNetError) {
				// 失败
			}
		});
	}

	public void onDestroy() {
	}
}
