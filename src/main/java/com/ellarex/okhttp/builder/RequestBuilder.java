/*
 * Base class for fluent request builders, holding the url, a tag, a request type and
 * insertion-ordered maps of params, headers, multi-valued params and file lists. Each setter
 * changes this instance and returns it cast to the subclass type T, so chained calls keep subclass
 * methods such as build. url and setUrl do the same thing, as do addParams(key, value) and
 * addParam.
 */
package com.ellarex.okhttp.builder;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 涉及范围
 * <p/>
 * url的设值
 * <p/>
 * 基本的参数params，额外的request header设置headers
 * <p/>
 * 同一个key对应多个值的参数multiParams
 * <p/>
 * key对应的文件列表files
 */
public abstract class RequestBuilder<T extends RequestBuilder> {

    protected String url;
    protected Object tag;
    protected int requestType;
    /**
     * LinkedHashMap keeps entries in the order they were added, so query parameters come out in
     * that order.
     */
    protected Map<String, String> params = new LinkedHashMap<>();
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, List<String>> multiParams = new LinkedHashMap<>();
    protected Map<String, List<File>> files = new LinkedHashMap<>();

    public T setUrl(String url) {
        this.url = url;
        return (T) this;
    }

    public T url(String url) {
        return setUrl(url);
    }

    public T addParams(String key, String value) {
        return addParam(key, value);
    }

    /**
     * Entries are merged in, so an existing key takes the new value; a null map throws from
     * putAll.
     */
    public T addParams(Map<String, String> params) {
        this.params.putAll(params);
        return (T) this;
    }

    public T addParam(String key, String value) {
        // A repeated key replaces its earlier value, so only the last value is kept.
        this.params.put(key, value);
        return (T) this;
    }

    public T addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
        return (T) this;
    }

    public T addHeader(String key, String value) {
        this.headers.put(key, value);
        return (T) this;
    }

}
