/*
 * Routed screen with no logic of its own; PlainUI receives the store goods share title resource.
 */
package com.quasavio.humancapital.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/store/StoreGoodsShareUI")
public class StoreGoodsShareUI extends PlainUI {
    public StoreGoodsShareUI() { super(R.string.screens_store_goods_share); }
}
