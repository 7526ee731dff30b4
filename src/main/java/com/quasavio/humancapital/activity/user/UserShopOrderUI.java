/*
 * Routed screen whose sole code passes the shop order title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/user/UserShopOrderUI")
public class UserShopOrderUI extends PlainUI {
    public UserShopOrderUI() { super(R.string.screens_user_shop_order); }
}
