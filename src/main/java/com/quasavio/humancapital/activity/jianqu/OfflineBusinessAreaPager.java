/*
 * Fragment that fetches one home-screen section with request 3001, keyed by the class_id it was
 * created with, and lays out what comes back: an image banner, a four-column grid of category
 * entries and a tabbed pager of OfflineBusinessAreaFM pages. loadHead runs when the view is built
 * and on every pull-to-refresh. Its callback walks the returned item groups and hands each one to
 * bindBannerData, bindTabData or initViewPager according to its itemType. Taps on banner slides go
 * through onBindClickContext, which maps a numeric click type to a target screen. Taps on grid
 * entries open GoodListUI with all entry titles and the tapped index.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.gsonBean.ShopMainJsonBean;
import com.quasavio.humancapital.activity.comn.gsonBean.ShopMainJsonBean.ItemInfoListBean;
import com.quasavio.humancapital.activity.comn.gsonBean.ShopMainJsonBean.ItemInfoListBean.ItemContentListBean;
import com.quasavio.humancapital.activity.comn.gsonBean.ShopMainJsonBeanHeadConvert;
import com.quasavio.humancapital.activity.jianqu.adapter.MyPagerAdapter;
import com.quasavio.humancapital.activity.jianqu.adapter.OfflineBusinessListAdapter;
import com.quasavio.humancapital.activity.jianqu.adapter.TabAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.GoodsBean;
import com.quasavio.humancapital.activity.store.StoreGoodsInfoUI;
import com.quasavio.humancapital.activity.store.StoreListRUI;
import com.quasavio.humancapital.activity.store.index.autoscrollviewpager.BGABanner;
import com.quasavio.humancapital.activity.store.supermarket.SKStoreInfoUI;
import com.quasavio.humancapital.activity.store.supermarket.SKStoreListLUI;
import com.quasavio.humancapital.util.Util;
import com.quasavio.humancapital.widget.xwebview.XWebViewAppActivity;
import com.quasavio.login.LoginUI;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.BaseSP;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.fragment.BaseFM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//线下优惠
public class OfflineBusinessAreaPager extends BaseFM implements View.OnClickListener{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private ArrayList<Fragment> fragmentItems = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    /**
     * Current user, read from the local ActiveAndroid table when the fragment object is
     * constructed; onBindClickContext sends its username for click type 3.
     */
    private User user = new Select().from(User.class).executeSingle();

    private OfflineBusinessListAdapter adapter;

    private BGABanner mBGABanner;
    private RecyclerView mRecyccleViewSpecial; // 特色活动
    private RecyclerView mRecyccleViewTab; // tab展示的
   
    private SmartRefreshLayout refreshLayout;
    
    private View baseView;
    
    /**
     * Status values handed to the OfflineBusinessAreaFM pages by position; initViewPager builds no
     * more pages than this array holds, which is three.
     */
    private int[] stateId = {0,1,2};
    
    private  List<GoodsBean> list = new ArrayList<GoodsBean>();

    private ItemInfoListBean bannerData = new ItemInfoListBean();

    private ItemInfoListBean tabData = new ItemInfoListBean();

    private ItemInfoListBean specailGoodData = new ItemInfoListBean();

    private int[] pageInfo = {1,1,20};
    /**
     * Replaced with a new empty list at the start of each loadHead call.
     */
    List<ItemInfoListBean> listItem = null;
    /**
     * Stores orderStatus in the arguments bundle, which loadHead later sends as class_id, so the
     * arguments are in place before the first load.
     */
    public static OfflineBusinessAreaPager  newInstance(int orderStatus){
        OfflineBusinessAreaPager fm_user_gride = new OfflineBusinessAreaPager();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus",orderStatus);
        fm_user_gride.setArguments(bundle);
        return fm_user_gride;
    }

    /**
     * The tapped entry index goes in as currentItem and every entry title as listTitle, so the
     * target screen gets both the full title list and which one was chosen.
     */
    private void goToGoodListActivity(int position,ArrayList<String> listTit){
        Intent intent = new Intent(getActivity(), GoodListUI.class);
        intent.putExtra("currentItem",position);
        intent.putStringArrayListExtra("listTitle",listTit);

        startActivity(intent);

    }

    @Override
    protected void onCreateBase() {
        // Views are looked up before the first loadHead, because its callback binds data into
        // them.
        baseView = setContentView(R.layout.fm_home_offline_business_area);
        mRecyccleViewSpecial  = (RecyclerView) baseView.findViewById(R.id.rv_special);
        mRecyccleViewTab  = (RecyclerView) baseView.findViewById(R.id.rv_tab);
        refreshLayout = (SmartRefreshLayout) baseView.findViewById(R.id.refreshLayout);
        mViewPager = (ViewPager) baseView.findViewById(R.id.viewPagerItem);

        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is enabled, and each refresh repeats the whole header request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHead();
            }
        });

        mTabLayout = (TabLayout) baseView.findViewById(R.id.tablayoutItem);

        mBGABanner = (BGABanner) baseView.findViewById(R.id.banner);
        loadHead();
    }
    @Override
    protected void onCreateAfter() {
            super.onCreateAfter();
    }

    private void bindSepcialGoodData(List<ItemContentListBean> list){
        // The shared list is cleared before copying, so repeated calls replace the featured goods
        // rather than add to them.
        this.list.clear();
        for(int i =0;i<list.size();i++){
            GoodsBean good = new GoodsBean();
            ItemContentListBean itemContentListBean = list.get(i);

            good.buy_sum = itemContentListBean.buy_sum;
            good.goods_id = itemContentListBean.goods_id;
            good.goods_name = itemContentListBean.goods_name;
            good.path = itemContentListBean.path;
            good.goods_inventory = itemContentListBean.goods_inventory;
            good.goods_tag = itemContentListBean.goods_tag;
            good.cost_price = itemContentListBean.cost_price;
            good.special_price = itemContentListBean.special_price;
            good.is_special = itemContentListBean.is_special;
            good.read_sum = itemContentListBean.read_sum;
            good.buy_sum = itemContentListBean.buy_sum;
            good.goods_url = itemContentListBean.goods_url;
            good.goods_icon = itemContentListBean.goods_icon;
            this.list.add(good);
        }
        // A new adapter is built on each call and set on the same RecyclerView, replacing the
        // previous one.
        adapter = new OfflineBusinessListAdapter(this.list);
        adapter.mActivity = getActivity();
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyccleViewSpecial.setAdapter(adapter);
        mRecyccleViewSpecial.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(),GoodDetailUI.class);
                // position indexes this.list, which holds the same goods in the same order as the
                // adapter's data.
                intent.putExtra("good_id",OfflineBusinessAreaPager.this.list.get(position).goods_id);
                startActivity(intent);
            }
        });
        
    }

    private void bindTabData( List<ItemContentListBean> itemContentList){
        // The entries are kept in tabData, so the click listener builds titles from the most
        // recently bound list.
        tabData.itemContentList = itemContentList;

        
        // Four category entries per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyccleViewTab.setLayoutManager(layoutManager);

        TabAdapter tabAdapter = new TabAdapter(tabData.itemContentList);

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Titles are gathered in entry order; for entries A, B and C with B tapped,
                // GoodListUI gets currentItem 1 and listTitle [A, B, C].
                ArrayList<String> listTit = new ArrayList<>();
                for ( ItemContentListBean itemContentListBean: OfflineBusinessAreaPager.this.tabData.itemContentList
                     ) {
                    listTit.add(itemContentListBean.itemTitle);
                }
                goToGoodListActivity(position,listTit);
            }
        });
        mRecyccleViewTab.setAdapter(tabAdapter);

    }


    private void bindBannerData( List<ItemContentListBean> itemContentList){
        // Kept in bannerData so the click delegate can look up clickType, clickUrl and itemTitle
        // by the tapped position.
        bannerData.itemContentList = itemContentList ;

        mBGABanner.setDelegate(new BGABanner.Delegate<View, ItemContentListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, ItemContentListBean model, int position) {
                onBindClickContext(getActivity(),bannerData.itemContentList.get(position).clickType,bannerData.itemContentList.get(position).clickUrl,bannerData.itemContentList.get(position).itemTitle);
            }
        });

        mBGABanner.setAdapter(new BGABanner.Adapter<View, ItemContentListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, ItemContentListBean model, int position) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_fresco_content);
                // Each slide shows its model's imageUrl through Fresco.
                simpleDraweeView.setImageURI(Uri.parse(model.imageUrl));
            }
        });
        mBGABanner.setData(R.layout.homerecycle_top_banner_content,bannerData.itemContentList,null);
    }

    

    // 按点击类型跳转到对应页面
    public void onBindClickContext(Activity activity, String clickType, String clickUrl, String title) {
        // An empty click type does nothing. Otherwise the text is parsed as a decimal integer, and
        // any number without a case below falls through to the empty default.
        if (Util.isEmpty(clickType)) {
            return;
        }
        int type = Integer.parseInt(clickType);
        Intent intent;
        switch (type) {
            // Cases 1, 2, 8, 17 and case 7 when clickUrl is not "3" all open StoreListRUI; they
            // differ in the extra key that carries clickUrl.
            case 1:
                intent = new Intent(activity, StoreListRUI.class);
                intent.putExtra("goodActivity", clickUrl);
                activity.startActivity(intent);
                break;
            case 2:
                intent = new Intent(activity, StoreListRUI.class);
                intent.putExtra("id", clickUrl);
                activity.startActivity(intent);
                break;
            case 3:
                // A stored openPassword counts as being signed in; without one the user is sent to
                // LoginUI and the web page is not opened.
                String password = BaseSP.getInstance().getString("openPassword");
                if (TextUtils.isEmpty(password)) {
                    intent = new Intent(activity, LoginUI.class);
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity, XWebViewAppActivity.class);
                    // The sign-in goes in the body of a form POST, never in the address.
                    intent.putExtra("url", clickUrl);
                    // Both values are percent-encoded, so characters such as & or = inside them
                    // cannot split the form fields.
                    intent.putExtra("postData", "username=" + Uri.encode(user.getUsername()) + "&password=" + Uri.encode(password));
                    if (title != null) {
                        intent.putExtra("title", title);
                    }
                    activity.startActivity(intent);
                }
                break;
            case 4:
                intent = new Intent(activity, SKStoreListLUI.class);
                intent.putExtra("id", clickUrl);
                activity.startActivity(intent);

                break;
            case 5:
                // Cases 5, 10 and 11 navigate by ARouter path and use neither clickUrl nor the
                // passed activity.
                ARouter.getInstance().build("/user/VipIndexLUI").navigation();
                break;
            case 6:
                intent = new Intent(activity, StoreGoodsInfoUI.class);
                intent.putExtra("id", clickUrl);
                activity.startActivity(intent);
                break;
            case 7:
                // A clickUrl of "3" routes to the score exchange screen; any other value is passed
                // on as goodArea.
                if ("3".equals(clickUrl)){
                     ARouter.getInstance().build("/score/StoreExchangeLUI")
                     .navigation();
                } else {
                    intent = new Intent(activity, StoreListRUI.class);
                    intent.putExtra("goodArea", clickUrl);
                    activity.startActivity(intent);
                }
                break;
            case 8:
                intent = new Intent(activity, StoreListRUI.class);
                intent.putExtra("storeId", clickUrl);
                // Unlike cases 1 and 2, this one also passes the number 3005 under httpPort.
                intent.putExtra("httpPort", 3005);
                activity.startActivity(intent);
                break;
            case 9:
                intent = new Intent(activity, SKStoreInfoUI.class);
                intent.putExtra("id", clickUrl);
                activity.startActivity(intent);
                break;
            case 10:
                ARouter.getInstance().build("/user/UserNewtaskLUI").navigation();
                break;
            case 11:
                ARouter.getInstance().build("/singin/SigninShareUI").navigation();
                break;
            case 17:
                intent = new Intent(activity, StoreListRUI.class);
                intent.putExtra("goods_brand_id", clickUrl);
                activity.startActivity(intent);
                break;
            default :

        }
    }
    
    /**
     * Builds one OfflineBusinessAreaFM for each tab entry, up to the length of stateId, so five
     * entries still give three pages. Then each tab gets a custom view built from the entry at the
     * same index.
     */
    private void initViewPager(final List<ItemContentListBean> list ){
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabTextColors(ContextCompat.getColor(getActivity(),R.color.text_c_666666), ContextCompat.getColor(getActivity(),R.color.application_color));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(),R.color.application_color));
        mViewPager.setCurrentItem(0);

        // Cleared first, so a refresh does not add pages on top of the earlier ones.
        fragmentItems.clear();
        for(int i = 0 ;i<list.size() && i<stateId.length;i++){
            fragmentItems.add(OfflineBusinessAreaFM.newInstance(stateId[i]));
        }
        // The child fragment manager places the pages under this fragment.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        myPagerAdapter.setFragments(fragmentItems);

        mViewPager.setAdapter(myPagerAdapter);
        // The offscreen limit equals the entry count, which is at least the page count, so every
        // page stays loaded once created.
        mViewPager.setOffscreenPageLimit(list.size());
        // Linking after the adapter is set creates one tab per page, and the loop below needs
        // those tabs to exist.
        mTabLayout.setupWithViewPager(mViewPager); // TabLayout与ViewPager联动
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // The tab count equals the page count, which never exceeds list.size(), so i is always
            // a valid index into list.
            mTabLayout.getTabAt(i).setCustomView(getTabView(list,i));
        }
    }
   
    /**
     * Inflates a tab view showing the i-th entry's title and icon; i must be a valid index into
     * list.
     */
    public View getTabView(List<ItemContentListBean> list,int i){

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_jianqu_fm_tab,null);
        TextView textView = (TextView) view.findViewById(R.id.txt_title);
        textView.setText(list.get(i).itemTitle);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.img_title);
        imageView.setImageURI(list.get(i).imageUrl);
        return view;
    }
    
    /**
     * class_id comes from the orderStatus argument set in newInstance.
     */
    public void loadHead() {
        listItem = new ArrayList<ItemInfoListBean>();
        JSONObject params = new JSONObject();
        try {
            params.put("class_id", getArguments().getInt("orderStatus"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(3001, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                // The reply can arrive after the fragment has been detached, and the binding code
                // below needs getActivity, which is then null.
                if (!isAdded()) {
                    return;
                }
                if (refreshLayout != null) {
                    // The indicators are stopped before the result checks, so an error reply also
                    // ends the refresh spinner.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                Log.d("3001",object.toString());
                int result = object.optInt("result");
                // A result of zero or less is an error reply; its msg is shown and no section is
                // rebound.
                if (result <= 0) {
                    String msg = object.optString("msg");
                    alert(msg);
                    return;
                }
                Gson gson = new Gson();
                // The reply is parsed again through ShopMainJsonBeanHeadConvert. A code other than
                // "1" is treated as an error even when result was positive.
                ShopMainJsonBean shopMainJsonBean = gson.fromJson(object.toString(),ShopMainJsonBeanHeadConvert.class).toShopMainJsonBean();
                if (shopMainJsonBean == null)
                    return;
                if (!"1".equals(shopMainJsonBean.code)) {
                    alert(shopMainJsonBean.msg);
                    return;
                }
                List<ItemInfoListBean> itemInfos =  shopMainJsonBean.itemInfoList;
                Log.d("3001_after",itemInfos.toString());
                
                // Groups are handled in reply order. Unknown itemType values are skipped, and a
                // section whose group is missing keeps what it last showed.
                for (int i = 0; i < itemInfos.size(); i++) {
                    ItemInfoListBean item = itemInfos.get(i);
                    if ("topBanner".equals(item.itemType)){ // 顶部banner
                        bindBannerData(item.itemContentList);
                    }
                    else if ("ftype".equals(item.itemType)){ // 分类入口
                        bindTabData(item.itemContentList);
                    }else if ("tabs".equals(item.itemType)){ // 分页tab
                        initViewPager(item.itemContentList);
                    }
                }
            }

            @Override
            public void onFail() {
                // A failure only stops the indicators, and the views keep their previous data.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public boolean setTitleIsShow() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }
}
