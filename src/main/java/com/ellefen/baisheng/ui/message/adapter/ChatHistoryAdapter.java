/*
 * Lists chat conversations, one row per HuanXinUser, with avatar, name, last message, relative
 * time and unread badge, plus an edit mode in which rows can be ticked. setData swaps in the list,
 * clearData empties it and setEditMode toggles the tick boxes; all three redraw every row. Ticks
 * are stored on each user through setSelect and reported to the ChatHistoryActionListener, so the
 * users and the listener share the selection state. Row and avatar taps open a chat or the user
 * detail screen, and the user whose hx id is "10000" is routed to fixed chat parameters instead.
 */
package com.ellefen.baisheng.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.invite.ChatParams;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.TimeUtil;
import com.ellefen.baisheng.data.model.HuanXinUser;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.ui.chat.ChatActivity;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.ToastUtil;

import java.util.List;

@SuppressWarnings("NullableProblems")
public class ChatHistoryAdapter extends RecyclerView.Adapter {

    private List<HuanXinUser> pendingList;
    private List<HuanXinUser> selectedList;
    private List<HuanXinUser> dataList;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Row count reported to the list; it starts at 1 and returns to 1 after clearData, so with no
     * data one row is created and bindItem leaves it unfilled.
     */
    private int itemCount = 1;
    private int VIEW_TYPE_ONE = 1;
    private int VIEW_TYPE_THREE = 3;
    private int VIEW_TYPE_ITEM = 4;
    private int VIEW_TYPE_TWO = 2;
    private int VIEW_TYPE_FIVE = 5;
    private int VIEW_TYPE_SIX = 6;

    /**
     * When true, bindItem shows a tick box on every row except the one with hx id 10000.
     */
    private boolean editMode = false;
    private ChatHistoryActionListener actionListener;

