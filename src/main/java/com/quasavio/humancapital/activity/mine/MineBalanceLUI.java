/*
 * PlainUI screen at route /mine/MineBalanceLUI, titled screens_mine_balance_list unless the caller
 * passes a title extra.
 */
package com.quasavio.humancapital.activity.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/mine/MineBalanceLUI")
public class MineBalanceLUI extends PlainUI {
    public MineBalanceLUI() { super(R.string.screens_mine_balance_list); }
}
