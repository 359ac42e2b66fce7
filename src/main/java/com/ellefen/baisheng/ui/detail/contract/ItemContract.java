/*
 * An item view contract that adds nothing to ContextCallback.
 */
package com.ellefen.baisheng.ui.detail.contract;

import com.ellefen.baisheng.callback.ContextCallback;

public interface ItemContract {
    interface ItemView extends ContextCallback {}
}
