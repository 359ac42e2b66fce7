/*
 * Turns params and optional file inputs into a POST body. With no files it builds a url-encoded
 * form; otherwise it builds a multipart/form-data body that mixes text fields and file parts.
 */
package com.ellarex.okhttp.request;

import com.ellarex.okhttp.builder.PostRequestBuilder.FileInput;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 无文件时为表单请求，有文件时为multipart请求
 */
public class PostRequest extends OkHttpRequest {

    private final List<FileInput> files;

    public PostRequest(String url, Object tag, Map<String, String> params, List<FileInput> files, int id) {
        super(url, tag, params, id);
        this.files = files;
    }

    @Override
    protected Request generateRequest() {
        RequestBody body;
        // Both files and params must be non-null. Empty params with no files still send an empty
        // form body.
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            body = builder.build();
        } else {
            // setType(FORM) makes the content type multipart/form-data instead of the builder's
            // default, multipart/mixed.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (FileInput input : files) {
                // Every file is sent as application/octet-stream whatever its real type, with
                // input.key as the field name and input.filename as the file name the server sees.
                // The file's bytes are read when the body is written, not here.
                builder.addFormDataPart(input.key, input.filename,
                        RequestBody.create(MediaType.parse("application/octet-stream"), input.file));
            }
            body = builder.build();
        }
        return new Request.Builder().url(url).tag(tag).post(body).build();
    }
}
