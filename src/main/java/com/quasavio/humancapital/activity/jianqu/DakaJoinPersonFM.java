/*
 * Lists the people who joined a check-in activity in a vertical RecyclerView, with the fragment's
 * title bar hidden. newInstance stores the list in the fragment arguments, and onCreateBase reads
 * it back and gives it to the list adapter with a shared empty-state layout.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.DakaJoinPersonListAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaDetailBean;
import com.hzh.frame.ui.fragment.BaseFM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DakaJoinPersonFM extends BaseFM {

    private View baseView;
    private RecyclerView mRecyccleView;
    private DakaJoinPersonListAdapter adapter;
    private List<DaKaDetailBean.DakaPerson> list = new ArrayList<>();

    /**
     * The list must be Serializable, as ArrayList is, or the cast throws ClassCastException.
     */
    public static DakaJoinPersonFM newInstance(List<DaKaDetailBean.DakaPerson> list) {
        DakaJoinPersonFM fragment = new DakaJoinPersonFM();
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
        // Unchecked cast that relies on newInstance having stored a list of DakaPerson under
        // "commList".
        list = (List<DaKaDetailBean.DakaPerson>) getArguments().getSerializable("commList");
        adapter = new DakaJoinPersonListAdapter(list);
        mRecyccleView.setAdapter(adapter);
        mRecyccleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.notifyDataSetChanged();
        // The adapter is bound to the RecyclerView before setEmptyView is called with the
        // common_empty layout.
        adapter.bindToRecyclerView(mRecyccleView);
        adapter.setEmptyView(R.layout.common_empty);
    }

}
