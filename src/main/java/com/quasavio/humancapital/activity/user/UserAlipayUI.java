/*
 * Routed screen whose sole code passes the Alipay account title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/user/UserAlipayUI")
public class UserAlipayUI extends PlainUI {
    public UserAlipayUI() { super(R.string.screens_user_alipay); }
}
