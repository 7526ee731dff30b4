/*
 * Routed screen that only passes its title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/user/UserYqUI")
public class UserYqUI extends PlainUI {
    public UserYqUI() { super(R.string.screens_user_yq); }
}
