/*
 * Shows the introduction text of a check-in activity in a single TextView, with the fragment's
 * title bar hidden. The text goes into the fragment arguments in newInstance and is read back in
 * onCreateBase.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.DakaListInfoAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaDetailBean;
import com.hzh.frame.ui.fragment.BaseFM;

import java.util.ArrayList;
import java.util.List;

public class DakaIntroduceFM extends BaseFM {

    private View baseView;
    private RecyclerView mRecyccleView;
    private DakaListInfoAdapter adapter;
    private String introduce;
    private List<DaKaDetailBean> list = new ArrayList<>();

    /**
     * Keeping the text in the arguments Bundle lets it survive the fragment being recreated. A
     * null text simply leaves the view empty.
     */
    public static DakaIntroduceFM newInstance(String introduce) {
        DakaIntroduceFM fragment = new DakaIntroduceFM();
        Bundle bundle = new Bundle();
        bundle.putString("introduce", introduce);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean setTitleIsShow() {
        return false;
    }

    @Override
    protected void onCreateBase() {
        baseView = setContentView(R.layout.fm_home_daka_detail_introduce);
        TextView rv_content = baseView.findViewById(R.id.rv_content);
        introduce = getArguments().getString("introduce");
        // The view is checked for null because the layout may not have a view with this id.
        if (rv_content != null) {
            rv_content.setText(introduce);
        }
    }

}
