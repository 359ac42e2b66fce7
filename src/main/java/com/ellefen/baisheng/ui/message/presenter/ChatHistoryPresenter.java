package com.ellefen.baisheng.ui.message.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.data.model.HuanXinUser;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.invite.ChatParams;
import com.ellefen.baisheng.ui.chat.ChatActivity;
import com.ellefen.baisheng.ui.message.adapter.ChatHistoryQuickAdapter;
import com.ellefen.baisheng.ui.message.contract.ChatHistoryContract;
import com.ellarex.library.adapter.base.BaseQuickAdapter;
import com.juzhionline.im.db.Conversation;
import com.juzhionline.im.db.Message;
import com.ellarex.library.util.LaunchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 ：聊天记录 Presenter
 */

public class ChatHistoryPresenter {
    private Context context;
    private ChatHistoryContract.ChatHistoryView view;
    private ChatHistoryQuickAdapter adapter;
    List<HuanXinUser> users = null;
    List<HuanXinUser> chatUsers = null;

    public ChatHistoryPresenter(ChatHistoryContract.ChatHistoryView view) {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * 在列表里面显示内容项
     */
    public void setupList(RecyclerView listView) {
        chatUsers = new ArrayList<>();
        adapter = new ChatHistoryQuickAdapter(R.layout.item_chat_history);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != chatUsers && chatUsers.size() > 0) {
                    HuanXinUser user = chatUsers.get(position);
                    if (user != null) {
                        String hxId = user.getHxId();
                        if (!TextUtils.isEmpty(hxId)) {
                            long id = Long.parseLong(hxId);
                            LaunchHelper.getInstance().launch(ChatHistoryPresenter.this.context, ChatActivity.class,
                                    new ChatParams(id, user.getAccount(), user.getHxName(), user.getHxIcon(), 0));
                        }
                    }
                }
            }
        });
        view.setAdapter(adapter);
        adapter.bindToRecyclerView(listView);
    }

    /**
     * 筛选 extendType 为 8 的会话并显示
     */
    public void showChatHistory() {
        chatUsers = new ArrayList<>();
        if (users != null && users.size() > 0) {
            for (HuanXinUser user : users) {
                if (user.getExtendType() == 8) {
                    chatUsers.add(user);
                }
            }
            if (chatUsers != null && chatUsers.size() > 0) {
                adapter.setNewData(chatUsers);
                adapter.loadMoreComplete();
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.common_empty);
            }
        } else {
            adapter.setEmptyView(R.layout.common_empty);
        }
        view.setLoadState(1);
    }

    public void refresh() {
        users = new ArrayList<>();
        for (Conversation con : BaseApplication.apolloClient.queryConversations(UserPreference.getId(), 1, 100)) {
            Message last = con.getMessages().get(con.getMessages().size() - 1);
            HuanXinUser user = new HuanXinUser();
            user.setAccount(last.getFromAccount());
            user.setExtendType(last.getExtendType());
            user.setHxIcon(last.getFromAvatar());
            user.setHxId(last.getFromUid());
            user.setHxName(last.getFromNickName());
            user.setLastMsg(last.getContent());
            user.setMsgNum(Integer.parseInt(con.getUnReadMsgCount()));
            user.setMsgTime(String.valueOf(last.getCreateTime()));
            users.add(user);
        }
        showChatHistory();
    }

}
