/*
 * Renders each check-in log (DaKaDetailBean) as a card with author, text, time, like and comment
 * counts, and a nine-image grid built from the pic_list paths. Below these come a like summary and
 * a nested list of up to three comments shown through DakaListInfoCommentAdapter. Tapping the card
 * opens DaKaPublicDetailUI with the log.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.DaKaPublicDetailUI;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaDetailBean;
import com.quasavio.humancapital.widget.CommentListTextView;
import com.quasavio.humancapital.widget.wechat.NineGridTestLayout;
import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡详情列表信息的Adapter
 */
public class DakaListInfoAdapter extends BaseQuickAdapter<DaKaDetailBean, BaseViewHolder> {
    public boolean isDetail = true;

    public DakaListInfoAdapter(@Nullable List<DaKaDetailBean> data) {
        super(R.layout.item_rv_daka_public_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DaKaDetailBean item) {

        helper.setText(R.id.tv_daka_name, "打卡昵称：" + item.log_user_name);
        helper.setText(R.id.tv_daka_title, item.log_content);
        helper.setText(R.id.tv_daka_public_time, item.log_time);

        helper.setText(R.id.tv_dianzang_nums, "赞 " + item.dian_zan_num);
        helper.setText(R.id.tv_pinglun_nums, "评论 " + item.comment_num);
        NineGridTestLayout layout = helper.getView(R.id.nineGrid);
        // pic_list may be missing for a log without pictures.
        List<DaKaDetailBean.PicInfo> picInfoList = item.pic_list;
        ArrayList<String> test = new ArrayList<>();
        if (picInfoList != null) {
            for (DaKaDetailBean.PicInfo picInfo : picInfoList) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(picInfo.path);
                test.add(picInfo.path);
            }
        }
        // The grid always gets a list, which is empty when pic_list is null, so a recycled grid's
        // previous URLs are replaced.
        layout.setUrlList(test);
        // The likes line counts and names the likers (dian_zan_list); the first three comments
        // fill the list below it.
        List<DaKaDetailBean.DianZangInfo> likes = item.dian_zan_list;
        boolean liked = likes != null && likes.size() > 0;
        if (liked) {
            StringBuffer buffer = new StringBuffer();
            for (DaKaDetailBean.DianZangInfo like : likes) {
                // Each name is followed by ".", e.g. likers A and B give "A.B.觉得很赞", and the count
                // line reads "共 2人觉得很赞".
                buffer.append(like.dian_zan_user_name).append(".");
            }
            helper.setText(R.id.tv_dianzang_allnums, "共 " + likes.size() + "人觉得很赞");
            helper.setText(R.id.tv_dianzang_names, buffer.toString() + "觉得很赞");
        }
        // Set on every bind because rows are recycled and could still show another item's likes.
        helper.setVisible(R.id.tv_dianzang_names, liked);
        helper.setVisible(R.id.tv_dianzang_allnums, liked);
        List<DaKaDetailBean.CommentInfo> commentInfoList = item.comment_list;
        if (commentInfoList != null && commentInfoList.size() > 0) {
            // For example, five comments keep indices 0 to 2, while one or two stay whole. subList
            // returns a view backed by the bean's own list, not a copy.
            if (commentInfoList.size() >= 3) {
                commentInfoList = commentInfoList.subList(0, 3);
            }
            List<CommentListTextView.CommentInfo> comments = new ArrayList<>();
            for(DaKaDetailBean.CommentInfo info : commentInfoList){
                CommentListTextView.CommentInfo infos = new CommentListTextView.CommentInfo();
                infos.setNickname(info.comment_user_name);
                infos.setComment(info.comment_content);
                comments.add(infos);
            }

            RecyclerView recyclerView = helper.getView(R.id.commant_view);
            helper.setVisible(R.id.commant_view, true);
            // A fresh layout manager and adapter are made on each bind, replacing whatever the
            // recycled row held.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The nested adapter receives the bean's comments, trimmed to three, not the converted
            // list built above.
            DakaListInfoCommentAdapter commentAdapter = new DakaListInfoCommentAdapter(commentInfoList);
            recyclerView.setAdapter(commentAdapter);

        } else {
            // Hidden here because rows are recycled and could still show another item's comments.
            helper.setVisible(R.id.commant_view, false);
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DaKaPublicDetailUI.class);
                // The whole log is passed as the "item" extra, so DaKaDetailBean must be
                // Serializable or Parcelable.
                intent.putExtra("item", item);
                mContext.startActivity(intent);
            }
        });

    }


}
