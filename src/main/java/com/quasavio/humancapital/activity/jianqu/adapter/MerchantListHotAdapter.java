/*
 * Supplies one item_rv_merchant_hot_info row per String in the list. convert sets nothing, so each
 * row shows the layout's own content and the strings only decide how many rows there are.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasavio.humancapital.R;

import java.util.List;

public class MerchantListHotAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public MerchantListHotAdapter(@Nullable List<String> data) {
        super(R.layout.item_rv_merchant_hot_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
