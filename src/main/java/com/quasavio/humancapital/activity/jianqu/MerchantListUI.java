/*
 * Shows one store's page: a picture banner, header details, a vertical list of branches and a row
 * of tag labels. onCreateBase wires the back button, builds the branch list and makes its taps
 * open StoreGoodListUI with that branch's store_id and store_name, then calls loadData. loadData
 * sends request 6006 with the store_id from the launching intent. On a positive "result" it parses
 * the reply with Gson into MerchantResultBean and passes it to setData. setData fills the views
 * and the shared list, then calls setHotData, which adds one styled TextView per tag to the
 * wrapping flow layout.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.MerchantListAdapter;
import com.quasavio.humancapital.activity.jianqu.adapter.MerchantListHotAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.GoodDetailBean;
import com.quasavio.humancapital.activity.jianqu.bean.MerchantBean;
import com.quasavio.humancapital.activity.jianqu.bean.MerchantResultBean;
import com.quasavio.humancapital.activity.store.index.autoscrollviewpager.BGABanner;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.hzh.frame.widget.xviewgroup.XAutoWrapViewGroup;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantListUI extends BaseUI {
    private RecyclerView rv_hot_tab;
    private MerchantListHotAdapter hotAdapter;
    private RecyclerView rv_merchant_list;
    private MerchantListAdapter adapter;
    private View footView;
    private XAutoWrapViewGroup id_flowlayout;
    /**
     * Backing list given to the adapter by reference; setData refills this same object in place,
     * so the adapter and the click handler always index the same rows.
     */
    private List<MerchantBean> list = new ArrayList<>();
    private List<String> listHot = new ArrayList<>();

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_merchant_list);

        // The BaseUI title bar is hidden; the layout's own img_back button handles going back
        // instead.
        getTitleView().setVisibility(View.GONE);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        id_flowlayout = (XAutoWrapViewGroup) findViewById(R.id.id_flowlayout);

        adapter = new MerchantListAdapter(list);


        adapter.fragmentManager = getSupportFragmentManager();
        rv_merchant_list = (RecyclerView) findViewById(R.id.rv_merchant_list);
        rv_merchant_list.setAdapter(adapter);
        rv_merchant_list.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MerchantListUI.this, StoreGoodListUI.class);
                // position indexes list directly, which is valid because the adapter was built on
                // this same list.
                intent.putExtra("store_id", list.get(position).store_id);
                intent.putExtra("store_name", list.get(position).store_name);
                startActivity(intent);
            }
        });


        loadData();
    }

    @Override
    protected void onCreateAfter() {
        super.onCreateAfter();
    }

    public void loadData() {
        JSONObject params = new JSONObject();
        try {
            // The store id comes from the intent that started this screen; a JSONException is only
            // logged, so the request is still sent.
            params.put("store_id", getIntent().getStringExtra("store_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading indicator is dismissed in both onSuccess and onFail, so each request clears
        // it once.
        showLoding();
        BaseHttp.getInstance().query(6006, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                dismissLoding();
                Log.d("6006", result.toString());
                // A "result" of zero or less is a server-side failure: its "msg" is shown and
                // nothing is parsed, so the previous screen contents stay.
                if (result.optInt("result") <= 0) {
                    alert(result.optString("msg"));
                    return;
                }

                // The whole reply string is parsed a second time into the bean; a null bean or
                // data stops here, because setData dereferences bean.data.storeinfo right away.
                MerchantResultBean bean = new Gson().fromJson(result.toString(), MerchantResultBean.class);
                if (bean == null) return;
                if (bean.data==null)return;
                setData(bean);
            }

            @Override
            public void onFail() {
                dismissLoding();
            }
        });
    }

    /**
     * Renders the store: banner images from store_banner, then avatar, name, info text and
     * description. The branch count label reads like "共3家" for three branches, and the branch list
     * is refreshed at the end.
     */
    public void setData(final MerchantResultBean bean) {
        //banner
        BGABanner good_banner = (BGABanner) findViewById(R.id.good_banner);
        good_banner.setDelegate(new BGABanner.Delegate<View, GoodDetailBean.PicPath>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, GoodDetailBean.PicPath model, int position) {

            }
        });
        good_banner.setAdapter(new BGABanner.Adapter<View, GoodDetailBean.PicPath>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, GoodDetailBean.PicPath model, int position) {
                SimpleDraweeView iv_banner_content = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_fresco_content);
                iv_banner_content.setImageURI(Uri.parse(model.path));
            }
        });
        // Each entry of store_banner inflates homerecycle_top_banner_content and is filled by the
        // adapter above, which loads model.path into the item's Fresco view.
        good_banner.setData(R.layout.homerecycle_top_banner_content, bean.data.storeinfo.store_banner, null);

        ((SimpleDraweeView) findViewById(R.id.img_merchant_icon)).setImageURI(bean.data.storeinfo.store_avatar);
        ((TextView) findViewById(R.id.tv_merchant_name)).setText(bean.data.storeinfo.store_name);
        ((TextView) findViewById(R.id.tv_merchant_addr)).setText(bean.data.storeinfo.store_info);
        ((TextView) findViewById(R.id.tv_merchant_desc_info)).setText(bean.data.storeinfo.store_desc);
        // The count label is only set when branches exist; otherwise it keeps whatever text the
        // layout gives it.
        if (bean.data.storeinfo.store_branch!=null){
            ((TextView) findViewById(R.id.tv_merchant_num)).setText("共"+bean.data.storeinfo.store_branch.size()+ "家");
        }
        // Clear and addAll keep the list object the adapter holds; with no branches the list
        // simply ends up empty.
        list.clear();
        if (bean.data.storeinfo.store_branch != null)
            list.addAll(bean.data.storeinfo.store_branch);
        adapter.notifyDataSetChanged();

        // A store may have no tags.
        if (bean.data.storeinfo.store_tag != null) {
            setHotData(bean);
        }
    }

    private void setHotData(final MerchantResultBean bean) {
        // The array is sized to the tag count; the caller only gets here when store_tag is
        // non-null. For example, three tags give three labels.
        final TextView[] mTvs = new TextView[bean.data.storeinfo.store_tag.size()];
        for (int i = 0; i < bean.data.storeinfo.store_tag.size(); i++) {
            TextView mTv = new TextView(this);
            // Padding is in pixels, while setTextSize(13) is in scaled pixels (sp).
            mTv.setPadding(10,5,10,5);
            mTv.setTextSize(13);
            mTv.setTextColor(getResources().getColor(R.color.red));
            mTv.setGravity(Gravity.CENTER);
            mTvs[i] = mTv;
            mTvs[i].setText(bean.data.storeinfo.store_tag.get(i).text);

            mTvs[i].setBackgroundResource(R.drawable.red_corner_bg);
            // id_flowlayout wraps labels onto new rows when a row is full, so no layout parameters
            // are set here.
            id_flowlayout.addView(mTvs[i]);

        }

    }
}
