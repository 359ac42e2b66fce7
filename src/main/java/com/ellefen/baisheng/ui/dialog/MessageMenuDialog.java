/*
 * A bubble-style popup menu of four text buttons, built on BubbleDialog from the happybubble
 * library. The constructor inflates the menu layout, wraps it in a view holder and registers this
 * dialog as the click handler for all four buttons. onClick forwards the clicked button's visible
 * text to an OnMenuClickListener, so callers tell the actions apart by label text.
 */
package com.ellefen.baisheng.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.xujiaji.happybubble.BubbleDialog;

public class MessageMenuDialog extends BubbleDialog implements View.OnClickListener {

    private MenuViewHolder holder;
    private OnMenuClickListener listener;

    public MessageMenuDialog(Context context) {
        super(context);
        calBar(true);
        setTransParentBackground();
        setPosition(Position.TOP);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg_withdraw, null);
        this.holder = new MenuViewHolder(view);
        // The holder must be built before the click handlers are registered below, since it
        // supplies the buttons.
        addContentView(view);

        holder.btnWithdraw.setOnClickListener(this);
        holder.btnDelete.setOnClickListener(this);
        holder.btnCancel.setOnClickListener(this);
        holder.btnCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast holds because the only views given this handler are the holder's four
            // TextViews. Nothing here dismisses the dialog, and with no listener set a click does
            // nothing.
            TextView textView = (TextView) v;
            listener.onMenuClick(textView.getText().toString());
        }
    }

    /**
     * Can be set after construction; clicks that arrive before a listener is set are dropped.
     */
    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {
        void onMenuClick(String text);
    }

    /**
     * Looks up the four buttons by id once, at construction.
     */
    private static class MenuViewHolder {
        TextView btnWithdraw;
        TextView btnDelete;
        TextView btnCancel;
        TextView btnCopy;

        public MenuViewHolder(View view) {
            btnWithdraw = (TextView) view.findViewById(R.id.btn_withdraw);
            btnDelete = (TextView) view.findViewById(R.id.btn_delete);
            btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            btnCopy = (TextView) view.findViewById(R.id.btn_copy);
        }

    }
}
