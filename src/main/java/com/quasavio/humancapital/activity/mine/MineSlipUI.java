/*
 * PlainUI screen at route /mine/MineSlipUI, titled screens_mine_slip unless the caller passes a
 * title extra.
 */
package com.quasavio.humancapital.activity.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/mine/MineSlipUI")
public class MineSlipUI extends PlainUI {
    public MineSlipUI() { super(R.string.screens_mine_slip); }
}
