/*
 * Marker contract giving EmptyPresenter only the context callbacks of ContextCallback.
 */
package com.ellefen.baisheng.ui.personalcenter.contract;

import com.ellefen.baisheng.callback.ContextCallback;

public interface EmptyView {

    interface EmptyActions extends ContextCallback {

    }
}
