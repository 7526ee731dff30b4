/*
 * Routed screen whose sole code passes the VIP index title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.store.vip;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/user/VipIndexLUI")
public class VipIndexLUI extends PlainUI {
    public VipIndexLUI() { super(R.string.screens_vip_index); }
}
