/*
 * Declares what the homepage presenter needs from its view: a FragmentManager, and a Context that
 * is used to start the user search screen.
 */
package com.ellefen.baisheng.ui.homepage.contract;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ellefen.baisheng.callback.ContextCallback;

public interface HomepageContract {
    interface HomepageView extends ContextCallback {
        FragmentManager provideFragmentManager();

        Context getViewContext();
    }
}
