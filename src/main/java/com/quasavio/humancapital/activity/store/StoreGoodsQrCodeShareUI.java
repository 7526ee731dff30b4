/*
 * Single-screen activity that turns the "url" intent extra into a fixed 450 by 450 pixel QR bitmap
 * through QRCodeUtil and fills both views of the layout it sets.
 */
package com.quasavio.humancapital.activity.store;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hzh.frame.ui.activity.BaseUI;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.util.QRCodeUtil;

/**
 * Shows the share link ("url") as a QR code, with the link under it.
 */
@Route(path = "/store/StoreGoodsQrCodeShareUI")
public class StoreGoodsQrCodeShareUI extends BaseUI {

    @Override
    protected void onCreateBase() {
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.ui_new_qrcode);
        getTitleView().setContent(getString(R.string.screens_qrcode_share));
        // With no "url" extra, QRCodeUtil returns null, so the image view gets a null bitmap and
        // the text view shows nothing.
        String url = getIntent().getStringExtra("url");
        ((ImageView) findViewById(R.id.qr_code_image)).setImageBitmap(QRCodeUtil.createQRCodeBitmap(url, 450, 450));
        ((TextView) findViewById(R.id.qr_code_url)).setText(url);
    }
}
