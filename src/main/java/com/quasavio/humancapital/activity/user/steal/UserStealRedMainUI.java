/*
 * Routed screen that only hands the steal-red title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.user.steal;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/user/UserStealRedMainUI")
public class UserStealRedMainUI extends PlainUI {
    public UserStealRedMainUI() { super(R.string.screens_user_steal_red); }
}
