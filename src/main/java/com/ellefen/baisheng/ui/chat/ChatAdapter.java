/*
 * Builds the chat list adapter from six row providers: text, voice and image rows, each in a left
 * and a right form. The right voice and right image rows are the only ones that do not get the
 * peer's avatar URL.
 */
package com.ellefen.baisheng.ui.chat;

import android.content.Context;

import com.ellarex.library.adapter.MultiTypeRecyclerViewAdapter;

public class ChatAdapter extends MultiTypeRecyclerViewAdapter {

    public ChatAdapter(Context context, String avatarUrl, String account, String nickname, String userId, androidx.fragment.app.FragmentManager fragmentManager) {

        super(context);

        // Each provider gets the adapter's own data list, so it can read neighbouring items by
        // position.
        addItemViewProvider(new LeftTextProvider(context, avatarUrl, fragmentManager, getAdapterDataList(), account));
        addItemViewProvider(new RightTextMessageProvider(context, getAdapterDataList(), account, nickname, userId, avatarUrl));

        addItemViewProvider(new LeftVoiceMessageProvider(context, avatarUrl, getAdapterDataList()));
        addItemViewProvider(new RightVoiceMessageProvider(context, getAdapterDataList()));

        addItemViewProvider(new LeftImageProvider(context, avatarUrl, getAdapterDataList()));

        addItemViewProvider(new RightImageProvider(context, getAdapterDataList()));
    }

}
