/*
 * PlainUI screen at route /ad/ClientAdProve2UI, titled screens_client_ad_prove unless the caller
 * passes a title extra.
 */
package com.quasavio.humancapital.activity.client;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/ad/ClientAdProve2UI")
public class ClientAdProve2UI extends PlainUI {
    public ClientAdProve2UI() { super(R.string.screens_client_ad_prove); }
}
