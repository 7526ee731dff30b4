/*
 * PlainUI screen at route /store/StoreGoodsInfoUI, titled screens_store_goods_info unless the
 * caller passes a title extra.
 */
package com.quasavio.humancapital.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/store/StoreGoodsInfoUI")
public class StoreGoodsInfoUI extends PlainUI {
    public StoreGoodsInfoUI() { super(R.string.screens_store_goods_info); }
}
