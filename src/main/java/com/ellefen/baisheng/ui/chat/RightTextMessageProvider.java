/*
 * Shows a message the user sent as text in a chat RecyclerView. isViewType claims type 1 with flag
 * 1. bindMessage picks one of four looks: hidden entirely when the content is a withdrawal notice,
 * a "you deleted" note, a "you withdrew" note, or the normal bubble, which is either plain text or
 * a gift row parsed from JSON. The two notes come from msgId flags kept in UserPreference. A long
 * press on the text opens a menu. Withdraw, allowed within two minutes of network time, sends a
 * notice to the peer and then posts MessageArrive so the chat reloads. Delete only sets the local
 * flag. Copy puts the text on the clipboard.
 */
package com.ellefen.baisheng.ui.chat;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.model.PicInfo;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.MessageArrive;
import com.ellefen.baisheng.ui.dialog.MessageMenuDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.juzhionline.im.db.Message;
import com.juzhionline.im.model.MessageInterceptBean;
import com.juzhionline.im.model.SendMessageParam;
import com.juzhionline.im.net.MessageInterceptCallback;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.adapter.provider.ItemViewProvider;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.DateTimeUtil;
import com.ellarex.library.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RightTextMessageProvider implements ItemViewProvider {
    Context context;
    private List<Message> messages;
    private PicInfo picInfo;
    /**
     * The peer's identity fields are used only to address the withdrawal notice. createTimeText is
     * a provider-wide field, so every bind and every menu click overwrites it.
     */
    String toAccount, toNickname, toAvatar, toUid, createTimeText;
    /**
     * One field shared by all rows. It ends up holding the view from the most recent bind.
     */
    private TextView revocationText;

    public RightTextMessageProvider(Context context, List<Message> messages, String toAccount, String toNickname, String toUid, String avatar) {
        this.context = context;
        this.messages = messages;
        this.toAccount = toAccount;
        this.toNickname = toNickname;
        this.toUid = toUid;
        this.toAvatar = avatar;
    }

    @Override
    public int getItemViewLayoutResId() {
        return R.layout.item_chat_text_right;
    }

    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        bindMessage((Message) item, position, holder);
    }

    @Override
    public boolean isViewType(Object item, int position) {
        return isRightTextMessage((Message) item, position);
    }

    //发送文本消息
    @SuppressLint("SetTextI18n")
    public boolean isRightTextMessage(Message message, int position) {
        // Unlike the left-side voice check, no extend type is tested, so every sent type-1 message
        // is claimed.
        return message.getType() == 1 && message.getFlag() == 1;
    }

    @SuppressLint("SetTextI18n")
    public void bindMessage(Message message, int position, RecyclerViewHolder holder) {

        if (message != null) {
            //设置撤回时间需要
            createTimeText = String.valueOf(message.getCreateTime());
            // Every branch below either hides this view or replaces its text, so the raw creation
            // time set here is never left showing.
            revocationText = (TextView) holder.getView(R.id.item_chat_text_revocation);
            revocationText.setText(createTimeText);

            // Uses the same rule as the other providers: always shown at position 0, otherwise
            // shown only for a gap of more than 5 whole minutes from the previous message.
            if (position > 0) {
                long createTime1 = messages.get(position - 1).getCreateTime();
                if ((message.getCreateTime() - createTime1) / (60 * 1000) > 5) {
                    holder.getView(R.id.item_chat_text_time_right).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_chat_text_time_right, DateTimeUtil.convertTimeMillis2String(message.getCreateTime()));
                } else {
                    holder.getView(R.id.item_chat_text_time_right).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.item_chat_text_time_right).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_chat_text_time_right, DateTimeUtil.convertTimeMillis2String(message.getCreateTime()));
            }

            // Both flags are looked up by msgId. Delete is checked before withdraw, so a message
            // carrying both flags shows the delete note.
            boolean deleteMsg = UserPreference.isDeleteMsg(message.getMsgId());

            boolean nativeWithdraw = UserPreference.isNativeWithdraw(message.getMsgId());

            // A sent withdrawal notice (see the menu below) contains this phrase. Its row is
            // blanked and even its time header is hidden. This check runs before the local flags.
            if (!TextUtils.isEmpty(message.getContent()) && message.getContent().contains("对方撤回了一条消息")) {

                holder.setVisibility(R.id.item_chat_text_avatar_right, false);
                holder.setVisibility(R.id.item_chat_tv_right, false);
                holder.setVisibility(R.id.item_chat_ll_right_send_gifts, false);
                holder.setVisibility(R.id.item_chat_text_revocation, false);
                holder.getView(R.id.item_chat_text_time_right).setVisibility(View.GONE);
            } else if (deleteMsg) {//本地删除消息

                holder.setVisibility(R.id.item_chat_text_avatar_right, false);
                holder.setVisibility(R.id.item_chat_tv_right, false);
                holder.setVisibility(R.id.item_chat_ll_right_send_gifts, false);
                holder.setVisibility(R.id.item_chat_text_revocation, true);
                holder.setText(R.id.item_chat_text_revocation, "你删除了一条消息");

            } else if (nativeWithdraw) {//本地你撤回了一条消息

                holder.setVisibility(R.id.item_chat_text_avatar_right, false);
                holder.setVisibility(R.id.item_chat_tv_right, false);
                holder.setVisibility(R.id.item_chat_ll_right_send_gifts, false);
                holder.setVisibility(R.id.item_chat_text_revocation, true);
                holder.setText(R.id.item_chat_text_revocation, context.getString(R.string.withdraw_msg));
            } else {
                // A sent message shows the user's own small avatar, not the peer's.
                ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                        .transform(new CropCircleTransformation(context))
                        .placeHolder(CommonUtil.getRandomCircleIcon())
                        .error(CommonUtil.getRandomCircleIcon())
                        .url(UserPreference.getSmallImage())
                        .imageView((ImageView) holder.getView(R.id.item_chat_text_avatar_right))
                        .build());
                final TextView contentView = (TextView) holder.getView(R.id.item_chat_tv_right);
                final LinearLayout giftRow = (LinearLayout) holder.getView(R.id.item_chat_ll_right_send_gifts);
                final ImageView giftIcon = (ImageView) holder.getView(R.id.item_chat_iv_right_gifts);
                final TextView greetingText = (TextView) holder.getView(R.id.item_chat_tv_right_meinv_or_shuaige);
                final TextView giftCountText = (TextView) holder.getView(R.id.item_chat_tv_right_gifts_num);

                holder.setVisibility(R.id.item_chat_text_revocation, false);
                holder.setVisibility(R.id.item_chat_text_avatar_right, true);
                // Content holding both '{' and '}' that parses as PicInfo JSON is shown as a gift
                // row instead of text. Any other text, braces or not, shows as text.
                picInfo = message.getContent().contains("{") && message.getContent().contains("}")
                        ? parseGift(message.getContent()) : null;
                if (picInfo != null) {
                    contentView.setVisibility(View.GONE);
                    giftRow.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                            .url(picInfo.getPicIcon())
                            .placeHolder(0)
                            .error(0)
                            .imageView(giftIcon)
                            .build());
                    // The greeting is chosen by the user's own gender, not by the peer's.
                    if (UserPreference.isMale()) {
                        greetingText.setText(context.getString(R.string.hi_girl));
                    } else {
                        greetingText.setText(context.getString(R.string.hi_boy));
                    }
                    // picNum 3 with picName "X" gives "3个X".
                    giftCountText.setText(picInfo.getPicNum() + "个" + picInfo.getPicName());

                } else {
                    contentView.setVisibility(View.VISIBLE);
                    giftRow.setVisibility(View.GONE);
                    contentView.setText(message.getContent());
                }

                //发送消息长按
                contentView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View view) {
                        // The dialog is anchored to the text view so it can appear next to the
                        // bubble.
                        final MessageMenuDialog dialog = (MessageMenuDialog) new MessageMenuDialog(context).setAnchorView(contentView);

                        dialog.setOnMenuClickListener(new MessageMenuDialog.OnMenuClickListener() {
                            @Override
                            public void onMenuClick(String menu) {
                                // Menu labels are compared as literal strings. A label matching
                                // none of the four cases does nothing and leaves the dialog open.
                                if (menu.equals("撤回")) {
                                    if (isWithinRevokeWindow()) {

                                        // Reset from this row's message, because the shared field
                                        // may hold another row's time from a later bind.
                                        createTimeText = String.valueOf(message.getCreateTime());

                                        // The row switches to the withdrawn look at once. The flag
                                        // stored once the notice is sent keeps it that way on later binds.
                                        holder.setVisibility(R.id.item_chat_text_revocation, true);
                                        holder.setText(R.id.item_chat_text_revocation, context.getString(R.string.withdraw_msg));
                                        holder.setVisibility(R.id.item_chat_text_avatar_right, false);
                                        holder.setVisibility(R.id.item_chat_tv_right, false);
                                        holder.setVisibility(R.id.item_chat_ll_right_send_gifts, false);
                                        dialog.dismiss();

                                        // The notice content is the creation time followed by the
                                        // withdrawal phrase. For a creation time of 1000 it is
                                        // "1000对方撤回了一条消息", which the check above recognises by the
                                        // phrase alone.
                                        SendMessageParam messageParam = new SendMessageParam(toUid, toAccount,
                                                toNickname, toAvatar, UserPreference.getId(), createTimeText + "对方撤回了一条消息", 1);
                                        BaseApplication.apolloClient.sendMessage(messageParam, new MessageInterceptCallback() {
                                            @Override
                                            public void onSuccess(final MessageInterceptBean bean) {
                                                // On success the withdrawal is stored and a MessageArrive
                                                // for this peer is posted so the chat list reloads.
                                                UserPreference.nativeWithdraw(message.getMsgId());
                                                EventBus.getDefault().post(new MessageArrive(toUid));
                                            }

                                            @Override
                                            public void onFailure(int code, String reason) {
                                                ToastUtil.showShortToast(context, reason);
                                                // Nothing is stored, so the reload shows the message again.
                                                EventBus.getDefault().post(new MessageArrive(toUid));
                                            }
                                        });


                                    } else {
                                        // The window has passed, so the row is left unchanged and
                                        // only a toast explains why.
                                        dialog.dismiss();
                                        ToastUtil.showShortToast(context, "消息已经超过两分钟，不能撤回");
                                    }
                                } else if (menu.equals("删除")) {

                                    // Deleting is local only. The flag is stored and nothing is
                                    // sent to the peer.
                                    holder.setVisibility(R.id.item_chat_text_revocation, true);
                                    holder.setText(R.id.item_chat_text_revocation, "你删除了一条消息");
                                    holder.setVisibility(R.id.item_chat_text_avatar_right, false);
                                    holder.setVisibility(R.id.item_chat_tv_right, false);
                                    holder.setVisibility(R.id.item_chat_ll_right_send_gifts, false);
                                    UserPreference.setDeleteMsg(message.getMsgId());
                                    dialog.dismiss();
                                } else if (menu.equals("取消")) {
                                    dialog.dismiss();
                                } else if (menu.equals("复制")) {
                                    // Copies whatever the text view currently shows. This branch
                                    // does not dismiss the dialog.
                                    ClipboardManager systemService = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                                    systemService.setText(contentView.getText());
                                    ToastUtil.showShortToast(context, "复制成功");
                                }
                            }

                        });
                        dialog.show();
                        // Returning false leaves the long press unconsumed, so the view may also
                        // get a normal click afterwards.
                        return false;
                    }

                    //2分钟内可以自己撤回
                    boolean isWithinRevokeWindow() {
                        // Network time is used rather than the device clock. With the message
                        // created at T, T + 119 999 ms allows a withdrawal and T + 120 000 ms does
                        // not.
                        long time = CommonUtil.getNetworkTime();
                        return (time - message.getCreateTime()) < 2 * 60 * 1000;
                    }
                });
            }
        }


    }

    /** The gift a message's content describes as PicInfo JSON; null when the text is no such JSON. */
    static PicInfo parseGift(String content) {
        try {
            // Text with braces that isn't valid JSON throws JsonSyntaxException and so returns
            // null, which makes the row show as plain text.
            return new Gson().fromJson(content, PicInfo.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

}
