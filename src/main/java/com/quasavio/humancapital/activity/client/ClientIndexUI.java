/*
 * PlainUI screen at route /ad/ClientIndexUI, titled screens_client_index unless the caller passes
 * a title extra.
 */
package com.quasavio.humancapital.activity.client;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/ad/ClientIndexUI")
public class ClientIndexUI extends PlainUI {
    public ClientIndexUI() { super(R.string.screens_client_index); }
}
