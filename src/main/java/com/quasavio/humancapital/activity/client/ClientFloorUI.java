/*
 * PlainUI screen at route /ad/ClientFloorUI, titled screens_client_floor unless the caller passes
 * a title extra.
 */
package com.quasavio.humancapital.activity.client;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/ad/ClientFloorUI")
public class ClientFloorUI extends PlainUI {
    public ClientFloorUI() { super(R.string.screens_client_floor); }
}
