/*
 * Lists the activities the current user has joined, in one horizontal RecyclerView with
 * pull-to-refresh. Request 6031 runs on start and on each refresh. A successful answer replaces
 * the list contents, while a failure only stops the spinner and keeps what was shown.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.DaKaAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaItemBean;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaResultBean;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/jianqu/DaKaJoinListUI")
public class DaKaJoinListUI extends BaseUI {


    private RecyclerView rv_list_content;
    private SmartRefreshLayout refreshLayout;
    private List<DaKaItemBean> listHeader = new ArrayList<>();
    /**
     * Read once when the activity is created, so a login made while this screen is open is not
     * seen until the screen is recreated. With no user, the request sends an empty user_id.
     */
    private User user = new Select().from(User.class).executeSingle();
    private DaKaAdapter adapter;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_daka_join_list);
        getTitleView().setContent("已加入活动");
        initView();

        getJoinDaKaData("");
    }

    private void initView() {
        rv_list_content = (RecyclerView) findViewById(R.id.rv_list_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The adapter holds listHeader itself, so the load below changes the shown rows by editing
        // this list and notifying, never by passing a new list.
        adapter = new DaKaAdapter(listHeader);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_list_content.setLayoutManager(linearLayoutManager);
        rv_list_content.setAdapter(adapter);
        adapter.bindToRecyclerView(rv_list_content);
        adapter.setEmptyView(R.layout.common_empty);
        initFresh();
    }

    private void initFresh() {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getJoinDaKaData("");
            }
        });
        // Only refresh triggers loading; the request sends no page number.
        refreshLayout.setEnableLoadMore(false);
    }

    private void stopFresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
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
                stopFresh();
                // Any result other than a positive one shows the server's msg, and a missing
                // result counts as 0 because optInt returns 0. A null body, data or activityList
                // ends quietly and leaves the old rows.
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
                    listHeader.clear();
                    listHeader.addAll(result.data.activityList);
                    // Every row is marked joined with "1", the value DaKaDetailUI reads to offer
                    // check-in instead of join, so the flag does not depend on the server sending
                    // it.
                    for(DaKaItemBean bean:listHeader){
                        bean.is_join = "1";
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    alert(jsonObject.optString("msg"));
                }
            }

            @Override
            public void onFail() {
                // The rows from the last success stay on screen.
                stopFresh();
            }
        });
    }

}
