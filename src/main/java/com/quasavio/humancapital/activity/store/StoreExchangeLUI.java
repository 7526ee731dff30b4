/*
 * PlainUI screen at route /score/StoreExchangeLUI, titled screens_store_exchange unless the caller
 * passes a title extra.
 */
package com.quasavio.humancapital.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/score/StoreExchangeLUI")
public class StoreExchangeLUI extends PlainUI {
    public StoreExchangeLUI() { super(R.string.screens_store_exchange); }
}
