/*
 * Lists the messages of one type, either as a single column or as a grid. onCreateBase reads
 * title, type and spanCount from the intent, sets the title, then calls initView and getData in
 * that order, because getData's callback uses the adapter that initView creates. getData sends
 * request 6005 with the type and, if the nested messageList is present, replaces the shared list
 * and refreshes the adapter. Tapping a row opens MessageDetailUI with that message's contentUrl
 * and title. bindBannerData loads a list of image URL strings into the banner.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.MessageListAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.MessageBean;
import com.quasavio.humancapital.activity.jianqu.bean.MessageResultBean;
import com.quasavio.humancapital.activity.store.index.autoscrollviewpager.BGABanner;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListUI extends BaseUI{

RecyclerView rv_list;
BGABanner good_banner;
private MessageListAdapter adapter;
/**
 * Backing list shared by the adapter and the click handler; getData refills this same object in
 * place rather than replacing it.
 */
private List<MessageBean> list=new ArrayList<>();
private String type;
private String title;
private int spanCount;
    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_message_list);
        title=getIntent().getStringExtra("title");
        type=getIntent().getStringExtra("type");
        // spanCount defaults to 1, which gives a single column; a value of 2 lays the messages out
        // two per row.
        spanCount=getIntent().getIntExtra("spanCount",1);
        getTitleView().setContent(title);
        initView();
        getData();
    }

    /**
     * Each string is parsed as a URI and loaded into the Fresco view of an inflated
     * homerecycle_top_banner_content item; banner clicks do nothing.
     */
    private void bindBannerData(List<String> list){
        good_banner.setDelegate(new BGABanner.Delegate<View, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, String model, int position) {
            }
        });
        good_banner.setAdapter(new BGABanner.Adapter<View, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, String model, int position) {
                SimpleDraweeView iv_banner_content = (SimpleDraweeView)itemView.findViewById(R.id.sdv_item_fresco_content);
                iv_banner_content.setImageURI(Uri.parse(model));
            }
        });
        good_banner.setData(R.layout.homerecycle_top_banner_content, list, null);//加载布局和数据
    }

    private void initView() {
        good_banner=(BGABanner) findViewById(R.id.good_banner);
        rv_list= (RecyclerView) findViewById(R.id.rv_list);
        adapter=new MessageListAdapter(list);
        GridLayoutManager layoutManager=new GridLayoutManager(this,spanCount);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(MessageListUI.this,MessageDetailUI.class);
                intent.putExtra("contentUrl",list.get(position).contentUrl);
                intent.putExtra("title", list.get(position).title);
                startActivity(intent);
            }
        });
        // BaseQuickAdapter needs to be bound to its RecyclerView before setEmptyView(int) can
        // inflate the empty layout against it.
        adapter.bindToRecyclerView(rv_list);
    }

    private void getData() {
        showLoding();
        JSONObject params=new JSONObject();
        try {
            // The type is read from the intent again; it is the same extra stored in the type
            // field.
            params.put("type",getIntent().getStringExtra("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(6005, params, new HttpCallBack() {
            public void onSuccess(JSONObject result) {
                Log.d("6005", result.toString());
                dismissLoding();
                // A "result" of zero or less is treated as a failure: "msg" is shown and the list
                // is left unchanged.
                if(result.optInt("result")<=0){
                    alert(result.optString("msg"));
                    return;
                }
                MessageResultBean bean=new Gson().fromJson(result.toString(),MessageResultBean.class);
                if (bean==null)return;
                if (bean.data==null)return;
                // Each nesting level is checked, because a missing level anywhere leaves nothing
                // to copy; the list then keeps its previous contents.
                if (bean.data.messageInfo==null)return;
                if (bean.data.messageInfo.messageList==null)return;
                list.clear();
                list.addAll(bean.data.messageInfo.messageList);
                adapter.notifyDataSetChanged();
                // The empty placeholder is set only after a successful load. It does not appear
                // while loading or after a failure.
                adapter.setEmptyView(R.layout.common_empty);
            };
            @Override
            public void onFail() {
                dismissLoding();
            }
        });
    }
}
