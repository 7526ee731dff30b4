/*
 * onCreateBase decides whether delivery is charged and calls bind once per option. bind either
 * hides the button, or labels it, checks it when its key equals the incoming expressKey and wires
 * a click that returns that option and finishes.
 */
package com.quasavio.humancapital.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.hzh.frame.ui.activity.BaseUI;
import com.quasavio.humancapital.R;

/**
 * Delivery choice. "expressInfo" is [yes|no, ems fee, express fee, mail fee]: with "yes" the user
 * picks EMS, express or mail at its fee, otherwise delivery is free. The pick returns result 2
 * with expressMoney, expressName, expressKey and expressValue, as StoreOrderInfoUI reads them.
 */
public class StorePayExpressUI extends BaseUI {

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_new_pay_express);
        getTitleView().setContent(getString(R.string.screens_pay_express));
        String[] expressInfo = getIntent().getStringArrayExtra("expressInfo");
        String expressKey = getIntent().getStringExtra("expressKey");
        // A missing array, or a first element other than exactly "yes", means free delivery; when
        // charged, indexes 1 to 3 are read, so the array needs at least four elements.
        boolean charged = expressInfo != null && "yes".equals(expressInfo[0]);
        bind(R.id.express_ems, charged, R.string.screens_express_ems, "ems_trans_fee", charged ? expressInfo[1] : null, expressKey);
        bind(R.id.express_express, charged, R.string.screens_express_express, "express_trans_fee", charged ? expressInfo[2] : null, expressKey);
        bind(R.id.express_mail, charged, R.string.screens_express_mail, "mail_trans_fee", charged ? expressInfo[3] : null, expressKey);
        // The free option's key is empty, so it starts checked only when the incoming expressKey
        // is also an empty string, not when it is null.
        bind(R.id.express_free, !charged, R.string.screens_express_free, "", "0.00", expressKey);
    }

    private void bind(int id, boolean shown, int nameRes, final String key, final String fee, String currentKey) {
        RadioButton button = (RadioButton) findViewById(id);
        if (!shown) {
            button.setVisibility(View.GONE);
            return;
        }
        final String name = getString(nameRes);
        final String money = getString(R.string.screens_express_money, fee);
        button.setText(name + "  " + money);
        // Preselecting returns nothing by itself; the result is sent from the click listener, so
        // the user has to tap an option.
        button.setChecked(key.equals(currentKey));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("expressMoney", money);
                intent.putExtra("expressName", name);
                intent.putExtra("expressKey", key);
                // The fee must be a numeric string, e.g. "12.50" becomes 12.5 and the free
                // option's "0.00" becomes 0.0; any other text makes parseDouble throw on the tap.
                intent.putExtra("expressValue", Double.parseDouble(fee));
                setResult(2, intent);
                finish();
            }
        });
    }
}
