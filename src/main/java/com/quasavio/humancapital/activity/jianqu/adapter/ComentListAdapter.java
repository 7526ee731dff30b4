/*
 * Binds each GoodDetailBean.Comment to one item_rv_good_coment_info row, putting the user name,
 * time, text and star rating into their views and loading the avatar URL into the row's image with
 * Glide.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasavio.humancapital.AppApplication;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.GoodDetailBean;

import java.util.List;

public class ComentListAdapter extends BaseQuickAdapter<GoodDetailBean.Comment, BaseViewHolder> {
    public ComentListAdapter(@Nullable List<GoodDetailBean.Comment> data) {
        super(R.layout.item_rv_good_coment_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailBean.Comment item) {
        helper.setText(R.id.comment_user,item.user_name);
        helper.setText(R.id.comment_time,item.ctime);
        helper.setText(R.id.comment_time,item.ctime);
        helper.setText(R.id.comment_content,item.text);
        helper.setRating(R.id.rating02,item.stars);

        ImageView simpl = helper.getView(R.id.img_icon);
        // Glide gets the application instance instead of the row's context, so the load follows
        // the application's lifetime rather than the screen's.
        Glide.with(AppApplication.getInstance())
                .load(item.user_avatar)
                .into(simpl);
    }



}
