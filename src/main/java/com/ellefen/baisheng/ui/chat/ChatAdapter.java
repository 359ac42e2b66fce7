package com.ellefen.baisheng.ui.chat;

import android.content.Context;

import com.ellarex.library.adapter.MultiTypeRecyclerViewAdapter;

/**
 * Registers one item provider per message kind. Each provider decides from type and flag which
 * rows it draws.
 */
public class ChatAdapter extends MultiTypeRecyclerViewAdapter {

    public ChatAdapter(Context context, String url, String name, String avatar, String member, androidx.fragment.app.FragmentManager fragmentManager) {

        super(context);

        // All providers get the adapter's own data list, so the image providers can read the
        // previous message by position.
        addItemViewProvider(new LeftTextProvider(context, url, fragmentManager, getAdapterDataList(), name));
        addItemViewProvider(new RightTextMessageProvider(context, getAdapterDataList(), name, avatar, member, url));

        addItemViewProvider(new LeftVoiceMessageProvider(context, url, getAdapterDataList()));
        addItemViewProvider(new RightVoiceMessageProvider(context, getAdapterDataList()));

        addItemViewProvider(new LeftImageProvider(context, url, getAdapterDataList()));

        addItemViewProvider(new RightImageProvider(context, getAdapterDataList()));
    }

}
