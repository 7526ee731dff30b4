/*
 * Shows a list of news items with a banner above it, loaded from request 6022. onCreateBase sets
 * the layout, then initView finds the views, sets up pull-to-refresh and binds the adapter to the
 * backing list. Only after that does getData start the first load, because the reply handler uses
 * the adapter and the refresh layout. Each accepted reply clears and refills that list, and the
 * banner is bound when one comes. A tap on a row opens MessageDetailUI with that row's page url,
 * name and id.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.HomaMarkingListAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.HumanMessageBean;
import com.quasavio.humancapital.activity.store.index.autoscrollviewpager.BGABanner;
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

@Route(path="/jianqu/HomeMakingUI")
public class HomeMakingUI extends BaseUI {

    private HomaMarkingListAdapter adapter;
    public HumanMessageBean result;
    private String type;
    private String title;
    BGABanner good_banner;
    RecyclerView rv_list;
    private int spanCount;
    /**
     * This backing list is shared with the adapter. It is changed in place so the adapter keeps
     * the same reference, and onItemClick reads it by position.
     */
    private List<HumanMessageBean.NewItem> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_message_list);
        getTitleView().setContent("金牌家政");
        initView();
        getData("");
    }

    private void initFresh() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-down refresh is used: auto load and load-more are both off, and a refresh
        // reloads with the same empty type as the first load.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData("");
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Ends the refresh animation however the request ended; both reply callbacks call it.
     */
    private void stopFresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void bindBannerData(List<HumanMessageBean.Banner> bannerList) {
        good_banner.setDelegate(new BGABanner.Delegate<View, HumanMessageBean.Banner>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, HumanMessageBean.Banner model, int position) {
            }
        });

        good_banner.setAdapter(new BGABanner.Adapter<View, HumanMessageBean.Banner>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, HumanMessageBean.Banner model, int position) {
                SimpleDraweeView mSdvItemFrescoContent = itemView.findViewById(R.id.sdv_item_fresco_content);
                // Each banner page loads its picture from the item's branner_pic into the Fresco
                // view of the page layout that setData below is given.
                mSdvItemFrescoContent.setImageURI(Uri.parse(model.branner_pic));
            }
        });

        good_banner.setData(R.layout.homerecycle_top_banner_content, bannerList, null);
    }

    private void initView() {
        good_banner = (BGABanner) findViewById(R.id.good_banner);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        initFresh();
        adapter = new HomaMarkingListAdapter(list);
        // A span count of 1 gives a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HomeMakingUI.this, MessageDetailUI.class);
                intent.putExtra("contentUrl", list.get(position).h5_url);
                intent.putExtra("title", list.get(position).news_name);
                intent.putExtra("newsId", list.get(position).news_id);
                startActivity(intent);
            }
        });
        // Binding lets the adapter inflate the empty view set in getData against this
        // RecyclerView.
        adapter.bindToRecyclerView(rv_list);
    }

    private void getData(String type) {
        // The loading indicator shown here is dismissed in both onSuccess and onFail.
        showLoding();
        JSONObject input = new JSONObject();
        try {
            input.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance(). query(6022, input,new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.d("6022", result.toString());
                stopFresh();
                dismissLoding();
                if (result.optInt("result")<=0){
                    alert(result.optString("msg"));
                    return ;
                }
                HumanMessageBean bean = new Gson().fromJson(result.toString(), HumanMessageBean.class);
                // Each missing level of the reply ends the handler early and leaves the rows
                // already shown in place.
                if (bean == null) {
                    return;
                }
                if (bean.data == null) {
                    return;
                }
                if (bean.data.newList == null) {
                    return;
                }
                // The list is replaced, not appended, so repeated refreshes do not duplicate rows.
                list.clear();
                list.addAll(bean.data.newList);
                adapter.notifyDataSetChanged();
                // With no rows the adapter shows the common_empty layout instead.
                adapter.setEmptyView(R.layout.common_empty);
                // A reply may come without banners; the news are shown all the same.
                if (bean.data.bannerList != null) {
                    bindBannerData(bean.data.bannerList);
                }
            }

            @Override
            public void onFail() {
                dismissLoding();
                stopFresh();
            }
        });

    }

}
