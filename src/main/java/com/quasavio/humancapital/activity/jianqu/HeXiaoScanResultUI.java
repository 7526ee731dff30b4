/*
 * Shows the order a scan found and lets the user confirm it. onCreateBase inflates the layout and
 * finds the RecyclerView. onCreateAfter then parses the "result" extra, the JSON reply the scan
 * screen received, into a ScanResultBean. It lists the order's goods with a footer that holds the
 * confirm button, and fills in the order time and price. A tap on that button calls confirm with
 * the "orderId" extra, which sends request 7002 through BaseHttp.write and closes the screen once
 * the server accepts it.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.HexiaoResultListAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.GoodsBean;
import com.quasavio.humancapital.activity.jianqu.bean.ScanResultBean;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path="/jianqu/HeXiaoScanResultUI")
public class HeXiaoScanResultUI extends BaseUI implements View.OnClickListener {
    RecyclerView mRecyccleView;
    HexiaoResultListAdapter adapter;
    View footView;
    /**
     * Both fields stay empty strings until onCreateAfter copies the two intent extras into them.
     */
    private String result = "";
    private String orderId = "";
    List<GoodsBean> list=new ArrayList<>();

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_hexiao_scan_result);
        getTitleView().setContent("核销确认");
        mRecyccleView = (RecyclerView) findViewById(R.id.rv_scan_result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateAfter() {
        super.onCreateAfter();
        result = getIntent().getStringExtra("result");
        orderId = getIntent().getStringExtra("orderId");
        // The extra must be a full reply with a data object: its goodsList feeds the adapter, and
        // order_ctime and order_price fill the two labels below.
        ScanResultBean scanResultBean = new Gson().fromJson(result.toString(), ScanResultBean.class);
        adapter = new HexiaoResultListAdapter( scanResultBean.data.goodsList);
        mRecyccleView.setAdapter(adapter);
        mRecyccleView.setLayoutManager(new LinearLayoutManager(this));
        // The footer is inflated without a parent because the adapter attaches it after the last
        // goods row, so the confirm button sits at the end of the list.
        footView = getLayoutInflater().inflate(R.layout.ui_scan_result_list_foot, null, false);
        adapter.addFooterView(footView);
        footView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_cr_time)).setText("下单时间：" + scanResultBean.data.order_ctime);
        ((TextView) findViewById(R.id.tv_order_money)).setText("订单价格：" + scanResultBean.data.order_price);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sends order_id together with the store id and user id of the first User row read from the
     * local ActiveAndroid table.
     */
    private void confirm(String orderId) {
        JSONObject input = new JSONObject();

        Select selectUser = new Select();
        User user = selectUser.from(User.class).executeSingle();

        try {
            input.put("order_id", orderId);
            input.put("store_id", user.getStoreId());
            input.put("user_id", user.getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance(). write(7002, input,new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.d("7002", result.toString());
                // optInt gives 0 when result is absent, so a reply with a missing or non-positive
                // result counts as refused and shows the server's msg.
                if (result.optInt("result")<=0){
                    alert(result.optString("msg"));
                    return ;
                }
                ScanResultBean scanResultBean = new Gson().fromJson(result.toString(), ScanResultBean.class);
                if (scanResultBean == null) {
                    return;
                }
                // The parsed result must be exactly 1; a reply with result 2 passes the check
                // above but lands here and shows its msg.
                if (!"1".equals(scanResultBean.result + "")) {
                    alert(scanResultBean.msg);
                } else {
                    alert("核销成功");
                    finish();
                }
            }

            @Override
            public void onFail() {
                alert("核销失败");
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            confirm(orderId);
        }
    }
}
