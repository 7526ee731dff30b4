package com.quasavio.humancapital.activity.jianqu;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hzh.frame.ui.activity.BaseUI;
import com.quasavio.humancapital.R;

/**
 * A message's page ("contentUrl") under its title ("title").
 */
public class MessageDetailUI extends BaseUI {

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_new_webview);
        getTitleView().setContent(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("contentUrl");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
