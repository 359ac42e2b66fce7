/*
 * Holds the values shared by every request kind. Subclasses turn them into an OkHttp Request in
 * generateRequest, and build() wraps this object in a RequestCall, which calls generateRequest
 * only when it is executed.
 */
package com.ellarex.okhttp.request;

import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequest {

    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    /**
     * Passed unchanged to every Callback method, so one callback can tell several requests apart.
     */
    protected int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.id = id;
    }

    protected abstract Request generateRequest();

    public RequestCall build() {
        return new RequestCall(this);
    }
}
