/*
 * Single callback that carries the position of the selected tab.
 */
package com.ellarex.library.widget.tab;

public interface OnTabSelectedListener {

    void onTabSelected(int position);
}
