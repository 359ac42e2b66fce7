/*
 * Parses a JSON body into T with Gson, taking T from the generic superclass of the runtime class.
 */
package com.ellarex.okhttp.callback;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 用Gson把响应解析为T，T取自匿名子类的泛型参数
 */
public abstract class ModelCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // Only the immediate superclass is inspected, so the runtime class must directly extend
        // ModelCallback with a concrete T, as in new ModelCallback<User>(){}. A raw subclass makes
        // this cast throw ClassCastException, which RequestCall reports through onError.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T model = new Gson().fromJson(response.body().string(), type);
        // Gson yields null for an empty body, and that case is reported as an error rather than
        // returned as a null result.
        if (model == null) {
            throw new IOException("empty response");
        }
        return model;
    }
}
