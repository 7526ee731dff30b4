/*
 * Binds MessageBean entries into rows with an image loaded from imgUrl plus title, tag and
 * subtitle text, each shown as it stands with no prefix. All the state it uses lives in the base
 * adapter's data list.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.MessageBean;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean,BaseViewHolder> {

    public MessageListAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_rv_message_list_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        SimpleDraweeView image = helper.getView(R.id.image);
        image.setImageURI(item.imgUrl);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_tag, item.titleTag);
        helper.setText(R.id.tv_subtitle, item.subTitle);
    }
}
