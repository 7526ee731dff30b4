/*
 * Routed screen whose sole code passes the store sale title resource to its PlainUI parent.
 */
package com.quasavio.humancapital.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/store/StoreSaleUI")
public class StoreSaleUI extends PlainUI {
    public StoreSaleUI() { super(R.string.screens_store_sale); }
}
