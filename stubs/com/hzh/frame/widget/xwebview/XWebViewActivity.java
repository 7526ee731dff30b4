// Stand-in for the hzh.frame framework class com.hzh.frame.widget.xwebview.XWebViewActivity.
package com.hzh.frame.widget.xwebview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hzh.frame.R;
import com.hzh.frame.ui.activity.BaseUI;

/**
 * Shows the page of the "url" extra, with the "title" extra as its title; with a "postData" extra
 * (a URL-encoded form) the page is requested by POST with that body.
 */
public class XWebViewActivity extends BaseUI {

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.base_webview);
        getTitleView().setContent(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.base_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String postData = getIntent().getStringExtra("postData");
        if (postData != null) {
            webView.postUrl(getIntent().getStringExtra("url"), postData.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }
}
