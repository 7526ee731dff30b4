/*
 * Registers the route /login/RegisterSecond for a PlainUI built with the same screens_register
 * title string.
 */
package com.quasavio.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/login/RegisterSecond")
public class RegisterSecondUI extends PlainUI {
    public RegisterSecondUI() { super(R.string.screens_register); }
}
