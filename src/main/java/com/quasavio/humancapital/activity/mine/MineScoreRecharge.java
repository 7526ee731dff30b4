/*
 * PlainUI screen at route /mine/MineScoreRecharge, titled screens_mine_score_recharge unless the
 * caller passes a title extra.
 */
package com.quasavio.humancapital.activity.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/mine/MineScoreRecharge")
public class MineScoreRecharge extends PlainUI {
    public MineScoreRecharge() { super(R.string.screens_mine_score_recharge); }
}
