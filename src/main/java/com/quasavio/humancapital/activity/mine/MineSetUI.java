/*
 * Settings screen at /mine/MineSetUI with a logout button that clears the stored user, logs out of
 * IM and closes the screen.
 */
package com.quasavio.humancapital.activity.mine;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hzh.frame.ui.activity.BaseUI;
import com.quasavio.comn.tools.UserTools;
import com.quasavio.humancapital.R;

/**
 * Settings: logging out drops the local user and the IM login, then closes.
 */
@Route(path = "/mine/MineSetUI")
public class MineSetUI extends BaseUI {

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_new_mine_set);
        getTitleView().setContent(getString(R.string.screens_mine_set));
        findViewById(R.id.mine_set_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both logout steps run before finish, so the screen closes only after the user
                // data has been dropped.
                UserTools.getInstance().clear();
                UserTools.getInstance().logoutIM();
                finish();
            }
        });
    }
}
