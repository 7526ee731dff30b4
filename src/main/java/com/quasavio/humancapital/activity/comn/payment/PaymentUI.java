/*
 * Payment screen that formats the money and orderId extras into the two text views of the shared
 * payment layout under a fixed title. It only displays these values and starts no payment itself.
 */
package com.quasavio.humancapital.activity.comn.payment;

import android.widget.TextView;

import com.hzh.frame.ui.activity.BaseUI;
import com.quasavio.humancapital.R;

/**
 * The order to pay: its number ("orderId") and the amount due ("money").
 */
public class PaymentUI extends BaseUI {

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_new_payment);
        getTitleView().setContent(getString(R.string.screens_payment));
        ((TextView) findViewById(R.id.payment_text)).setText(getString(R.string.screens_payment_money, getIntent().getStringExtra("money")));
        ((TextView) findViewById(R.id.payment_order_id)).setText(getString(R.string.screens_payment_order_id, getIntent().getStringExtra("orderId")));
    }
}
