/*
 * Shows a vertical list of the comments passed to newInstance. The list travels in the fragment
 * arguments under "commList" and is read back in onCreateBase, where it becomes the adapter's
 * data.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.ComentListAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.GoodDetailBean;
import com.hzh.frame.ui.fragment.BaseFM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodDetailCommentFM extends BaseFM {
    private ComentListAdapter adapter;
    private List<GoodDetailBean.Comment> list = new ArrayList<>();
    private RecyclerView mRecyccleView;
    private View baseView;


    /**
     * The list is cast to Serializable before bundling, so it must be a serializable
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static GoodDetailCommentFM newInstance(List<GoodDetailBean.Comment> list){
        GoodDetailCommentFM goodListFM = new GoodDetailCommentFM();
        Bundle bundle = new Bundle();
        bundle.putSerializable("commList",(Serializable)list);
        goodListFM.setArguments(bundle);
        return goodListFM;
    }

    @Override
    public boolean setTitleIsShow() {
        return false;
    }

    @Override
    protected void onCreateBase() {
        baseView = setContentView(R.layout.fm_home_offline_business_area_list);
        mRecyccleView = (RecyclerView) baseView.findViewById(R.id.rv_content);
        // Replaces the empty initial list with the one stored by newInstance; if the fragment was
        // not built through newInstance, getArguments returns null here.
        list = (List<GoodDetailBean.Comment>) getArguments().getSerializable("commList");
        adapter = new ComentListAdapter(list);
        mRecyccleView.setAdapter(adapter);
        mRecyccleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.notifyDataSetChanged();

    }
}
