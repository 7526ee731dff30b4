/*
 * Inflates one item_join_daka_item row per DaKaItemBean; convert binds nothing, so every row shows
 * the layout exactly as inflated.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaItemBean;

import java.util.List;

public class DaKaJoinAdapter extends BaseQuickAdapter<DaKaItemBean, BaseViewHolder> {
    public DaKaJoinAdapter(List<DaKaItemBean> data) {
        super(R.layout.item_join_daka_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DaKaItemBean item) {
    }
}
