/*
 * Entry point that returns a new builder on every call, so settings from one request never carry
 * into the next.
 */
package com.ellarex.okhttp;

import com.ellarex.okhttp.builder.GetRequestBuilder;
import com.ellarex.okhttp.builder.PostRequestBuilder;

public class HttpUtils {

    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    public static GetRequestBuilder get() {
        return new GetRequestBuilder();
    }
}
