/*
 * PlainUI screen at route /store/StoreExchangeOrderInfoUI, titled screens_store_exchange_order
 * unless the caller passes a title extra.
 */
package com.quasavio.humancapital.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/store/StoreExchangeOrderInfoUI")
public class StoreExchangeOrderInfoUI extends PlainUI {
    public StoreExchangeOrderInfoUI() { super(R.string.screens_store_exchange_order); }
}
