/*
 * PlainUI screen at route /mine/MineExchangeUI, titled screens_mine_exchange unless the caller
 * passes a title extra.
 */
package com.quasavio.humancapital.activity.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/mine/MineExchangeUI")
public class MineExchangeUI extends PlainUI {
    public MineExchangeUI() { super(R.string.screens_mine_exchange); }
}
