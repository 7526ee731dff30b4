/*
 * Shows a titled two-column list of items with a banner above it, loaded from one query and
 * reloaded by pull-to-refresh. onCreateBase builds the views, then getData fetches. On success the
 * parsed items replace list and its copy listFlitter, which backs the adapter, and the banner is
 * rebound. Item clicks open MessageDetailUI with the tapped item's URL, title and id.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.DriverSchoolListAdapter;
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

@Route(path = "/jianqu/AcademicPromotionUI")
public class AcademicPromotionUI extends BaseUI {


    BGABanner good_banner;
    RecyclerView rv_list;
    private DriverSchoolListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int spanCount;
    public HumanMessageBean result;
    private List<HumanMessageBean.NewItem> list = new ArrayList<>();
    /**
     * This is the adapter's backing list. getData refills it as a full copy of list, so the two
     * match index for index.
     */
    private List<HumanMessageBean.NewItem> listFlitter = new ArrayList<>();
    private String type;
    private String title;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_message_list);
        getTitleView().setContent("学历提升");
        initView();
        getData("");
    }

    private void initFresh() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        // Only pull-to-refresh is enabled, and each refresh reruns getData from the start;
        // load-more stays off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData("");


            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    private void stopFresh() {
        // Ends both the refresh and load-more states, so the spinner stops whichever one is
        // running. The null check covers calls made before initFresh.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 初始化轮播图数据
     */
    private void bindBannerData(List<HumanMessageBean.Banner> data) {
        // Called on every successful load, so the delegate, adapter and data are all set again
        // each time.
        good_banner.setDelegate(new BGABanner.Delegate<View, HumanMessageBean.Banner>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, HumanMessageBean.Banner model, int position) {

            }
        });
        good_banner.setAdapter(new BGABanner.Adapter<View, HumanMessageBean.Banner>() {
            @Override
            public void fillBannerItem(BGABanner banner, final View itemView, final HumanMessageBean.Banner model, int position) {
                final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_fresco_content);
                // Each banner item's image comes from its branner_pic string, parsed as a Uri for
                // the SimpleDraweeView.
                Uri uri = Uri.parse(model.branner_pic);
                simpleDraweeView.setImageURI(uri);

            }

        });
        good_banner.setData(R.layout.homerecycle_top_banner_content, data, null);
    }


    private void initView() {
        good_banner = (BGABanner) findViewById(R.id.good_banner);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        initFresh();

        // The adapter holds the listFlitter instance itself, so getData can update it in place and
        // only needs notifyDataSetChanged.
        adapter = new DriverSchoolListAdapter(listFlitter);
        GridLayoutManager manger = new GridLayoutManager(this, 2);

        rv_list.setAdapter(adapter);


        rv_list.setLayoutManager(manger);
        //设置分割线
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(decoration);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击item 跳到详情界面，然后传递数据：contentUrl、title
                Intent intent = new Intent(AcademicPromotionUI.this, MessageDetailUI.class);
                // Reads from list rather than listFlitter; the positions agree because getData
                // fills both with the same items.
                intent.putExtra("contentUrl", list.get(position).h5_url);
                intent.putExtra("title", list.get(position).news_title);
                intent.putExtra("newsId", list.get(position).news_id);

                startActivity(intent);
            }
        });
        // Binding attaches the adapter to rv_list, and the layout-id setEmptyView call in getData
        // relies on that binding.
        adapter.bindToRecyclerView(rv_list);
    }

    private void getData(final String from) {

        showLoding();

        JSONObject object = new JSONObject();
        try {
            // The type sent is the from argument; both callers pass an empty string.
            object.put("type", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BaseHttp.getInstance().query(6024, object, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.d("6024", result.toString());

                // The loading and refresh states end before the result is checked, so they also
                // stop on error responses.
                dismissLoding();
                stopFresh();
                // A result of zero or less is an error: its msg is shown and the current list is
                // left alone.
                if (result.optInt("result") <= 0) {
                    alert(result.optString("msg"));
                    return;
                }
                HumanMessageBean messageBean = new Gson().fromJson(result.toString(), HumanMessageBean.class);
                // If data, newList or bannerList is missing, the whole update is skipped. That
                // means a response without banners also keeps the old list.
                if (messageBean == null) return;
                if (messageBean.data == null) return;
                if (messageBean.data.newList == null) return;
                if (messageBean.data.bannerList == null) return;
                list.clear();
                list.addAll(messageBean.data.newList);
                listFlitter.clear();
                listFlitter.addAll(list);
                adapter.notifyDataSetChanged();
                // The empty layout appears whenever the list has no items.
                adapter.setEmptyView(R.layout.common_empty);//没有数据就显示空布局
                bindBannerData(messageBean.data.bannerList);

            }

            @Override
            public void onFail() {
                // On failure only the indicators stop; the list and banner keep their previous
                // contents.
                dismissLoding();
                stopFresh();
            }
        });

    }

}
