/*
 * Shows the ui_store_seller layout and sets the title text 联盟商家 through the base class's title
 * view.
 */
package com.quasavio.humancapital.activity.store;

import com.quasavio.humancapital.R;
import com.hzh.frame.ui.activity.BaseUI;

public class StoreSellerUI extends BaseUI {
    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_store_seller);

        getTitleView().setContent("联盟商家");
    }
}
