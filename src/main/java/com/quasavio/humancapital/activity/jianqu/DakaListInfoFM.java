/*
 * Shows a list of check-in logs in a vertical RecyclerView, with the fragment's title bar hidden.
 * newInstance stores the logs in the fragment arguments, and onCreateBase reads them back into a
 * DakaListInfoAdapter that has its isDetail flag set, plus a shared empty-state layout.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.DakaListInfoAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaDetailBean;
import com.hzh.frame.ui.fragment.BaseFM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DakaListInfoFM extends BaseFM {

    private View baseView;
    private RecyclerView mRecyccleView;
    private DakaListInfoAdapter adapter;
    private List<DaKaDetailBean> list = new ArrayList<>();

    /**
     * The list must be Serializable, as ArrayList is, or the cast throws ClassCastException.
     */
    public static DakaListInfoFM newInstance(List<DaKaDetailBean> list) {
        DakaListInfoFM fragment = new DakaListInfoFM();
        Bundle bundle = new Bundle();
        bundle.putSerializable("commList", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean setTitleIsShow() {
        return false;
    }

    @Override
    protected void onCreateBase() {
        baseView = setContentView(R.layout.fm_home_daka_detail_list);
        mRecyccleView = baseView.findViewById(R.id.rv_content);
        // Unchecked cast that relies on newInstance having stored a list of DaKaDetailBean under
        // "commList".
        list = (List<DaKaDetailBean>) getArguments().getSerializable("commList");
        adapter = new DakaListInfoAdapter(list);
        // The flag is set before the adapter is attached, so it applies from the first rows drawn.
        adapter.isDetail = true;
        mRecyccleView.setAdapter(adapter);
        mRecyccleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.notifyDataSetChanged();
        // Binding comes before setEmptyView, which supplies the common_empty layout.
        adapter.bindToRecyclerView(mRecyccleView);
        adapter.setEmptyView(R.layout.common_empty);
    }

}
