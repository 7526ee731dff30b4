/*
 * Routed screen whose sole code passes the new-task title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/user/UserNewtaskLUI")
public class UserNewtaskLUI extends PlainUI {
    public UserNewtaskLUI() { super(R.string.screens_user_newtask); }
}
