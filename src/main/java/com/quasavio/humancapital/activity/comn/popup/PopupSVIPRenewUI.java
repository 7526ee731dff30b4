/*
 * Shows a fixed-proportion popup with the user's SVIP amount, sized from the window width when it
 * is created. The close icon dismisses it, while the submit button opens StoreListRUI with
 * goodArea set to "1" and then dismisses the popup.
 */
package com.quasavio.humancapital.activity.comn.popup;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.store.StoreListRUI;
import com.hzh.frame.comn.annotation.SelectTable;
import com.hzh.frame.comn.annotation.ViewInject;
import com.hzh.frame.ui.activity.BaseUI;
import com.hzh.frame.util.AndroidUtil;
import com.hzh.frame.util.StatusBarUtil;

public class PopupSVIPRenewUI extends BaseUI implements View.OnClickListener{
	
	@ViewInject(R.id.contentLayout)
	LinearLayout contentLayout;
	@ViewInject(R.id.close)
	ImageView close;
	@ViewInject(R.id.remind) // 消息提醒标题
	ImageView remind;
	@ViewInject(R.id.submit)
	TextView submit;
	@ViewInject(R.id.money)
	TextView money;
	@SelectTable(table=User.class)
	User user;

	@Override
	protected void onCreateBase() {
		StatusBarUtil.setTransparentForImageView(this, null);
		setContentView(R.layout.ui_comn_popup_svip_renew);
		// The card is three quarters of the window wide, and its height keeps a 300:385 ratio. For
		// a 1080-pixel window that gives 810 by 1039, because integer division drops the fraction.
		contentLayout.getLayoutParams().width = AndroidUtil.getWindowWith() * 300 / 400;
		contentLayout.getLayoutParams().height = contentLayout.getLayoutParams().width * 385 / 300;
		contentLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a_user_stealred_stealin_far_to_near));
		// The remind image takes a third of the card width and the close icon a quarter of that,
		// which is 270 and 67 pixels in the same example.
		remind.getLayoutParams().width = contentLayout.getLayoutParams().width / 3;
		close.getLayoutParams().width = remind.getLayoutParams().width / 4;
		close.setOnClickListener(this);
		submit.setOnClickListener(this);
		
		money.setText(user.getSvipMoney());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports every key as unhandled without calling the superclass.
		return false;
	}
	
	@Override
	public boolean setTitleIsShow() {
		return false;
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.submit:
			Intent intent = new Intent(this, StoreListRUI.class);
			intent.putExtra("goodArea", "1");
			startActivity(intent);
			finish();
			break;
		}
	}
}
