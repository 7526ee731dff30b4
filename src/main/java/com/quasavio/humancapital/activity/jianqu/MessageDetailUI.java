package com.quasavio.humancapital.activity.jianqu;

import com.hzh.frame.widget.xwebview.XWebViewActivity;

/**
 * A message's page ("contentUrl") under its title ("title").
 */
public class MessageDetailUI extends XWebViewActivity {

    @Override
    protected void onCreateBase() {
        getIntent().putExtra("url", getIntent().getStringExtra("contentUrl"));
        super.onCreateBase();
    }
}
