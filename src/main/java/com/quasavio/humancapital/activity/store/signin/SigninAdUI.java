/*
 * Routed screen whose sole code passes the sign-in ad title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.store.signin;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/singin/SigninAdUI")
public class SigninAdUI extends PlainUI {
    public SigninAdUI() { super(R.string.screens_signin_ad); }
}
