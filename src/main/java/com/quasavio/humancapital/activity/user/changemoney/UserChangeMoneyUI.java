/*
 * Routed screen that only hands the change-money title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.user.changemoney;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/user/UserChangeMoneyUI")
public class UserChangeMoneyUI extends PlainUI {
    public UserChangeMoneyUI() { super(R.string.screens_user_change_money); }
}
