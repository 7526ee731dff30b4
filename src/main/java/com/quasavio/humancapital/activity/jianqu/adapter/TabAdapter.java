/*
 * Binds each ItemContentListBean to a tab cell of item_offline_tab_info, showing its itemTitle as
 * text and its imageUrl as a Fresco image.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.gsonBean.ShopMainJsonBean;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<ShopMainJsonBean.ItemInfoListBean.ItemContentListBean, BaseViewHolder> {

    public TabAdapter(@Nullable List<ShopMainJsonBean.ItemInfoListBean.ItemContentListBean> data) {
        super(R.layout.item_offline_tab_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopMainJsonBean.ItemInfoListBean.ItemContentListBean item) {
        helper.setText(R.id.name, item.itemTitle);
        SimpleDraweeView image = helper.getView(R.id.image);
        // Uri.parse throws NullPointerException on a null imageUrl, so every item needs one.
        image.setImageURI(Uri.parse(item.imageUrl));
    }
}
