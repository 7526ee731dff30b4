/*
 * Binds HumanMessageBean.NewItem entries into rows holding a picture from news_pic and five text
 * fields: title, news_edu, news_comp, the date-time and news_type. Every field is passed to
 * setText without a label or any formatting.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.HumanMessageBean;

import java.util.List;

public class HemanMessageListAdapter extends BaseQuickAdapter<HumanMessageBean.NewItem,BaseViewHolder> {

    public HemanMessageListAdapter(@Nullable List<HumanMessageBean.NewItem> data) {
        super(R.layout.item_rv_human_list_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HumanMessageBean.NewItem item) {
        SimpleDraweeView image = helper.getView(R.id.image);
        // The String overload of setImageURI on a Fresco SimpleDraweeView parses the text into a
        // Uri before loading it.
        image.setImageURI(item.news_pic);
        helper.setText(R.id.tv_title, item.news_title);
        helper.setText(R.id.tv_subtitle, item.news_edu);
        helper.setText(R.id.tv_subtitle2, item.news_comp);
        helper.setText(R.id.tv_tag_time, item.news_datetime);
        helper.setText(R.id.tv_tag, item.news_type);
    }
}
