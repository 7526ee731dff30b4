/*
 * Shows a single-column list of bargain goods for the current user, fetched by one query on
 * creation and on pull-to-refresh. getData reads the stored User and sends its id. On success it
 * replaces the contents of list, which the adapter holds directly, so notifyDataSetChanged is
 * enough to redraw. Load-more stays disabled throughout.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.OfflineBusinessCutPriceListAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.GoodResultBean;
import com.quasavio.humancapital.activity.jianqu.bean.GoodsBean;
import com.quasavio.humancapital.activity.jianqu.bean.HumanMessageBean;
import com.quasavio.humancapital.widget.CommonItemDecoration;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/jianqu/CutPriceListUI")
public class CutPriceListUI extends BaseUI {


    RecyclerView rv_list;
    private OfflineBusinessCutPriceListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int spanCount;
    public HumanMessageBean result;
    /**
     * Shared with the adapter by reference; only getData changes it, clearing it and then
     * refilling it.
     */
    private List<GoodsBean> list = new ArrayList<>();
    private String type;
    private String title;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_cutpriceinfo_list);
        getTitleView().setContent("砍价商品列表");

        initView();
        getData("");
    }

    private void initFresh() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the full load with the same request.
                getData("");


            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    private void stopFresh() {
        // Ends both indicators; the null check covers calls made before initFresh.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    private void initView() {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        initFresh();

        adapter = new OfflineBusinessCutPriceListAdapter(list);
        GridLayoutManager manger = new GridLayoutManager(this, 1);

        rv_list.setAdapter(adapter);
        // The adapter receives this activity through its public mActivity field.
        adapter.mActivity=this;
        rv_list.setLayoutManager(manger);
        CommonItemDecoration mCommonItemDecoration = new CommonItemDecoration(this, GridLayoutManager.VERTICAL);
        rv_list.addItemDecoration(mCommonItemDecoration);

        adapter.bindToRecyclerView(rv_list);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so it comes after
        // bindToRecyclerView. The empty layout then shows whenever list has no items.
        adapter.setEmptyView(R.layout.common_empty);
    }

    private void getData(final String from) {

        showLoding();

        JSONObject object = new JSONObject();
        try {
            // executeSingle returns one User row stored locally, and its id is the only request
            // parameter.
            User user =new Select().from(User.class).executeSingle();
            object.put("user_id", user.getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BaseHttp.getInstance().query(6011, object, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.d("6011", result.toString());
                // The indicators stop before the result is checked, so error responses end them
                // too.
                stopFresh();
                dismissLoding();

                // A result of zero or less shows msg and keeps the previous items.
                if (result.optInt("result") <= 0) {
                    alert(result.optString("msg"));
                    return;
                }
                GoodResultBean goodResult = new Gson().fromJson(result.toString(), GoodResultBean.class);
                if (goodResult == null) return;
                if (goodResult.data == null) return;
                // A missing data or goodsList leaves the current list unchanged.
                if (goodResult.data.goodsList == null) return;
                list.clear();
                list.addAll(goodResult.data.goodsList);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFail() {
                // On failure the list keeps its previous items.
                dismissLoding();
                stopFresh();
            }
        });

    }
}
