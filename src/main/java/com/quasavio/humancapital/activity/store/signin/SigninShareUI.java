/*
 * Routed screen that only hands the sign-in share title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.store.signin;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/singin/SigninShareUI")
public class SigninShareUI extends PlainUI {
    public SigninShareUI() { super(R.string.screens_signin_share); }
}
