/*
 * Routed screen that only hands the change-money list title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.user.changemoney;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/user/UserChangeMoneyLUI")
public class UserChangeMoneyLUI extends PlainUI {
    public UserChangeMoneyLUI() { super(R.string.screens_user_change_money_list); }
}
