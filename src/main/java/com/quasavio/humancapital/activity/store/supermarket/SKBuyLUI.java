/*
 * Routed screen whose sole code passes the buy-list title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.store.supermarket;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/sk/SKBuyLUI")
public class SKBuyLUI extends PlainUI {
    public SKBuyLUI() { super(R.string.screens_sk_buy_list); }
}
