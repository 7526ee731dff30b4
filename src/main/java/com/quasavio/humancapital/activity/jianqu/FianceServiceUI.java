/*
 * Loads finance-service news with request 6025 into a single-column list under a banner, reloads
 * it on pull-to-refresh, and opens MessageDetailUI for a tapped item. getData replaces list in
 * place, notifies the adapter and rebinds the banner. The adapter is bound directly to list, so
 * the click handler and the display read the same data.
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
import com.quasavio.humancapital.activity.jianqu.adapter.FinceServiceListAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.HumanMessageBean;
import com.quasavio.humancapital.activity.store.index.autoscrollviewpager.BGABanner;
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

@Route(path = "/jianqu/FianceServiceUI")
public class FianceServiceUI extends BaseUI {
    private String title;
    private String type;
    BGABanner good_banner;
    RecyclerView rv_list;
    public HumanMessageBean result;
    private FinceServiceListAdapter adapter;
    private int spanCount;
    private SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter; it is cleared and refilled in place on each successful load so the
     * adapter keeps seeing it.
     */
    private List<HumanMessageBean.NewItem> list = new ArrayList<>();

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_message_list);
        getTitleView().setContent("金融服务");
        initView();
        getData("");
    }

    /**
     * Pull-to-refresh is the only reload path and sends the same empty type as the first load;
     * load-more stays disabled.
     */
    private void initFresh() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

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
     * Ends both indicator states; both reply paths call it.
     */
    private void stopFresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Rebuilt on each load. Banner taps do nothing, and each page shows the image at branner_pic
     * through Fresco.
     */
    private void bindBannerData(List<HumanMessageBean.Banner> bannerList) {
        good_banner.setDelegate(new BGABanner.Delegate<View, HumanMessageBean.Banner>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, HumanMessageBean.Banner model, int position) {


            }
        });

        //TODO 图片来源于服务器
        good_banner.setAdapter(new BGABanner.Adapter<View, HumanMessageBean.Banner>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, HumanMessageBean.Banner model, int position) {
                SimpleDraweeView drawee = (SimpleDraweeView) itemView.findViewById(R.id
                        .sdv_item_fresco_content);
                drawee.setImageURI(Uri.parse(model.branner_pic));
            }
        });

        good_banner.setData(R.layout.homerecycle_top_banner_content, bannerList, null);
    }

    private void initView() {
        good_banner = (BGABanner) findViewById(R.id.good_banner);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        initFresh();
        adapter = new FinceServiceListAdapter(list);
        // A span count of 1 lays the items out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(layoutManager);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(this, GridLayoutManager.VERTICAL);
        rv_list.addItemDecoration(commonItemDecoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FianceServiceUI.this, MessageDetailUI.class);
                intent.putExtra("contentUrl", list.get(position).h5_url);
                // The detail title is taken from news_name, whereas the driving-school list uses
                // news_title.
                intent.putExtra("title", list.get(position).news_name);
                intent.putExtra("newsId", list.get(position).news_id);
                startActivity(intent);
            }
        });
        adapter.bindToRecyclerView(rv_list);
    }

    /**
     * searchTxt becomes the type field; every caller shown passes an empty string.
     */
    private void getData(String searchTxt) {

        showLoding();
        JSONObject object = new JSONObject();
        try {
            object.put("type", searchTxt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BaseHttp.getInstance().query(6025, object, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jo) {
                Log.d("6025", jo.toString());
                stopFresh();
                dismissLoding();
                // Any result above zero counts as success; otherwise the server's msg is shown and
                // the list is kept.
                int result = jo.optInt("result");
                if (result > 0) {
                    HumanMessageBean messageBean = new Gson().fromJson(jo.toString(),
                            HumanMessageBean.class);
                    // A missing body, data, newList or bannerList leaves the screen as it was,
                    // with no message.
                    if (messageBean == null)
                        return;

                    if (messageBean.data == null)
                        return;

                    if (messageBean.data.newList == null)
                        return;

                    if (messageBean.data.bannerList == null)
                        return;

                    list.clear();
                    list.addAll(messageBean.data.newList);
                    adapter.notifyDataSetChanged();
                    // Set after the refill so that an empty newList shows the common empty layout.
                    adapter.setEmptyView(R.layout.common_empty);
                    bindBannerData(messageBean.data.bannerList);
                } else {
                    alert(jo.optString("msg"));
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
