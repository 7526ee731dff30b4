/*
 * Fills each HeXiaoBean row with three labelled lines: the order name, the confirm time and the
 * confirm money. Each line is built by putting a Chinese label in front of the bean field.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.HeXiaoBean;

import java.util.List;

public class HeXiaoFenDianListAdapter extends BaseQuickAdapter<HeXiaoBean,BaseViewHolder> {

    public HeXiaoFenDianListAdapter(@Nullable List<HeXiaoBean> data) {
        super(R.layout.item_rv_hexiao_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeXiaoBean item) {
        // The comment_user, comment_time and comment_content view ids hold order data here, not
        // comment data.
        helper.setText(R.id.comment_user,"商品名称："+item.order_name);
        helper.setText(R.id.comment_time,"核销时间："+item.confirm_time);
        helper.setText(R.id.comment_content," 核销总额 ￥:"+item.confirm_money);
    }
}
