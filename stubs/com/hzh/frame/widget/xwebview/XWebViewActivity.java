// Stand-in for the hzh.frame framework class com.hzh.frame.widget.xwebview.XWebViewActivity.
package com.hzh.frame.widget.xwebview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hzh.frame.R;
import com.hzh.frame.ui.activity.BaseUI;

/** Shows the page of the "url" extra, with the "title" extra as its title. */
public class XWebViewActivity extends BaseUI {

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.base_webview);
        getTitleView().setContent(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.base_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
