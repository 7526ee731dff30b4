/*
 * Shows an order confirmation page for one item, built from four string extras: name, price, image
 * URL and store name. The image loads through Glide with the application context. The price fills
 * both the item and total fields with a ￥ prefix.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quasavio.humancapital.R;
import com.hzh.frame.ui.activity.BaseUI;

public class ConfrimOrderUI extends BaseUI {
    private String goods_name;
    private String cost_price;
    private String goods_pics;
    private String store_name;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_good_confirm_order);

        getTitleView().setContent("确认订单");

        goods_name = getIntent().getStringExtra("goods_name");
        cost_price = getIntent().getStringExtra("cost_price");
        goods_pics = getIntent().getStringExtra("goods_pics");
        store_name = getIntent().getStringExtra("store_name");

        Glide.with(this.getApplicationContext())
                .load(goods_pics)
                .into((ImageView) findViewById(R.id.img_good_info));

        ((TextView) findViewById(R.id.tv_good_desc)).setText(goods_name);
        ((TextView) findViewById(R.id.tv_count_price)).setText("￥" + cost_price);
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + cost_price);
        ((TextView) findViewById(R.id.tv_userful_shop_name)).setText(store_name);

    }

    @Override
    public boolean setTitleIsShow() {
        return true;
    }
}
