/*
 * Shows one text line per HeXiaoBean, made of the branch store name followed by a label and that
 * branch's money. Each row therefore sums up a single branch store's total.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.HeXiaoBean;

import java.util.List;

public class HeXiaoListAdapter extends BaseQuickAdapter<HeXiaoBean,BaseViewHolder> {

    public HeXiaoListAdapter(@Nullable List<HeXiaoBean> data) {
        super(R.layout.item_rv_hexiao_zongdian_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeXiaoBean item) {
        helper.setText(R.id.comment_content,item.branch_store_name+" 核销总额 ￥:"+item.branch_store_money);
    }
}
