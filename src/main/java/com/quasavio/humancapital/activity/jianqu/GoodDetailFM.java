/*
 * Fragment for the goods-detail tab that shows a web page: newInstance stores the URL in the
 * arguments bundle, and onCreateBase reads it back and loads it into a WebView with JavaScript
 * enabled.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hzh.frame.ui.fragment.BaseFM;
import com.quasavio.humancapital.R;

/**
 * The goods-detail tab of GoodDetailUI: the goods_detail_url page in a WebView.
 */
public class GoodDetailFM extends BaseFM {

    /**
     * Fragments must be created through this factory, because the URL lives in the arguments,
     * which survive re-creation.
     */
    public static GoodDetailFM newInstance(String url) {
        GoodDetailFM fm = new GoodDetailFM();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    public boolean setTitleIsShow() {
        return false;
    }

    @Override
    protected void onCreateBase() {
        WebView webView = (WebView) setContentView(R.layout.base_webview).findViewById(R.id.base_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments().getString("url");
        // A null or empty URL leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
