/*
 * PlainUI page at /jianqu/UserPrivateUI whose title becomes screens_user_control when the type
 * extra is "1"; any other value keeps the default or caller's title.
 */
package com.quasavio.humancapital.activity.jianqu;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

/**
 * Privacy ("type" "0") or user agreement ("type" "1") page.
 */
@Route(path = "/jianqu/UserPrivateUI")
public class UserPrivateUI extends PlainUI {
    public UserPrivateUI() { super(R.string.screens_user_private); }

    @Override
    protected void onCreateBase() {
        super.onCreateBase();
        // Runs after super, so for type "1" it overrides even a caller's title extra.
        if ("1".equals(getIntent().getStringExtra("type"))) getTitleView().setContent(getString(R.string.screens_user_control));
    }
}
