/*
 * Builds a minus button, a numeric EditText and a plus button in code, and keeps the int amount in
 * step with the text. The buttons change amount and then set the text. afterTextChanged is where
 * text is parsed and clamped to the stock, the amount stored, the buttons refreshed and the
 * listener told. setGoods_storage lowers the text when the new stock falls below the amount, and
 * that change also goes through afterTextChanged.
 */
package com.quasavio.humancapital.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购买数量加减控件，数量在1到库存之间
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    /**
     * Holds the last accepted text value; it starts at 1 to match the initial text.
     */
    private int amount = 1; //购买数量
    /**
     * Upper bound; a value of 0 or below turns off the clamps in setGoods_storage and
     * afterTextChanged but still disables the plus button.
     */
    private int goods_storage = 1; //商品库存

    private OnAmountChangeListener mListener;

    public EditText etAmount;
    private TextView btnDecrease;
    private TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(32);
        btnDecrease = createButton("-");
        addView(btnDecrease, new LayoutParams(size, size));
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setBackgroundColor(Color.WHITE);
        etAmount.setTextColor(Color.parseColor("#333333"));
        etAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etAmount.setPadding(0, 0, 0, 0);
        // Set before the watcher is added, so this first text notifies no one.
        etAmount.setText(String.valueOf(amount));
        etAmount.addTextChangedListener(this);
        addView(etAmount, new LayoutParams(dp(48), size));
        btnIncrease = createButton("+");
        addView(btnIncrease, new LayoutParams(size, size));
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        updateButtons();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        if (goods_storage > 0 && amount > goods_storage) {
            // setText runs afterTextChanged, which stores the value and notifies the listener,
            // e.g. amount 5 with new stock 3 becomes 3.
            etAmount.setText(String.valueOf(goods_storage));
        }
        // Runs even without a clamp, because a new stock can enable or disable the plus button.
        updateButtons();
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            if (amount > 1) {
                // The count changes first; afterTextChanged then stores the same value from the
                // new text and fires the listener.
                amount--;
                etAmount.setText(String.valueOf(amount));
            }
        } else if (v == btnIncrease) {
            if (amount < goods_storage) {
                amount++;
                etAmount.setText(String.valueOf(amount));
            }
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 输入为空时不改变数量；超出库存时改为库存数，setText会再次回调这里
        if (s.toString().isEmpty()) {
            return;
        }
        int value;
        try {
            value = Integer.valueOf(s.toString());
        } catch (NumberFormatException e) {
            // Text that does not parse as an int, such as a number beyond the int range, is taken
            // as the maximum so the stock clamp below replaces it.
            value = Integer.MAX_VALUE;
        }
        // E.g. stock 10 and typed 25 rewrites the text to 10; the rewrite re-enters this method
        // and is accepted there.
        if (goods_storage > 0 && value > goods_storage) {
            etAmount.setText(String.valueOf(goods_storage));
            // Moves the caret to the end so typing continues after the clamped number.
            etAmount.setSelection(etAmount.getText().length());
            return;
        }
        // There is no lower clamp here, so typing 0 stores amount 0 and disables the minus button.
        amount = value;
        updateButtons();
        if (mListener != null) {
            // Fires for accepted text whether typed, set by a button or set by the stock clamp.
            mListener.onAmountChange(this, amount);
        }
    }

    // 到达上下限的按钮文字变浅
    private void updateButtons() {
        // A button is disabled at its bound, e.g. minus at amount 1 and plus once amount reaches
        // the stock.
        btnDecrease.setEnabled(amount > 1);
        btnIncrease.setEnabled(amount < goods_storage);
        btnDecrease.setTextColor(btnDecrease.isEnabled() ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
        btnIncrease.setTextColor(btnIncrease.isEnabled() ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setBackgroundColor(Color.parseColor("#EEEEEE"));
        return button;
    }

    private int dp(int value) {
        // Converts dp to px by display density, e.g. 32 dp at density 3.0 is 96 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface OnAmountChangeListener {
        /**
         * Receives this view and the newly accepted amount.
         */
        void onAmountChange(View view, int amount);
    }
}
