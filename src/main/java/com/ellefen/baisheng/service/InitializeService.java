/*
 * Performs app start-up on an IntentService worker thread, off the main thread. Callers use
 * start(), which tags the intent with a fixed action. onHandleIntent acts only when that action
 * matches. It then initialises AppInitializer and Stetho, and finally builds the OkHttp client and
 * hands it to OkHttpManager.
 */
package com.ellefen.baisheng.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ellefen.baisheng.common.AppInitializer;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.ellarex.okhttp.OkHttpManager;
import com.ellarex.okhttp.log.LoggerInterceptor;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InitializeService extends IntentService {

    public InitializeService() {
        super("InitializeService");
    }

    /**
     * An IntentService handles queued intents one at a time, so repeated calls run the start-up
     * steps again, one after another.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction("com.online.face2face.service.PAOPAO_CREATE");
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && "com.online.face2face.service.PAOPAO_CREATE".equals(action)) {
                AppInitializer.getInstance().init(InitializeService.this);
                Stetho.initializeWithDefaults(InitializeService.this);
                initHttpClient();
            }
        }
    }

    private void initHttpClient() {
        // Application interceptors run in the order they are added, so the logger sees each
        // request before the form-body interceptor. The Stetho interceptor is a network
        // interceptor, so it sees requests as they are sent over the connection.
        OkHttpClient httpClient = new OkHttpClient()
                .newBuilder()
                .addInterceptor(new LoggerInterceptor("AAA"))
                .addInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        if(request.body() instanceof FormBody) {// 表单请求体
                            FormBody body = (FormBody) request.body();
                            if(body != null && body.size() > 0) {
                                for(int i = 0; i  < body.size(); i++){
                                }
                            }
                        }
                        // Whatever the body type, the request is forwarded unchanged.
                        return chain.proceed(request);
                    }
                })
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        OkHttpManager.init(httpClient);
    }

}
