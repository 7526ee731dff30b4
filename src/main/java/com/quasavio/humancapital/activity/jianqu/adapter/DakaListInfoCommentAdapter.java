/*
 * Shows one comment per item_rv_daka_public_comment_info row as "name :content" in a single text
 * view. DakaListInfoAdapter uses it for the up to three comments under each log.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaDetailBean;

import java.util.List;

public class DakaListInfoCommentAdapter extends BaseQuickAdapter<DaKaDetailBean.CommentInfo, BaseViewHolder> {
    public boolean isDetail = false;
    public DakaListInfoCommentAdapter(@Nullable List<DaKaDetailBean.CommentInfo> data) {
        super(R.layout.item_rv_daka_public_comment_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaKaDetailBean.CommentInfo item) {

        helper.setText(R.id.tv_daka_name,item.comment_user_name  +" :"  +  item.comment_content);

    }
}
