/*
 * Binds HumanMessageBean.NewItem entries, the same bean type HemanMessageListAdapter uses, into a
 * different layout. It reads a different set of fields: picture, name, level, hometown, age and
 * years of service.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.HumanMessageBean;

import java.util.List;

public class HomaMarkingListAdapter extends BaseQuickAdapter<HumanMessageBean.NewItem,BaseViewHolder> {

    public HomaMarkingListAdapter(@Nullable List<HumanMessageBean.NewItem> data) {
        super(R.layout.item_rv_homemarking_list_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HumanMessageBean.NewItem item) {
        SimpleDraweeView image = helper.getView(R.id.image);
        image.setImageURI(item.news_pic);
        helper.setText(R.id.tv_title, item.news_name);
        helper.setText(R.id.tv_tag, item.news_level);
        // The three subtitle lines get Chinese labels in front, while the title and tag show the
        // raw field values.
        helper.setText(R.id.tv_subtitle, "籍贯:"+item.news_hometown);
        helper.setText(R.id.tv_subtitle_age, "年龄:"+item.news_age);
        helper.setText(R.id.tv_subtitle_service_year, "服务年限:"+item.news_year);
    }
}
