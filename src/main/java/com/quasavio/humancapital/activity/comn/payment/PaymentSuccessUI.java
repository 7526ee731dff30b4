/*
 * Confirmation screen on the shared payment layout, with a fixed title and message plus the order
 * number from the orderId extra, formatted through screens_payment_order_id.
 */
package com.quasavio.humancapital.activity.comn.payment;

import android.widget.TextView;

import com.hzh.frame.ui.activity.BaseUI;
import com.quasavio.humancapital.R;

/**
 * Says that the order ("orderId") is placed.
 */
public class PaymentSuccessUI extends BaseUI {

    @Override
    protected void onCreateBase() {
        // Same layout and text views as PaymentUI; only the title and the first line differ.
        setContentView(R.layout.ui_new_payment);
        getTitleView().setContent(getString(R.string.screens_payment_success));
        ((TextView) findViewById(R.id.payment_text)).setText(R.string.screens_payment_success_text);
        ((TextView) findViewById(R.id.payment_order_id)).setText(getString(R.string.screens_payment_order_id, getIntent().getStringExtra("orderId")));
    }
}
