/*
 * Lists the people in a check-in activity. Each DakaPerson row shows the name, join time,
 * consecutive days and total days, each after a fixed label. Values are joined by string
 * concatenation, so a null field prints as "null".
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaDetailBean;

import java.util.List;

public class DakaJoinPersonListAdapter extends BaseQuickAdapter<DaKaDetailBean.DakaPerson, BaseViewHolder> {
    public DakaJoinPersonListAdapter(@Nullable List<DaKaDetailBean.DakaPerson> data) {
        super(R.layout.item_rv_daka_join_person_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaKaDetailBean.DakaPerson item) {
        helper.setText(R.id.comment_user, "昵称: " + item.user_name);

        helper.setText(R.id.comment_time, "加入打卡时间" + item.add_time);
        helper.setText(R.id.comment_user_dakadays, "连续打卡天数" + item.continuity_days);
        helper.setText(R.id.comment_user_keepday, "一共打卡天数" + item.total_days);

    }
}
