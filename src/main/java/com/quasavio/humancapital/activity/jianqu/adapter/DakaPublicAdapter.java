/*
 * Binds each Uri to the img_icon view of an item_rv_daka_public_detail_info row through Glide,
 * using the application as lifecycle owner, so each row is one image loaded from that Uri.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasavio.humancapital.AppApplication;
import com.quasavio.humancapital.R;

import java.util.List;

public class DakaPublicAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {
    public DakaPublicAdapter(@Nullable List<Uri> data) {
        super(R.layout.item_rv_daka_public_detail_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri item) {
        ImageView simpl = helper.getView(R.id.img_icon);
        Glide.with(AppApplication.getInstance())
                .load(item)
                .into(simpl);
    }
}
