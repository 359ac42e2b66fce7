/*
 * OkHttp interceptor that logs each request line, then the response code and url, and appends the
 * body only for text or JSON media types.
 */
package com.ellarex.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求与响应，只读取文本响应体的副本
 */
public class LoggerInterceptor implements Interceptor {

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.i(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        MediaType type = response.body() == null ? null : response.body().contentType();
        boolean text = type != null && ("text".equals(type.type()) || type.subtype().contains("json"));
        // peekBody copies at most 1024 * 1024 bytes without consuming the real body, so the
        // callback can still read all of it. Larger bodies are logged truncated.
        Log.i(tag, response.code() + " " + request.url() + (text ? " " + response.peekBody(1024 * 1024).string() : ""));
        return response;
    }
}
