/*
 * Routed screen that only hands the sale-failed title resource to PlainUI, which supplies the
 * rest.
 */
package com.quasavio.humancapital.activity.store;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/store/StoreSaleFailUI")
public class StoreSaleFailUI extends PlainUI {
    public StoreSaleFailUI() { super(R.string.screens_store_sale_fail); }
}
