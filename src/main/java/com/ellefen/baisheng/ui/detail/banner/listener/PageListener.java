/*
 * Callback contract reporting the index of a newly selected banner page.
 */
package com.ellefen.baisheng.ui.detail.banner.listener;

public interface PageListener {
    void onPageSelected(int position);
}
