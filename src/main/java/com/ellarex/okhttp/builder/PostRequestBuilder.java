/*
 * Collects file parts for a POST. On build, it turns the inherited url, headers, tag, params and
 * request type into a PostRequest, whose own build returns the RequestCall.
 */
package com.ellarex.okhttp.builder;

import android.net.Uri;

import com.ellarex.okhttp.request.PostRequest;
import com.ellarex.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {

    private final List<FileInput> fileInputs = new ArrayList<>();

    /**
     * Files are kept in the order added, and a repeated key adds another entry instead of
     * replacing one.
     */
    public PostRequestBuilder addFile(String key, String filename, File file) {
        fileInputs.add(new FileInput(key, filename, file));
        return this;
    }

    public RequestCall build() {
        //与GetRequestBuilder相同，headers作为查询参数追加到url（header值不能含非ASCII字符）
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // appendQueryParameter percent-encodes the key and the value; for example, a space
            // becomes %20.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return new PostRequest(builder.build().toString(), tag, params, fileInputs, requestType).build();
    }

    public static class FileInput {
        public final String key;
        public final String filename;
        public final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
