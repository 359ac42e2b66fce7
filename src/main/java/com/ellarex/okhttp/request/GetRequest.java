/*
 * Builds a bodiless GET request from the stored url and tag.
 */
package com.ellarex.okhttp.request;

import java.util.Map;

import okhttp3.Request;

public class GetRequest extends OkHttpRequest {

    /**
     * headers已由GetRequestBuilder作为查询参数追加到url中
     */
    public GetRequest(String url, Object tag, Map<String, String> headers, Map<String, String> params, int id) {
        super(url, tag, params, id);
    }

    @Override
    protected Request generateRequest() {
        // tag(tag) attaches the caller's object so that it can be read back from the built
        // Request.
        return new Request.Builder().url(url).tag(tag).get().build();
    }
}
