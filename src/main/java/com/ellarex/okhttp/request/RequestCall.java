/*
 * Runs an OkHttpRequest asynchronously on the shared client. The response is checked and parsed on
 * OkHttp's callback thread, and then either the parsed result or the exception is posted to the
 * main thread along with the request's id.
 */
package com.ellarex.okhttp.request;

import com.ellarex.okhttp.OkHttpManager;
import com.ellarex.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class RequestCall {

    private final OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    /**
     * 异步执行，结果在主线程回调
     */
    public <T> void execute(final Callback<T> callback) {
        final int id = okHttpRequest.id;
        OkHttpManager.getClient().newCall(okHttpRequest.generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback, id);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // Codes outside 2xx, such as 404 or 500, become an exception, so they take the
                    // same onError path as network failures and their body is never parsed.
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    // Parsing runs here, off the main thread, so work like FileCallback's disk
                    // copy does not block the UI. Only the finished result crosses to the main
                    // thread.
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpManager.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e, callback, id);
                } finally {
                    // Closing in finally releases the response whether parsing succeeded or threw.
                    // The body must therefore be fully consumed before this point, which is why
                    // parsing happens here and not inside the posted Runnable.
                    response.close();
                }
            }
        });
    }

    /**
     * Shared by transport failures and by status or parse failures, so every kind of error reaches
     * onError on the main thread.
     */
    private static void sendError(final Call call, final Exception e, final Callback<?> callback, final int id) {
        OkHttpManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
