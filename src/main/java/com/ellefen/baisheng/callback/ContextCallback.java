/*
 * Supplies a Context and receives a result as a JSON string.
 */
package com.ellefen.baisheng.callback;

import android.content.Context;

public interface ContextCallback {

    Context getContext();

    void onResult(String json);
}
