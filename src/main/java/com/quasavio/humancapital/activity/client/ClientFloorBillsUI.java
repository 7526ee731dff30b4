/*
 * PlainUI screen at route /ad/ClientFloorBillsUI, titled screens_client_floor_bills unless the
 * caller passes a title extra.
 */
package com.quasavio.humancapital.activity.client;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/ad/ClientFloorBillsUI")
public class ClientFloorBillsUI extends PlainUI {
    public ClientFloorBillsUI() { super(R.string.screens_client_floor_bills); }
}
