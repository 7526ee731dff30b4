/*
 * Routed screen whose sole code passes the sign-in title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.store.signin;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/store/SinginRUI")
public class SigninRUI extends PlainUI {
    public SigninRUI() { super(R.string.screens_signin); }
}
