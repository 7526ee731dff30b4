/*
 * Routed screen that only hands the red award record title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.user.red;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/user/UserRedAwardRecordUI")
public class UserRedAwardRecordUI extends PlainUI {
    public UserRedAwardRecordUI() { super(R.string.screens_user_red_award_record); }
}
