/*
 * Reuses the driver-school row layout to show only each NewItem's picture. The image URI goes to
 * the SimpleDraweeView, and the title and both price views are hidden on every bind.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.HumanMessageBean;

import java.util.List;

public class FinceServiceListAdapter extends BaseQuickAdapter<HumanMessageBean.NewItem, BaseViewHolder> {
    public boolean isDriverScoool = false;

    public FinceServiceListAdapter(@Nullable List<HumanMessageBean.NewItem> data) {
        super(R.layout.item_rv_driverschool_list_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HumanMessageBean.NewItem item) {
        SimpleDraweeView simpl = helper.getView(R.id.image);
        simpl.setImageURI(item.news_pic);

        // BaseViewHolder.setVisible(false) makes a view INVISIBLE, not GONE, so the hidden views
        // still take up their space in the row.
        helper.setVisible(R.id.tv_title, false);

        helper.setVisible(R.id.tv_price, false);

        helper.setVisible(R.id.tv_price_origal, false);
    }
}
