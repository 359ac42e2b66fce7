/*
 * Plugs into BaseTopBarActivity's hook order: getIntentData keeps the WebParams, the top bar reads
 * its title, initViews configures the WebView, and loadData opens its url. The back key walks web
 * history before closing, and the WebView is destroyed before the activity.
 */
package com.ellefen.baisheng.base;

import android.os.Parcelable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.invite.WebParams;

/**
 * 通用网页：标题栏显示WebParams的标题，WebView加载其url
 */
public class CommonWebActivity extends BaseTopBarActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private WebParams webParams;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void getIntentData(Parcelable data) {
        // The Parcelable must be a WebParams, or the cast throws ClassCastException. A null leaves
        // webParams null, and then getTitleText and loadData throw.
        webParams = (WebParams) data;
    }

    @Override
    protected String getTitleText() {
        return webParams.title;
    }

    @Override
    protected void initViews() {
        webView = findViewById(R.id.common_web_view);
        progressBar = findViewById(R.id.common_web_progress);
        // JavaScript and DOM storage are enabled before any page loads, because loadData runs
        // after initViews.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //页面内的跳转留在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and reappears when a later navigation
                // reports a lower value.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void loadData() {
        webView.loadUrl(webParams.url);
    }

    @Override
    public void onBackPressed() {
        // The back key steps through the WebView's history first, and the activity closes only
        // when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; the field must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
