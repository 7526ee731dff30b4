/*
 * Shows a list of items with a banner above it, loaded from request 6021, and lets the user choose
 * the newsType sent with that request. onCreateBase adds a right-hand action to the title bar that
 * opens a bottom dialog with three choices; each choice dismisses the dialog and reloads with "",
 * "0" or "1". It then runs initView and a first load with "". Every accepted reply refills list,
 * copies it into listFlitter (the adapter's backing list) and binds the banner when one comes. A
 * tap on a row opens MessageDetailUI with that row's page url, title and id.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.HemanMessageListAdapter;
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
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path="/jianqu/HumanMessageUI")
public class HumanMessageUI extends BaseUI {

    private HemanMessageListAdapter adapter;
    public HumanMessageBean result;
    private String type;
    private String title;
    BGABanner good_banner;
    RecyclerView rv_list;
    private int spanCount;
    /**
     * Holds the rows of the last accepted reply; onItemClick reads from it by position.
     */
    private List<HumanMessageBean.NewItem> list = new ArrayList<>();
    /**
     * The adapter's backing list, refilled in place from list after every accepted reply.
     */
    private List<HumanMessageBean.NewItem> listFlitter = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_message_list);
        getTitleView().setContent("招聘信息");
        getTitleView().setRightContent("筛选");
        getTitleView().setRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, and the click listener below keeps this
                // reference so it can dismiss it.
                final NiceDialog niceDialog = NiceDialog.init();
                View.OnClickListener onClickListenerInfo = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each choice closes the dialog, then reloads with its newsType: "" for
                        // all, or "0" or "1" as the comment in getData gives.
                        switch (v.getId()) {
                            case R.id.all:
                                niceDialog.dismiss();
                                getData("");
                                break;
                            case R.id.jianzhi:
                                niceDialog.dismiss();
                                getData("0");
                                break;
                            case R.id.quanzhi:
                                niceDialog.dismiss();
                                getData("1");
                                break;
                        }
                    }
                };
                niceDialog.setLayoutId(R.layout.human_fliter_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                // The dialog's views exist only once its layout is inflated, so
                                // the listener is attached here rather than before show.
                                TextView all = holder.getView(R.id.all);
                                TextView jianzhi = holder.getView(R.id.jianzhi);
                                TextView quanzhi = holder.getView(R.id.quanzhi);
                                all.setOnClickListener(onClickListenerInfo);
                                jianzhi.setOnClickListener(onClickListenerInfo);
                                quanzhi.setOnClickListener(onClickListenerInfo);
                            }
                        })
                        .setDimAmount(0.3f)
                        .setGravity(Gravity.BOTTOM)
                        .show(getSupportFragmentManager());
            }
        });
        initView();
        // The first load sends "", the same as the "all" choice.
        getData("");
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

    private void initFresh() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-down refresh is used, and a refresh always reloads with "". Whatever filter
        // was picked, it sends the same request as the "all" choice.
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
     * Ends the refresh animation; both reply callbacks call it, whether or not a refresh started
     * the load.
     */
    private void stopFresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void initView() {
        good_banner = (BGABanner) findViewById(R.id.good_banner);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        initFresh();
        adapter = new HemanMessageListAdapter(listFlitter);
        // A span count of 1 gives a single column, with CommonItemDecoration drawn between rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(layoutManager);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(this, GridLayoutManager.VERTICAL);
        rv_list.addItemDecoration(commonItemDecoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HumanMessageUI.this, MessageDetailUI.class);
                // The adapter shows listFlitter, but list holds the same rows in the same order
                // after each load, so this position indexes the tapped row.
                intent.putExtra("contentUrl", list.get(position).h5_url);
                intent.putExtra("title", list.get(position).news_title);
                intent.putExtra("newsId", list.get(position).news_id);
                startActivity(intent);
            }
        });
        // Binding lets the adapter inflate the empty view set in getData against this
        // RecyclerView.
        adapter.bindToRecyclerView(rv_list);
    }

    private void getData(String newsType) {
        // The loading indicator shown here is dismissed in both onSuccess and onFail, so each
        // filter choice shows it until the reply arrives.
        showLoding();
        JSONObject input = new JSONObject();
        try {
            //  0兼职  1全职
            input.put("newsType", newsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance(). query(6021, input,new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.d("6005", result.toString());
                stopFresh();
                dismissLoding();
                // optInt gives 0 when result is absent, so such a reply counts as refused: only
                // its msg is shown and the old rows stay.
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
                // Both lists are replaced, not appended; copying list into listFlitter keeps the
                // adapter's list and the list read on click in step.
                list.clear();
                list.addAll(bean.data.newList);
                listFlitter.clear();
                listFlitter.addAll(list);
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
