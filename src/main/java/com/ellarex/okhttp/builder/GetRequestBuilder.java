/*
 * Builds a GET request by folding the header entries and then the params into the URL's query
 * string, then handing the url, tag, headers, params and request type to GetRequest. buildUrl
 * returns the URL unchanged when it or the map is null or empty; otherwise Uri.Builder appends and
 * percent-encodes each pair.
 */
package com.ellarex.okhttp.builder;

import android.net.Uri;

import com.ellarex.okhttp.request.GetRequest;
import com.ellarex.okhttp.request.RequestCall;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GetRequestBuilder extends RequestBuilder<GetRequestBuilder> {

    public RequestCall build() {
        if (headers != null) {
            //把headers中的键值作为查询参数追加到url
            url = buildUrl(url, headers);
        }
        url = buildUrl(url, params);
        return new GetRequest(url, tag, headers, params, requestType).build();
    }

    protected String buildUrl(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();//采用Uri.Builder来encode
        Set<String> keys = params.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

}
