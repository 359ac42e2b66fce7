/*
 * Contract used by RequestCall: parseNetworkResponse turns a response into T, and the result or
 * the failure is then delivered together with the request's id.
 */
package com.ellarex.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * 在工作线程中把响应转换为结果，失败时抛出异常
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
