/*
 * Shows a two-column grid of goods loaded from the server, with pull-to-refresh. The orderType and
 * storeId arguments set by newInstance choose the request: a non-empty orderType runs loadData and
 * a non-empty storeId runs loadShopData. When both are set, both run at creation and on every
 * refresh, and each one replaces the shared list with its own response. Both loaders stop the
 * refresh animation, show the server message when result is not positive, and otherwise refill the
 * list. Tapping an item opens GoodDetailUI with that item's goods_id.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.GoodListAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.GoodResultBean;
import com.quasavio.humancapital.activity.jianqu.bean.GoodsBean;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.fragment.BaseFM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表页
 */
public class GoodListFM extends BaseFM {
    View baseView;
    RecyclerView mRecyccleView;
    /**
     * Backing list shared with the adapter; both loaders clear and refill this same instance, so
     * the adapter never has to be replaced.
     */
    List<GoodsBean> list = new ArrayList<>();
    GoodListAdapter adapter;
    /**
     * Number of grid columns given to the GridLayoutManager.
     */
    int spanCount = 2;
    private SmartRefreshLayout refreshLayout;
    private String orderType;
    private String storeId;

    /**
     * Only pull-to-refresh is enabled, and load-more and auto load-more are turned off, so every
     * refresh reloads the whole list. The refresh listener repeats the same argument checks as
     * onCreateBase.
     */
    private void initFresh() {
        refreshLayout = baseView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(orderType)) {
                    loadData();
                }
                if (!TextUtils.isEmpty(storeId)) {
                    loadShopData();
                }
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public boolean setTitleIsShow() {
        return false;
    }

    @Override
    protected void onCreateBase() {
        baseView = setContentView(R.layout.fm_home_offline_business_area_list);
        // Either value may be null or empty; TextUtils.isEmpty treats both cases as absent in the
        // checks below.
        orderType = getArguments().getString("orderType");
        storeId = getArguments().getString("storeId");
        mRecyccleView = (RecyclerView) baseView.findViewById(R.id.rv_content);
        adapter = new GoodListAdapter(list);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mRecyccleView.setAdapter(adapter);
        mRecyccleView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), GoodDetailUI.class);
                // position indexes the shared list, which matches the adapter's rows because the
                // adapter was built on that list.
                intent.putExtra("good_id", list.get(position).goods_id);
                startActivity(intent);

            }
        });
        // setEmptyView(layoutResId) in the callbacks inflates into the bound RecyclerView, so this
        // binding must be done before any response arrives.
        adapter.bindToRecyclerView(mRecyccleView);
        if (!TextUtils.isEmpty(orderType)) {
            loadData();
        }
        if (!TextUtils.isEmpty(storeId)) {
            loadShopData();
        }
        // initFresh runs after the first requests have been sent, which is why stopFresh checks
        // refreshLayout for null.
        initFresh();
    }

    private void initTest() {
        for (int i = 0; i < 6; i++) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setImgUrl("http://203.0.113.10:8080/upload/store/32871/2019/06/11/20190611114312841.jpg");
            goodsBean.setGoodName("\u661f\u591c\u5149\u978b");
            goodsBean.setHotTitle("\u7206\u6b3e\u6ee1\u5929\u661f\u591c\u5149\u978b \u8d27\u53f7YC2018 VIP");
            goodsBean.setHotName("\u661f\u591c\u5149\u978b");
            goodsBean.setPersonReadNum("3113");
            goodsBean.setOriginlPrice("$3.111");
            goodsBean.setGoodTitle("\u6211\u7684\u9ea6\u514b\u98ce\u6211\u7684\u9ea6\u514b\u98ce\u6211\u7684\u9ea6\u514b\u98ce\u6211\u7684\u9ea6\u514b\u98ce\u6211\u7684\u9ea6\u514b\u98ce\u6211\u7684\u9ea6\u514b\u98ce\u6211\u7684\u9ea6\u514b\u98ce\u6211\u7684\u9ea6\u514b\u98ce\u6211\u7684\u9ea6\u514b\u98ce\u6211\u7684\u9ea6\u514b\u98ce\u6211\u7684\u9ea6\u514b\u98ce\u6211\u7684\u9ea6\u514b\u98ce");
            goodsBean.setSalePrice("$1.111");
            list.add(goodsBean);
        }
    }

    /**
     * Called first in every callback, on success or failure, so the spinner also stops when a
     * response is rejected or carries no goods.
     */
    private void stopFresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Either argument may be an empty string to skip its loader; GoodListUI passes an empty
     * storeId, so in that screen only loadData runs.
     */
    public static GoodListFM newInstance(String orderType, String storeId) {
        GoodListFM goodListFM = new GoodListFM();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        bundle.putString("storeId", storeId);
        goodListFM.setArguments(bundle);
        return goodListFM;
    }

    /**
     * Sends request 6001 with type and store_id, and reads the goods from
     * data.storeinfo.goodsList, one level deeper than loadData reads them.
     */
    public void loadShopData() {
        JSONObject body = new JSONObject();
        try {
            body.put("type", orderType);
            body.put("store_id", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BaseHttp.getInstance().query(6001, body, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.d("6001", result.toString());
                stopFresh();
                // optInt returns 0 when "result" is missing or not numeric, so such a response
                // counts as a failure and its msg is shown.
                if (result.optInt("result") <= 0) {
                    alert(result.optString("msg"));
                    return;
                }

                // Each null check below returns without touching the list, so an incomplete
                // response leaves the previous goods on screen.
                GoodResultBean resultBean = new Gson().fromJson(result.toString(), GoodResultBean.class);
                if (resultBean == null) {
                    return;
                }

                if (resultBean.data == null) {
                    return;
                }

                if (resultBean.data.storeinfo == null) {
                    return;
                }

                if (resultBean.data.storeinfo.goodsList == null) {
                    return;
                }

                list.clear();
                list.addAll(resultBean.data.storeinfo.goodsList);
                adapter.notifyDataSetChanged();
                // The empty view is set only after a successful load, so it does not appear while
                // the first request is still pending.
                adapter.setEmptyView(R.layout.common_empty);
            }

            @Override
            public void onFail() {
                stopFresh();
            }
        });
    }

    public void loadData() {
        JSONObject body = new JSONObject();
        try {
            // class_id is read from an "orderStatus" int argument; newInstance does not put that
            // key, and Bundle.getInt then returns 0.
            body.put("class_id", getArguments().getInt("orderStatus"));
            body.put("type", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses request 6001 when storeId is empty and 6007 otherwise. Since loadData runs only
        // when orderType is non-empty, a fragment with both arguments set sends 6007 here and 6001
        // from loadShopData.
        int id;
        if (TextUtils.isEmpty(storeId)) {
            id = 6001;
        } else {
            id = 6007;
        }

        BaseHttp.getInstance().query(id, body, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                stopFresh();
                Log.d("6001", result.toString());
                if (result.optInt("result") <= 0) {
                    alert(result.optString("msg"));
                    return;
                }

                GoodResultBean resultBean = new Gson().fromJson(result.toString(), GoodResultBean.class);
                if (resultBean == null) {
                    return;
                }

                if (resultBean.data == null) {
                    return;
                }

                if (resultBean.data.goodsList == null) {
                    return;
                }

                // Replaces rather than appends: the whole list becomes the goods from this
                // response.
                list.clear();
                list.addAll(resultBean.data.goodsList);
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.common_empty);
            }

            @Override
            public void onFail() {
                stopFresh();
            }
        });
    }
}
