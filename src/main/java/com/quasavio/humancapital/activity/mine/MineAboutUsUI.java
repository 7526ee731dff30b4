/*
 * About screen that draws a QR code for the download link, shows the app version, and opens the
 * dialer or an in-app web page from its two clickable rows.
 */
package com.quasavio.humancapital.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavio.humancapital.R;
import com.quasavio.humancapital.util.QRCodeUtil;
import com.hzh.frame.comn.annotation.ViewInject;
import com.hzh.frame.ui.activity.BaseUI;
import com.hzh.frame.util.AndroidUtil;
import com.hzh.frame.widget.xwebview.XWebViewActivity;

public class MineAboutUsUI extends BaseUI implements View.OnClickListener {

	@ViewInject(value = R.id.phone)
	TextView phone; // 客服
	@ViewInject(value = R.id.website)
	TextView website; // 官网
	@ViewInject(value = R.id.version)
	TextView version;// 当前版本
	@ViewInject(value = R.id.patch)
	TextView patch;// 补丁
	private String downLoadUrl = "https://www.pgyer.com/APP_ID";
	
	@Override
	protected void onCreateBase() {
		setContentView(R.layout.ui_mine_aboutus);
		getTitleView().setContent("关于我们");
		ImageView img_qr_info = (ImageView) findViewById(R.id.img_qr_info);
		// The QR bitmap is generated at 450 by 450 pixels each time the screen is created.
		img_qr_info.setImageBitmap(QRCodeUtil.createQRCodeBitmap(downLoadUrl, 450, 450));
		version.setText("当前版本:V" + AndroidUtil.getVersionName(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.phoneLin: //电话
				// ACTION_DIAL only opens the dialer with the number filled in, so no call
				// permission is needed.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01234567890"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			case R.id.websiteLin:
				// The page address is passed to the web view activity under the url extra key.
				Intent intent2 = new Intent(this, XWebViewActivity.class);
				intent2.putExtra("url", "http://mallapp.example");
				startActivity(intent2);
				
				break;
			default:
				break;
		}
	}
}
