/*
 * Shows one store's list of records for a month, with the total amount, fetched by request 6010
 * for the store_id intent extra. It opens on the current month; tapping the time view opens a
 * year-month picker and reloads for the chosen month. The title is the store_name extra when one
 * is given. HeXiaoListZongDianUI opens this screen with both extras.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.HeXiaoFenDianListAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.HeXiaoBean;
import com.quasavio.humancapital.activity.jianqu.bean.HeXiaoResultBean;
import com.quasavio.humancapital.widget.RecyclerViewItemDecoration;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.qcloud.uikit.common.component.datepicker.builder.TimePickerBuilder;
import com.tencent.qcloud.uikit.common.component.datepicker.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分店列表
 */
@Route(path = "/jianqu/HeXiaoListFengDianUI")
public class HeXiaoListFengDianUI extends BaseUI implements View.OnClickListener {
    private RecyclerView rv_merchant_list;
    private HeXiaoFenDianListAdapter adapter;
    /**
     * Backing list shared with the adapter; loadData clears and refills it so the adapter built in
     * onCreateAfter shows each new month.
     */
    private List<HeXiaoBean> list = new ArrayList<>();
    private View tv_select_time;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_hexiao_list);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("store_name"))) {
            getTitleView().setContent(getIntent().getStringExtra("store_name"));
        } else {
            getTitleView().setContent("营销情况");
        }
        rv_merchant_list = findViewById(R.id.rv_merchant_list);
        tv_select_time = findViewById(R.id.tv_select_time);
        tv_select_time.setOnClickListener(this);

        // The first request starts before onCreateAfter creates the adapter, so the success
        // callback depends on onCreateAfter having run before the response arrives.
        loadData(getTime(new Date()));
    }

    @Override
    protected void onCreateAfter() {
        super.onCreateAfter();

        adapter = new HeXiaoFenDianListAdapter(list);
        rv_merchant_list.setLayoutManager(new LinearLayoutManager(this));
        rv_merchant_list.setAdapter(adapter);
        // Binding lets setEmptyView in the callback inflate the empty layout into this
        // RecyclerView.
        adapter.bindToRecyclerView(rv_merchant_list);
        RecyclerViewItemDecoration itemDecoration = new RecyclerViewItemDecoration(22);
        rv_merchant_list.addItemDecoration(itemDecoration);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_time:
                showPickTime();
                break;
        }
    }

    /**
     * setType turns on only the first two picker fields, year and month; getTime then cuts the
     * chosen Date down to its month before reloading.
     */
    private void showPickTime() {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                loadData(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .build()
                .show();
    }

    /**
     * Formats the date as a four-digit year, a hyphen and a two-digit month, in the default locale
     * and time zone; this month key is sent as "time".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private void loadData(String selectTime) {
        JSONObject body = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so without the extra the request
            // is sent with no store_id.
            body.put("store_id", getIntent().getStringExtra("store_id"));
            body.put("time", selectTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both callbacks dismiss the loading dialog, so every request ends the spinner, whether it
        // succeeds or fails.
        showLoding();

        BaseHttp.getInstance().query(6010, body, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                dismissLoding();

                Log.d("6010", object.toString());
                // optInt gives 0 for a missing result, so only a positive result reaches parsing;
                // otherwise the server msg is shown and the previous list stays.
                if (object.optInt("result") <= 0) {
                    alert(object.optString("msg"));
                    return;
                }

                HeXiaoResultBean resultBean = new Gson().fromJson(object.toString(), HeXiaoResultBean.class);
                if (resultBean == null) {
                    return;
                }
                if (resultBean.data == null) {
                    return;
                }

                if (resultBean.data.orderList == null) {
                    return;
                }

                list.clear();
                list.addAll(resultBean.data.orderList);
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.common_empty);

                // The total is updated only on a complete response, so a rejected or empty month
                // leaves the previous total on screen.
                TextView tv_money_count = findViewById(R.id.tv_money_count);
                tv_money_count.setText(resultBean.data.totalMoney);
            }

            @Override
            public void onFail() {
                dismissLoding();
            }
        });
    }
}
