/*
 * Activity started for a result. It preselects the radio button matching the incoming invoiceValue
 * and shows the unit-name field only while the company option is checked. On confirm it packs the
 * choice into an Intent and finishes.
 */
package com.quasavio.humancapital.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hzh.frame.ui.activity.BaseUI;
import com.quasavio.humancapital.R;

/**
 * Invoice choice: none (0), personal (2) or company (1, with the unit name). Returns result 3
 * with invoiceName, invoiceUnitName and invoiceValue, as StoreOrderInfoUI reads them.
 */
public class StoreInvoiceUI extends BaseUI {

    private RadioGroup group;
    private EditText unitName;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_new_invoice);
        getTitleView().setContent(getString(R.string.screens_invoice));
        group = (RadioGroup) findViewById(R.id.invoice_group);
        unitName = (EditText) findViewById(R.id.invoice_unit_name);
        // Registered before group.check below, so a selection change made there also sets the
        // unit-name visibility.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                unitName.setVisibility(checkedId == R.id.invoice_company ? View.VISIBLE : View.GONE);
            }
        });
        int invoiceValue = getIntent().getIntExtra("invoiceValue", 0);
        // Any value other than 1 or 2, including the default 0 when the extra is missing, selects
        // the no-invoice button.
        group.check(invoiceValue == 1 ? R.id.invoice_company : invoiceValue == 2 ? R.id.invoice_personal : R.id.invoice_none);
        findViewById(R.id.invoice_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = group.getCheckedRadioButtonId();
                Intent intent = new Intent();
                // The display name is the checked button's own label, so it follows the layout
                // text rather than the numeric code.
                intent.putExtra("invoiceName", ((RadioButton) findViewById(checked)).getText().toString());
                // The unit name is sent only for a company invoice, trimmed; the other choices
                // send an empty string even if text was typed.
                intent.putExtra("invoiceUnitName", checked == R.id.invoice_company ? unitName.getText().toString().trim() : "");
                intent.putExtra("invoiceValue", checked == R.id.invoice_company ? 1 : checked == R.id.invoice_personal ? 2 : 0);
                setResult(3, intent);
                finish();
            }
        });
    }
}
