/*
 * Binds GoodsBean entries into rows of three labelled lines: name, price and quantity. It uses the
 * same bean as GoodListAdapter, but with a plain text layout and goods_price and goods_num instead
 * of the sale and cost prices.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.GoodsBean;

import java.util.List;

public class HexiaoResultListAdapter extends BaseQuickAdapter<GoodsBean,BaseViewHolder> {

    public HexiaoResultListAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_rv_hexiao_good_list_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.good_name,"商品名称："+item.goods_name);
        helper.setText(R.id.good_price,"商品价格: ￥"+item.goods_price);
        helper.setText(R.id.good_num,"商品数量: "+item.goods_num);
    }
}
