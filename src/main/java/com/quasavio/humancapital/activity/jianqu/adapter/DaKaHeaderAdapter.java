/*
 * Renders the header cells of check-in activities in item_daka_top_item, each sized to a quarter
 * of the display's real width. An item whose type is "1" (any case) is drawn as the join entry,
 * and tapping it routes to /jianqu/DaKaJoinListUI. Every other item shows its title, check-in
 * count and picture, and tapping it opens DaKaDetailUI.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasavio.humancapital.AppApplication;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.DaKaDetailUI;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaItemBean;

import java.util.List;

public class DaKaHeaderAdapter extends BaseQuickAdapter<DaKaItemBean, BaseViewHolder> {
    public DaKaHeaderAdapter(List<DaKaItemBean> data) {
        super(R.layout.item_daka_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaKaItemBean item) {
        // Both branches set all six visibilities, so a recycled cell never keeps views from the
        // other kind of item.
        if ("1".equalsIgnoreCase(item.type)) {
            helper.setVisible(R.id.tv_title, false);
            helper.setVisible(R.id.tv_person_num, false);
            helper.setVisible(R.id.tv_join_huodong, true);
            helper.setVisible(R.id.img_join, true);
            helper.setVisible(R.id.header_join_info, false);
            helper.setVisible(R.id.header_add_join, true);
        } else {
            helper.setText(R.id.tv_title, item.activity_title + "");
            helper.setText(R.id.tv_person_num, item.person_num + "人已经打卡");
            helper.setVisible(R.id.tv_title, true);
            helper.setVisible(R.id.tv_person_num, true);
            helper.setVisible(R.id.tv_join_huodong, false);
            helper.setVisible(R.id.img_join, false);
            helper.setVisible(R.id.header_join_info, true);
            helper.setVisible(R.id.header_add_join, false);
        }
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        // For example, a 1080-pixel-wide display gives 270-pixel cells, and the 2-pixel margins
        // come on top of that. The cast needs an Activity context, and the next line's cast needs
        // a RecyclerView parent.
        params.width = getScreenWidth((Activity) mContext) / 4;
        ((RecyclerView.LayoutParams) params).setMargins(2, 2, 2, 2);
        helper.itemView.setLayoutParams(params);

        ImageView simpl = helper.getView(R.id.img_join_info);
        Glide.with(AppApplication.getInstance())
                .load(item.activity_pic)
                .into(simpl);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equalsIgnoreCase(item.type)) {
                    ARouter.getInstance()
                            .build("/jianqu/DaKaJoinListUI")
                            .navigation();
                } else {
                    Intent intent = new Intent(mContext, DaKaDetailUI.class);
                    // The shared bean in the adapter's list is changed in place to is_join "1"
                    // before it is sent, so the detail screen always receives a joined item.
                    item.is_join = "1";
                    intent.putExtra("item", item);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * getRealMetrics exists from API 17, the level the annotation marks. It reports the full
     * display size without subtracting system bars.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }
}
