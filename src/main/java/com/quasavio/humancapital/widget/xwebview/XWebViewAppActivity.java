package com.quasavio.humancapital.widget.xwebview;

import com.hzh.frame.widget.xwebview.XWebViewActivity;

/**
 * A web page ("url") under its title ("title"), as the framework's web screen shows it.
 */
public class XWebViewAppActivity extends XWebViewActivity {
}
