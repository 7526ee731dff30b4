/*
 * PlainUI screen at route /ad/ClientAdBillLUI, titled screens_client_ad_bill unless the caller
 * passes a title extra.
 */
package com.quasavio.humancapital.activity.client;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/ad/ClientAdBillLUI")
public class ClientAdBillLUI extends PlainUI {
    public ClientAdBillLUI() { super(R.string.screens_client_ad_bill); }
}
