// Stand-in for the IM SDK's send callback; both methods run on the main thread.
package com.juzhionline.im.net;

import com.juzhionline.im.model.MessageInterceptBean;

public interface MessageInterceptCallback {
    void onSuccess(MessageInterceptBean bean);

    void onFailure(int code, String msg);
}
