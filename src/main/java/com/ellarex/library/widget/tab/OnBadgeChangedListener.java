/*
 * Tells the listener which ItemBadge was just shown or hidden, so one listener can serve many
 * badges.
 */
package com.ellarex.library.widget.tab;

public interface OnBadgeChangedListener {

    void onBadgeShown(ItemBadge badge);

    void onBadgeHidden(ItemBadge badge);
}