    public ChatHistoryAdapter(Context mContext) {
        context = mContext;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_chat_history, viewGroup, false);
        return new ChatHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bound holders are kept out of reuse, so the listeners and visibility set by bindItem
        // stay with the row they were made for.
        holder.setIsRecyclable(false);
        bindItem((ChatHistoryViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Every position reports the same type, which matches onCreateViewHolder ignoring viewType and
     * always inflating item_chat_history.
     */
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    private void bindItem(ChatHistoryViewHolder chatHistoryViewHolder, final int position) {
        // Returns with the row unfilled when there is no list or the position lies past its end,
        // e.g. position 3 with 3 users.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (dataList.size() < position + 1) {
            return;
        }
        final HuanXinUser user = dataList.get(position);

        if (user == null) {
            return;
        }

        // getHxId must not be null, since equals is called on it; for the 10000 row the name comes
        // from a string resource and the icon URL is saved to DataPreference, where the avatar and
        // row taps read it back.
        if (user.getHxId().equals("10000")) {
            chatHistoryViewHolder.nickname.setText(context.getString(R.string.kefu_desc));
            DataPreference.setSystemIcon(user.getHxIcon());
        } else {
            chatHistoryViewHolder.nickname.setText(user.getHxName());
        }

        ImageLoaderUtil.getInstance().loadImage(context,
                new ImageLoader.Builder()
                        .url(user.getHxIcon())
                        .placeHolder(CommonUtil.getRandomPhotoIcon())
                        .error(CommonUtil.getRandomPhotoIcon())
                        .imageView(chatHistoryViewHolder.avatar)
                        .build());


        // A last message containing "picIcon" is shown as the gift string instead of its raw text.
        if (!TextUtils.isEmpty(user.getLastMsg()) && user.getLastMsg().contains("picIcon")) {
            chatHistoryViewHolder.lastMessage.setText(context.getResources().getString(R.string.gift));
        } else {
            chatHistoryViewHolder.lastMessage.setText(String.valueOf(user.getLastMsg()));
        }

        // The badge shows the count, e.g. 5 gives "5"; zero or less hides it.
        if (user.getMsgNum() > 0) {
            chatHistoryViewHolder.unreadCount.setVisibility(View.VISIBLE);
            chatHistoryViewHolder.unreadCount.setText("" + user.getMsgNum());
        } else {
            chatHistoryViewHolder.unreadCount.setVisibility(View.GONE);
        }

        // msgTime must be a decimal millisecond string or Long.parseLong throws; the label is
        // measured from the moment of binding, so it only changes when the row is bound again.
        chatHistoryViewHolder.time.setText(TimeUtil.formatRelativeTime(context, System.currentTimeMillis(),
                Long.parseLong(user.getMsgTime())));

        if (editMode) {
            if (!user.getHxId().equals("10000")) {
                chatHistoryViewHolder.checkbox.setVisibility(View.VISIBLE);
                if (user.isSelect()) {
                    chatHistoryViewHolder.checkbox.setImageResource(R.drawable.message_check);
                } else {
                    chatHistoryViewHolder.checkbox.setImageResource(R.drawable.message_uncheck);
                }
            } else {
                chatHistoryViewHolder.checkbox.setVisibility(View.GONE);
            }
        } else {
            chatHistoryViewHolder.checkbox.setVisibility(View.GONE);
        }

        // A tap flips the user's select flag, swaps the image and tells the listener, so
        // setActionListener must have been called first; on the 10000 row it only shows a toast.
        chatHistoryViewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getHxId().equals("10000")) {
                    ToastUtil.showShortToast(context, "不能删除客服");
                } else {
                    if (user.isSelect()) {
                        user.setSelect(false);
                        chatHistoryViewHolder.checkbox.setImageResource(R.drawable.message_uncheck);
                        actionListener.onItemDeselected(user);
                    } else {
                        user.setSelect(true);
                        chatHistoryViewHolder.checkbox.setImageResource(R.drawable.message_check);
                        actionListener.onItemSelected(user);
                    }
                }

            }
        });

        chatHistoryViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getHxId().equals("10000")) {
                    // The 10000 avatar opens a chat with fixed parameters and the icon stored
                    // during binding; any other avatar opens the detail screen and records the
                    // view with tag "2".
                    LaunchHelper.getInstance().launch(context, ChatActivity.class,
                            new ChatParams(10000, "100010000", context.getString(R.string.kefu_desc),
                                    DataPreference.getSystemIcon(), 0));
                } else {
                    LaunchHelper.getInstance().launch(context, UserDetailActivity.class,
                            new UserDetailParams(user.getHxId()));
                    CommonUtil.markDetailViewed(user.getHxId(), "2");
                }

            }
        });

        chatHistoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty hx id does nothing; otherwise the id is parsed as a long, so a
                // non-numeric id throws, and other users open a chat with their own account, name
                // and icon.
                String hxId = user.getHxId();
                if (!TextUtils.isEmpty(hxId)) {
                    long uid = Long.parseLong(hxId);
                    if (uid == 10000) {
                        LaunchHelper.getInstance().launch(context, ChatActivity.class,
                                new ChatParams(10000, "100010000", context.getString(R.string.kefu_desc),
                                        DataPreference.getSystemIcon(), 0));
                    } else {
                        LaunchHelper.getInstance().launch(context, ChatActivity.class,
                                new ChatParams(uid, user.getAccount(),
                                        user.getHxName(), user.getHxIcon(), 0));
                    }
                }
            }
        });

    }

    /**
     * Keeps the caller's list itself rather than a copy, and the list must be non-null because its
     * size is read at once.
     */
    public void setData(List<HuanXinUser> data) {

        dataList = data;
        itemCount = dataList.size();
        notifyDataSetChanged();
    }

    /**
     * Each list is cleared in place before being dropped, so the list last passed to setData is
     * also emptied for its caller.
     */
    public void clearData() {
        if (pendingList != null) {
            pendingList.clear();
            pendingList = null;
        }
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        if (selectedList != null) {
            selectedList.clear();
            selectedList = null;
        }
        itemCount = 1;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows so the tick boxes appear or hide.
     */
    public void setEditMode(boolean mode) {
        editMode = mode;
        notifyDataSetChanged();
    }

    public void setActionListener(ChatHistoryActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Both methods receive the user whose select flag has just been changed by the tick box tap.
     */
    public interface ChatHistoryActionListener {
        //用户选中后的回调
        void onItemSelected(HuanXinUser user);

        //用户反选之后的回调
        void onItemDeselected(HuanXinUser user);
    }

    /**
     * Holds the six row views, found once by id in item_chat_history.
     */
    public class ChatHistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView lastMessage;
        TextView time;
        TextView unreadCount;
        ImageView checkbox;

        public ChatHistoryViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_chat_history_avatar);
            nickname = (TextView) itemView.findViewById(R.id.item_chat_history_nickname);
            lastMessage = (TextView) itemView.findViewById(R.id.item_chat_history_message);
            time = (TextView) itemView.findViewById(R.id.item_chat_is_tv_time);
            unreadCount = (TextView) itemView.findViewById(R.id.item_chat_history_tv_msgnum);
            checkbox = (ImageView) itemView.findViewById(R.id.checkbox);
        }
    }

}
