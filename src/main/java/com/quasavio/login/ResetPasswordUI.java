/*
 * Registers the route /login/ResetPassword for a PlainUI built with the screens_reset_password
 * title string.
 */
package com.quasavio.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/login/ResetPassword")
public class ResetPasswordUI extends PlainUI {
    public ResetPasswordUI() { super(R.string.screens_reset_password); }
}
