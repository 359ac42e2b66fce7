package com.ellefen.baisheng.ui.message.presenter;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.model.HuanXinUser;
import com.ellefen.baisheng.data.preference.SaveVideoInvitePreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.UnreadMsgChangedEvent;
import com.ellefen.baisheng.event.VideoInviteFinishEvent;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.message.adapter.ChatHistoryAdapter;
import com.ellefen.baisheng.ui.message.contract.MessageContract;
import com.ellefen.baisheng.ui.video.VideoInviteActivity2;
import com.juzhionline.im.db.Conversation;
import com.juzhionline.im.db.Message;
import com.juzhionline.im.util.ImLogger;
import com.juzhionline.im.util.ThreadUtils;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述 ：会话列表 Presenter
 */

public class MessagePresenter {
    private Context context;
    private MessageContract.MessageView view;
    private ChatHistoryAdapter adapter;
    private int page = 1;
    private int pageSize = 30;
    private int unreadCount;
    List<HuanXinUser> users = new ArrayList<>();

    public MessagePresenter(MessageContract.MessageView view) {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * 初始化Adapter
     */
    public void initAdapter() {
        adapter = new ChatHistoryAdapter(context);
        view.setAdapter(adapter);
    }

    public void refresh() {
        page = 1;
        loadConversations(page);
    }

    public void reload() {
        page = 1;
        loadConversations(page);
    }

    public void loadMore() {
        page++;
        loadConversations(page);
    }

    public List<HuanXinUser> getUsers() {
        return users;
    }

    /**
     * 加载会话
     */
    public void loadConversations(final int page) {
        ThreadUtils.executeInBackground(new ThreadUtils.Task<List<Conversation>>() {
            @Override
            public List<Conversation> doInBackground() throws Throwable {
                return BaseApplication.apolloClient.queryConversations(UserPreference.getId()
                        , page, pageSize);
            }

            @Override
            public void onSuccess(List<Conversation> result) {
                if (result == null || result.isEmpty() || result.size() <= 0) {
                    if (MessagePresenter.this.page > 1) {
                        MessagePresenter.this.page--;
                        return;
                    }
                    // an empty first page empties the list and the unread count
                    result = new ArrayList<>();
                }
                int unread = BaseApplication.apolloClient.getUnreadCount(UserPreference.getId());
                if (unreadCount != unread) {
                    UserPreference.setUnreadMsgNum(unread);
                    EventBus.getDefault().post(new UnreadMsgChangedEvent(unread));
                    unreadCount = unread;
                    if (UserPreference.isReception() == 0) {
                        showUnreadNotification();
                    }
                }
                convertConversations(result, page, pageSize);
            }

            @Override
            public void onFail(Throwable exception) {
                ImLogger.error("查询会话信息失败::-->[" + exception.getMessage() + "]");
            }
        });
    }

    /**
     * 显示未读消息提示
     */
    private void showUnreadNotification() {
        String ticker = "" + unreadCount + "";
        int notificationId = 1;
        Intent messageIntent = new Intent(Intent.ACTION_MAIN);
        messageIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        messageIntent.setComponent(new ComponentName(BaseApplication.getAppContext(), MainActivity.class));
        messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        NotificationHelper helper = NotificationHelper.getInstance(BaseApplication.getAppContext());
        helper.setTicker(ticker).setIcon(R.mipmap.ic_launcher).setTitle(BaseApplication.getAppContext().getString(R.string.app_name)).setMessage(ticker)
                .setTime(System.currentTimeMillis()).setDefaults().setPendingIntentActivity(0, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT, true).notify(notificationId);
    }

    /**
     * 转换会话数据
     */
    private void convertConversations(List<Conversation> result, int page, int pageSize) {
        if (page == 1) {
            adapter.clearData();
            if (null != users) {
                users.clear();
            }
        }
        for (Conversation con : result) {
            List<Message> messages = con.getMessages();
            if (messages != null && messages.size() > 0 && messages.get(messages.size() - 1) != null) {
                String unReadMsgCountNum = con.getUnReadMsgCount();
                int msgNum = 0;
                if (!TextUtils.isEmpty(unReadMsgCountNum) && !unReadMsgCountNum.equals("0")) {
                    msgNum = Integer.valueOf(unReadMsgCountNum);
                }
                Message lastmsg = messages.get(messages.size() - 1);
                HuanXinUser user = new HuanXinUser();
                user.setAccount(lastmsg.getFromAccount());
                user.setExtendType(lastmsg.getExtendType());
                user.setHxIcon(lastmsg.getFromAvatar());
                user.setHxId(lastmsg.getFromUid());
                user.setHxName(lastmsg.getFromNickName());
                user.setIsRead(String.valueOf(lastmsg.getReadStatus()));
                user.setMsgNum(msgNum);
                user.setMsgTime(String.valueOf(lastmsg.getCreateTime()));
                user.setId(con.getId());
                if (!TextUtils.isEmpty(lastmsg.getContent()) && lastmsg.getContent().contains("picIcon")) {
                    user.setLastMsg(context.getResources().getString(R.string.gift));
                } else {
                    if (lastmsg.getExtendType() == 19) {
                        user.setLastMsg("");
                    } else {
                        if (lastmsg.getType() == 3) {
                            user.setLastMsg("");
                        } else if (lastmsg.getType() == 2) {
                            user.setLastMsg("");
                        } else {
                            if (lastmsg.getExtendType() == 2) {
                                user.setLastMsg("");
                            } else if (lastmsg.getExtendType() == 4) {
                                user.setLastMsg("");
                            } else if (lastmsg.getExtendType() == 5) {
                                user.setLastMsg("");
                            } else {
                                user.setLastMsg(lastmsg.getContent());
                            }
                        }
                    }
                }
                handleVideoInvite(lastmsg);
                users.add(user);
            }
        }
        adapter.setData(users);
    }

    /**
     * 处理视频、语音邀请
     */
    private void handleVideoInvite(Message message) {
        // 处理接收视频邀请弹框
        if (message.getExtendType() == 2 || message.getExtendType() == 4) {
            if (message.getType() == 1) {
                // 判断弹出是否显示
                if (!UserPreference.isShowVideo(message.getMsgId()) && !CommonUtil.isTopActivity("Video")) {
                    long startTime = message.getCreateTime();
                    long time = System.currentTimeMillis() - startTime;
                    if (time < 30 * 1000) {
                        UserPreference.setIsVideoView(message.getFromUid(), message.getMsgId());
                        // 记录视频邀请窗口已经显示过了，防止同一条消息多次弹出
                        UserPreference.setIsShowVideo(true, message.getMsgId());
                        VideoInviteParams videoInviteParams = new VideoInviteParams(true, Long.parseLong(message.getFromUid())
                                , message.getFromAccount(), message.getFromNickName(), message.getFromAvatar()
                                , 0, 0);
                        videoInviteParams.setInviteId(message.getFromUid() + UserPreference.getId());
                        LaunchHelper.getInstance().launch(BaseApplication.getAppContext(), VideoInviteActivity2.class, videoInviteParams);
                        if (UserPreference.isReception() == 0) {
                            showVideoInviteNotification(message);
                        }
                        if (UserPreference.isReception() == 0) {
                            new SaveVideoInvitePreference(message.getFromUid() + UserPreference.getId(),
                                    true, Long.valueOf(message.getFromUid()), message.getFromAccount(),
                                    message.getFromNickName(), message.getFromAvatar(),
                                    message.getType(), 0, message.getUrl());
                        }
                        CommonUtil.playStartMusic();
                    }
                }
            }
        }
        String isView = UserPreference.getIsVideoView(message.getFromUid());
        if (!TextUtils.isEmpty(isView) && !isView.equals(message.getMsgId())) {
            EventBus.getDefault().post(new VideoInviteFinishEvent());
            UserPreference.setIsVideoView(message.getFromUid(), "");
        }

    }

    /**
     * 显示视频邀请通知
     */
    private void showVideoInviteNotification(Message message) {
        String nickname = message.getFromNickName();
        String sessionId = "" + message.getFromUid();
        Context context = BaseApplication.getAppContext();
        int notifyId = 100;
        NotificationHelper.getInstance(context).cancelAll();
        String ticker = nickname + " 邀请您一起视频...";
        if (message.getType() == 1)
            ticker = nickname + " 邀请您一起语音...";
        Intent intent = new Intent(context, VideoInviteActivity2.class);
        VideoInviteParams params = new VideoInviteParams(true, Long.valueOf(message.getFromUid()), message.getFromAccount(),
                nickname, message.getFromAvatar(), message.getType(), 0, message.getUrl());
        params.setInviteId(message.getFromUid() + UserPreference.getId());
        if (sessionId.length() > 0) {
            intent.putExtra("intent_key_common_parcelable", params);
        }
        NotificationHelper.getInstance(context).setTicker(nickname).setIcon(R.mipmap.ic_launcher)
                .setTitle(nickname).setMessage(ticker).setTime(System.currentTimeMillis())
                .setDefaults().setPendingIntentActivity(0, intent, PendingIntent.FLAG_UPDATE_CURRENT, true).notify(notifyId);
    }

}
