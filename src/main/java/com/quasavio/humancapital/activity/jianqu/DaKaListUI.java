/*
 * Shows all check-in activities in a vertical list, with a horizontal strip above it for the
 * activities the user has joined. getData fires the full list (request 6030) and the joined list
 * (6031) together, on start and on each pull-to-refresh. The two answers can arrive in either
 * order, and each fills only its own list and adapter. Each time the strip is rebuilt, it starts
 * with a placeholder item of type "1" ahead of the joined activities. The tv_recomment view is
 * switched on only when a joined list arrives.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.activeandroid.query.Select;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.DaKaAdapter;
import com.quasavio.humancapital.activity.jianqu.adapter.DaKaHeaderAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaItemBean;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaResultBean;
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

@Route(path = "/jianqu/DaKaListUI")
public class DaKaListUI extends BaseUI {

    private RecyclerView rv_list_content;
    private RecyclerView rv_list_header;
    private SmartRefreshLayout refreshLayout;
    private List<DaKaItemBean> list = new ArrayList<>();
    private List<DaKaItemBean> listHeader = new ArrayList<>();
    /**
     * Read once at creation and used by both requests; without a user, both send an empty user_id.
     */
    private User user = new Select().from(User.class).executeSingle();
    private DaKaAdapter adapter;
    private DaKaHeaderAdapter adapterHeader;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_daka_list);
        getTitleView().setContent("打卡活动");
        initView();
        getData();
    }

    /**
     * Both requests start at once and neither waits for the other. stopFresh runs in every
     * callback, so the refresh spinner ends with whichever answer comes first.
     */
    public void getData() {
        getDaKaListData("");
        getJoinDaKaData("");
    }

    private void initView() {
        rv_list_content = (RecyclerView) findViewById(R.id.rv_list_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rv_list_header = (RecyclerView) findViewById(R.id.rv_list_header);
        // Each adapter wraps its field list directly, so the loaders below update rows by clearing
        // and refilling list or listHeader and then notifying.
        adapter = new DaKaAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list_content.setLayoutManager(linearLayoutManager);
        rv_list_content.setAdapter(adapter);
        adapter.bindToRecyclerView(rv_list_content);
        adapter.setEmptyView(R.layout.common_empty);

        adapterHeader = new DaKaHeaderAdapter(listHeader);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_list_header.setLayoutManager(linearLayoutManager2);
        rv_list_header.setAdapter(adapterHeader);
        adapterHeader.bindToRecyclerView(rv_list_header);
        // Adds a divider between neighbouring cards of the horizontal strip.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        rv_list_header.addItemDecoration(itemDecoration);
        initFresh();
    }

    /**
     * 获取当前屏幕的宽（px）
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenWidth(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics, which needs API 17 as the annotation marks, measures the whole display
        // including system bars, so this width can be larger than the app window's.
        context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }


    private void initFresh() {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    private void stopFresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void getDaKaListData(String type) {
        JSONObject m_jData = new JSONObject();
        try {
            if (user != null) {
                m_jData.put("user_id", user.getUserid());
            } else {
                m_jData.put("user_id", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(6030, m_jData, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.d("6030", jsonObject.toString());
                stopFresh();
                // A positive result replaces the whole list. A null body, data or activityList
                // returns and keeps the old rows, and any other result shows the server's msg.
                if (jsonObject.optInt("result") > 0) {
                    Gson gson = new Gson();
                    DaKaResultBean result = gson.fromJson(jsonObject.toString(), DaKaResultBean.class);
                    if (result == null) {
                        return;
                    }
                    if (result.data == null) {
                        return;
                    }
                    if (result.data.activityList == null) {
                        return;
                    }

                    // Cleared before the refill, so the list holds only the latest answer.
                    list.clear();
                    list.addAll(result.data.activityList);
                    adapter.notifyDataSetChanged();
                    adapter.setEmptyView(R.layout.common_empty);
                } else {
                    alert(jsonObject.optString("msg"));
                }
            }

            @Override
            public void onFail() {
                stopFresh();
            }
        });
    }

    /**
     * Shows or hides the tv_recomment view; only the joined-list load calls it.
     */
    private void setVisable(boolean isShow) {
        if (isShow) {
            findViewById(R.id.tv_recomment).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_recomment).setVisibility(View.GONE);
        }
    }

    private void getJoinDaKaData(String type) {
        JSONObject m_jData = new JSONObject();
        try {
            if (user != null) {
                m_jData.put("user_id", user.getUserid());
            } else {
                m_jData.put("user_id", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(6031, m_jData, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.d("6031", jsonObject.toString());
                stopFresh();
                // The three null cases differ. A missing body or data hides tv_recomment but
                // leaves the strip untouched, while a missing activityList hides it and also
                // resets the strip to the placeholder alone.
                if (jsonObject.optInt("result") > 0) {
                    Gson gson = new Gson();
                    DaKaResultBean result = gson.fromJson(jsonObject.toString(), DaKaResultBean.class);
                    if (result == null) {
                        setVisable(false);
                        return;
                    }
                    if (result.data == null) {
                        setVisable(false);
                        return;
                    }
                    if (result.data.activityList == null) {
                        setVisable(false);
                        noticeHeader();
                        return;
                    } else {
                        setVisable(true);
                        listHeader.clear();
                        // The placeholder goes first so the joined activities follow it; with two
                        // joined items the strip holds three entries, with the placeholder at
                        // position 0.
                        DaKaItemBean item = new DaKaItemBean();
                        item.type = "1";//新增item
                        listHeader.add(item);
                        if(result.data.activityList.size()>0){
                            listHeader.addAll(result.data.activityList);
                        }
                        adapterHeader.notifyDataSetChanged();
                    }

                } else {
                    // A non-positive result only shows msg; the strip and tv_recomment keep their
                    // state.
                    alert(jsonObject.optString("msg"));
                }
            }

            @Override
            public void onFail() {
                stopFresh();
                // On failure the strip falls back to the placeholder alone, dropping joined items
                // from an earlier load, and tv_recomment is left as it was.
                noticeHeader();
            }
        });
    }

    /**
     * Resets the strip to one item of type "1" with no other fields set, the same placeholder that
     * the success path puts first.
     */
    private void noticeHeader(){
        DaKaItemBean item = new DaKaItemBean();
        item.type = "1";
        listHeader.clear();
        listHeader.add(item);
        adapterHeader.notifyDataSetChanged();

    }
}
