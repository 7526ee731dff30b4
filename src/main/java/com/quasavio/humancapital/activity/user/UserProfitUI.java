/*
 * Routed screen whose sole code passes the user profit title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/user/UserProfitUI")
public class UserProfitUI extends PlainUI {
    public UserProfitUI() { super(R.string.screens_user_profit); }
}
