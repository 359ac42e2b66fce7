/*
 * Per-permission results carry the item's index in the order it was added. onClosed ends a run in
 * place of onFinished.
 */
package com.ellarex.library.permission;

public interface PermissionCallback {

    void onGuaranteed(String permission, int position);

    void onDenied(String permission, int position);

    void onFinished();

    void onClosed();
}
