/*
 * A fragment that lists goods for one orderType, with the title bar turned off. newInstance puts
 * orderType in the arguments. onCreateBase builds a vertical list on the shared list, binds the
 * adapter, sets the empty layout and calls loadData. loadData sends request 6002 with that type
 * and, on a positive "result", replaces the list with goodsList. Tapping a row opens GoodDetailUI
 * with the item's goods_id as good_id.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.activeandroid.query.Select;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.OfflineBusinessListAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.GoodResultBean;
import com.quasavio.humancapital.activity.jianqu.bean.GoodsBean;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.fragment.BaseFM;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineBusinessAreaFM extends BaseFM implements View.OnClickListener {
    /**
     * Reads the first stored User row through ActiveAndroid when the fragment object is created;
     * executeSingle yields null if there is no row.
     */
    private User user = new Select().from(User.class).executeSingle();
    View baseView;
    ArrayList<Fragment> fragments = new ArrayList<>();
    TabLayout mTabLayout;
    ViewPager mViewPager;
    private OfflineBusinessListAdapter adapter;
    private RecyclerView mRecyccleView;
    /**
     * Backing list handed to the adapter; loadData refills it in place so positions from the click
     * handler index it directly.
     */
    private List<GoodsBean> list=new ArrayList<>();
    private int orderType;
    private LinearLayout title;

    @Override
    protected void onCreateBase() {
        baseView = setContentView(R.layout.fm_home_offline_business_area_list);
        mRecyccleView = ((RecyclerView) baseView.findViewById(R.id.rv_content));
        // Falls back to 1 if the arguments lack orderType; newInstance always sets it.
        orderType=getArguments().getInt("orderType",1);
        adapter=new OfflineBusinessListAdapter(list);
        // The adapter is given the host activity before any row is bound.
        adapter.mActivity=getActivity();
        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        mRecyccleView.setAdapter(adapter);
        mRecyccleView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(),GoodDetailUI.class);
                intent.putExtra("good_id",list.get(position).goods_id);
                startActivity(intent);
            }
        });
        // Binding comes before setEmptyView(int), which inflates the empty layout against the
        // bound RecyclerView; with the list still empty, the placeholder shows until data arrives.
        adapter.bindToRecyclerView(mRecyccleView);
        adapter.setEmptyView(R.layout.common_empty);
        loadData();
    }

    public void loadData(){
        JSONObject params=new JSONObject();
        try {
            // The sent type is read straight from the arguments; newInstance always puts orderType
            // there, so it matches the orderType field.
            params.put("type",getArguments().getInt("orderType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(6002, params, new HttpCallBack() {
            public void onSuccess(JSONObject result) {
                Log.d("6002", result.toString());
                // A "result" of zero or less shows the server's "msg" and leaves the list as it
                // was.
                if(result.optInt("result")<=0){
                    alert(result.optString("msg"));
                    return;
                }
                GoodResultBean bean=new Gson().fromJson(result.toString(),GoodResultBean.class);
                if (bean==null)return;
                if (bean.data==null)return;
                if (bean.data.goodsList==null)return;
                list.clear();
                list.addAll(bean.data.goodsList);
                adapter.notifyDataSetChanged();
            };
            // A failed request changes nothing, so the list keeps its previous rows, or the empty
            // placeholder on the first load.
            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Stores orderType in a Bundle set as the fragment's arguments, where onCreateBase and
     * loadData read it back.
     */
    public static OfflineBusinessAreaFM newInstance(int orderType){
        OfflineBusinessAreaFM fm=new OfflineBusinessAreaFM();
        Bundle bundle=new Bundle();
        bundle.putInt("orderType", orderType);
        fm.setArguments(bundle);
        return  fm;
    }

    @Override
    public boolean setTitleIsShow() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }
}
