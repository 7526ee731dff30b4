/*
 * Routed screen that only passes the buy-screen title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.store.supermarket;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/sk/SKBuyUI")
public class SKBuyUI extends PlainUI {
    public SKBuyUI() { super(R.string.screens_sk_buy); }
}
