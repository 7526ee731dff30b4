/*
 * Shows one check-in activity passed in the "item" extra: a header filled from that item, a
 * join-or-check-in button, and three pager tabs for the description, the check-in log and the
 * member list. The description page is built once from the item. The other two pages are rebuilt
 * from each answer to request 6032, which runs on start and on every pull-to-refresh. The button
 * opens DakaPublicUI when the item marks the user as joined; otherwise it asks for confirmation
 * and sends request 7009 through joinDaka, routing to login first when no login flag is stored.
 * fragmentItems is the one list that the loader fills and that each new MyPagerAdapter reads.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.DaKaJoinAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaDetailBean;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaDetailResultBean;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaItemBean;
import com.quasavio.humancapital.widget.ConfirmCommonDialog;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.BaseSP;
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

public class DaKaDetailUI extends BaseUI {

    private DaKaItemBean item;
    private List<DaKaDetailBean> list;
    private DakaIntroduceFM dakaIntroduceFM;
    private DakaListInfoFM dakaListInfoFM;
    private DakaJoinPersonFM dakaJoinPersonFM;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_list_content;
    private DaKaJoinAdapter adapter;
    private GoodDetailUI.MyPagerAdapter myPagerAdapter;
    /**
     * Tab titles, in the same order as the fragments added to fragmentItems: description, check-in
     * log, members. getPageTitle indexes this by position, so reordering one means reordering the
     * other.
     */
    String stateTitle[] = {
            "简介",
            "打卡记录",
            "成员"
    };
    /**
     * Handed to each MyPagerAdapter by reference rather than copied, so the clear-and-refill in
     * getData also changes what an earlier adapter would read. A fresh adapter is attached right
     * after each refill.
     */
    private ArrayList<Fragment> fragmentItems = new ArrayList<Fragment>();
    /**
     * Read when the activity is constructed, and again when joining, so that a login made through
     * the join dialog counts. A null user only leaves user_id out of the requests.
     */
    private User user = new Select().from(User.class).executeSingle();

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_daka_detail);
        getTitleView().setContent("活动详情");
        // Must be present, because item fields are read below and in initView with no null check;
        // opening this screen without the "item" extra fails here in onCreateBase.
        item = getIntent().getParcelableExtra("item");
        findViewById(R.id.tv_join_daka).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // The branch follows the button label, which initView sets once from item.is_join.
                // A value of "1" gives 打卡 and opens the publish screen with the same item;
                // anything else gives 加入.
                if (tv.getText().equals("打卡")) {
                    //打卡
                    Intent intent = new Intent(DaKaDetailUI.this,DakaPublicUI.class);
                    intent.putExtra("item",item);
                    startActivity(intent);
                } else {
                    //加入
                    ConfirmCommonDialog dialog = ConfirmCommonDialog.newInstance("加入活动",
                            "打卡必须加入当前活动,确认加入？","取消","加入");
                    dialog.setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joining needs a login. Without the stored flag the user is sent to
                            // the login route instead and can confirm again afterwards, when
                            // joinDaka rereads the user row.
                            if (BaseSP.getInstance().getBoolean("login", false)){
                                joinDaka();
                            }
                            else {
                                ARouter.getInstance().build("/login/login").navigation();
                            }
                        }
                    });
                    dialog.setMargin(60).setOutCancel(false);
                    dialog.show(getSupportFragmentManager());
                }
            }
        });
        // Created before getData so that both the success and the failure path can put it first in
        // the pager. It depends only on the passed item and is kept across refreshes.
        dakaIntroduceFM = DakaIntroduceFM.newInstance(item.activity_content);
        initView();
        getData("");
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mTabLayout = (TabLayout) findViewById(R.id.tablayoutItem);
        mViewPager = (ViewPager) findViewById(R.id.detail_viewpager);
        ((SimpleDraweeView) findViewById(R.id.img_daka_iconnew)).setImageURI(item.activity_pic);
        ((TextView) findViewById(R.id.tv_num_zuji)).setText(item.activity_title);
        ((TextView) findViewById(R.id.tv_num_join)).setText(item.person_num+"人加入");
        ((TextView) findViewById(R.id.tv_num_daka)).setText("成员  "+item.person_num+" >  |  活力值 "+item.person_num+"  > ");
        // Only the exact string "1" counts as joined; null or any other value shows the join
        // label.
        if ("1".equals(item.is_join)){
            ((TextView) findViewById(R.id.tv_join_daka)).setText("打卡");
        }
        else {
            ((TextView) findViewById(R.id.tv_join_daka)).setText("加入");
        }
        ((TextView) findViewById(R.id.tv_num_content)).setText(item.activity_content);
        initFresh();
    }

    /**
     * Pull-to-refresh reruns the 6032 load. Load-more is switched off, so refresh is the only
     * request this layout ever triggers.
     */
    private void initFresh() {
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
     * Ends both indicators. Each request callback calls it, so the spinner stops whether the
     * answer succeeds, fails or is dropped early.
     */
    private void stopFresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Sends request 7009 with the activity id and, when a user row exists, its user id; a missing
     * value leaves its key out rather than sending it empty. A "1" result shows the server's msg
     * whatever the inner code is, while any other result or a failed call shows a fixed failure
     * text.
     */
    public void joinDaka(){
        JSONObject m_jData = new JSONObject();
        user = new Select().from(User.class).executeSingle();
        try {
            showLoding();
            if (item!=null){
                m_jData.put("activity_id", item.activity_id);
            }
            if (user!=null){
                m_jData.put("user_id",user.getUserid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().write(this,7009,m_jData,new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if ("1".equals(jsonObject.optString("result"))){
                    JSONObject json = jsonObject.optJSONObject("data");
                    if ("1".equals(json.optString("code"))){
                        alert(json.optString("msg"));
                    }
                    else {
                        alert(json.optString("msg"));
                    }
                }
                else {
                    alert("加入活动失败");
                }
            }

            @Override
            public void onFail() {
                alert("加入活动失败");
            }
        });
    }

    /**
     * Loads the detail with request 6032, keyed by activity id plus the user id when one is known.
     * A positive result is parsed with Gson, and a missing body, data or logList stops there and
     * leaves the current pages. Otherwise new log and member fragments replace the old ones, and a
     * new adapter is attached.
     */
    private void getData(String type) {
        JSONObject m_jData = new JSONObject();
        try {
            m_jData.put("activity_id", item.activity_id);
            if (user!=null){
                m_jData.put("user_id",user.getUserid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(6032, m_jData, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.d("6032", jsonObject.toString());
                // Stopped before parsing, so the early returns below still end the refresh.
                stopFresh();
                if (jsonObject.optInt("result") > 0) {
                    Gson gson = new Gson();
                    DaKaDetailResultBean result = gson.fromJson(jsonObject.toString(), DaKaDetailResultBean.class);
                    if (result == null) {
                        return;
                    }
                    if (result.data == null){
                        return;
                    }
                    if (result.data.logList == null) {
                        return;
                    }

                    // Only logList is required; userList is passed on as received, null included.
                    dakaListInfoFM = DakaListInfoFM.newInstance(result.data.logList);
                    dakaJoinPersonFM = DakaJoinPersonFM.newInstance(result.data.userList);
                    fragmentItems.clear();
                    fragmentItems.add(dakaIntroduceFM);
                    fragmentItems.add(dakaListInfoFM);
                    fragmentItems.add(dakaJoinPersonFM);
                    MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                    myPagerAdapter.setFragments(fragmentItems);
                    List<String> mTitleList = new ArrayList<>();
                    for (String ti : stateTitle) {
                        mTitleList.add(ti);
                    }
                    myPagerAdapter.setmTitleList(mTitleList);
                    mViewPager.setAdapter(myPagerAdapter);
                    // With three pages, a limit of 3 keeps every page alive once built, so
                    // switching tabs does not recreate them.
                    mViewPager.setOffscreenPageLimit(fragmentItems.size());
                    // Builds the tabs from the adapter's page titles, so the adapter needs its
                    // title list before this call.
                    mTabLayout.setupWithViewPager(mViewPager);
                } else {
                    // A zero, negative or missing result (optInt gives 0 when the key is missing)
                    // shows the server's msg and keeps the current pages.
                    alert(jsonObject.optString("msg"));
                }
            }

            @Override
            public void onFail() {
                // Reuses whatever fragments the last successful answer created, so the pages keep
                // their earlier data. Before any success there are none, and the pager is left empty.
                stopFresh();
                if (dakaListInfoFM == null) {
                    return;
                }
                fragmentItems.clear();
                fragmentItems.add(dakaIntroduceFM);
                fragmentItems.add(dakaListInfoFM);
                fragmentItems.add(dakaJoinPersonFM);
                MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                myPagerAdapter.setFragments(fragmentItems);
                List<String> mTitleList = new ArrayList<>();
                for (String ti : stateTitle) {
                    mTitleList.add(ti);
                }
                myPagerAdapter.setmTitleList(mTitleList);
                mViewPager.setAdapter(myPagerAdapter);
                mViewPager.setOffscreenPageLimit(fragmentItems.size());
                mTabLayout.setupWithViewPager(mViewPager);
            }
        });
    }

    /**
     * Both setFragments and setmTitleList must be called before the adapter is attached. The title
     * list must be at least as long as the fragment list. A replaced adapter removes its pages, so
     * the fragments of a refresh are the ones shown.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> mTitleList;

        public void setmTitleList(List<String> mTitleList) {
            this.mTitleList = mTitleList;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        private List<Fragment> mFragmentList;

        public void setFragments(ArrayList<Fragment> fragments) {
            mFragmentList = fragments;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the stored instance for the position; because the list is shared, this is
            // whatever getData last put there.
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position i maps to stateTitle[i], and both lists have entries for positions 0 to 2.
            return mTitleList.get(position);
        }

    }
}
