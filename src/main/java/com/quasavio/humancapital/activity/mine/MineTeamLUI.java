/*
 * PlainUI screen at route /mine/MineTeamLUI, titled screens_mine_team unless the caller passes a
 * title extra.
 */
package com.quasavio.humancapital.activity.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/mine/MineTeamLUI")
public class MineTeamLUI extends PlainUI {
    public MineTeamLUI() { super(R.string.screens_mine_team); }
}
