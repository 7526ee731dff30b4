/*
 * Runs the app's main screen: a three-page ViewPager (shop home, cart, mine) kept in step with a
 * bottom navigation bar, plus a set of startup tasks. onCreateBase wires the pager and navigation
 * listeners, runs init and the upgrade check, registers a balance-refresh broadcast receiver and,
 * after a 2-second delay, asks for runtime permissions. curFragmentId holds the chosen page so
 * that onNewIntent and onResume can bring it back. The cart tab badge is reloaded from the server
 * in onStart, and updateShake shows a shake button either at once or after a Timer countdown.
 * onDestroy unregisters the receiver and stops both timers.
 */
package com.quasavio.humancapital.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.quasavio.comn.model.AdLocal;
import com.quasavio.comn.model.MapUtil;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.cart.CartRFM;
import com.quasavio.humancapital.activity.comn.popup.PopupSVIPRenewUI;
import com.quasavio.humancapital.activity.mine.MineIndexFM;
import com.quasavio.humancapital.activity.store.index.shophomepager.ShopMainPager;
import com.quasavio.humancapital.activity.user.UserNewtaskLUI;
import com.quasavio.humancapital.manager.MapUtilMgr;
import com.quasavio.humancapital.util.Util;
import com.quasavio.humancapital.util.baidu.BaiduLocation;
import com.quasavio.humancapital.util.baidu.BaiduLocationCallBack;
import com.hzh.frame.BaseInitData;
import com.hzh.frame.comn.annotation.ContentView;
import com.hzh.frame.comn.annotation.SelectTable;
import com.hzh.frame.comn.annotation.ViewInject;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.BaseSP;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.hzh.frame.util.AndroidUtil;
import com.hzh.frame.util.DbUtil;
import com.hzh.frame.util.PowerUtil;
import com.hzh.frame.util.StatusBarUtil;
import com.hzh.frame.widget.xdialog.XDialogUpdateAPP;
import com.tencent.qcloud.uikit.common.component.video.util.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * The view fields marked ViewInject and the user field marked SelectTable are never assigned in
 * this class, yet onCreateBase uses them, so BaseUI must fill them in before that call.
 */
@ContentView(R.layout.ui_main)
@Route(path = "/main/MainUI")
public class MainUI extends BaseUI {
    @ViewInject(R.id.viewPager)
    ViewPager mViewPager;
    @ViewInject(R.id.bottomNavigationView)
    BottomNavigationView mBottomNavigationView;
    @ViewInject(R.id.shake)
    FrameLayout shake;
    /**
     * The three page fragments are built once with the activity and handed back by the adapter for
     * positions 0, 1 and 2.
     */
    private ShopMainPager mMainFM = new ShopMainPager();
    private CartRFM mCartRFM = new CartRFM();
    private MineIndexFM mMineFM = new MineIndexFM();
    /**
     * Index of the page to show, from 0 to 2. The intent extra, the page listener and the
     * navigation listener all set it, and onResume applies it again.
     */
    private int curFragmentId = 0;
    /**
     * Stays null unless getUpgrade finds a newer server version. onActivityResult uses it when
     * request code 65281 returns.
     */
    public XDialogUpdateAPP updateAPPDialog;
    private BroadcastReceiver receiver;
    /**
     * Only its badge background colour is set here; the visible count comes from the inflated
     * menu_badge view.
     */
    private QBadgeView mQBadgeView = new QBadgeView(BaseInitData.applicationContext);

    /**
     * timer and recLen run the shake countdown together: updateShake loads recLen from STARTTIME
     * and task takes 1000 off it each second.
     */
    private Timer timer = new Timer();
    private long recLen = 0;
    /**
     * Handle for the delayed permission request, disposed in onDestroy.
     */
    private Disposable powerTimer;

    /**
     * May be null. init, the receiver, onResumeFragments and updBadges each check it before use.
     */
    @SelectTable(table = User.class)
    private User user;
    /**
     * Bound to the tv_msg_count view of the inflated badge on the first showBadgeView call, then
     * reused.
     */
    TextView viewCard;

    @Override
    public boolean setTitleIsShow() {
        return false;
    }


    @Override
    protected void onCreateBase() {
        StatusBarUtil.setTransparentForImageView(this, null);
        // A limit of 3 with only three pages means no page is ever destroyed when the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // The navigation listener moves the pager and the page listener checks the matching menu
        // item, so the two stay in step whichever the user touches.
        mBottomNavigationView.setOnNavigationItemSelectedListener(new MyOnNavigationItemSelectedListener());
        mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        shake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/UserRedAwardUI").navigation();
            }
        });
        init();
        getUpgrade();
        // When the flag is set it is only cleared; when it is unset nothing happens.
        if (BaseSP.getInstance().getBoolean("UserProfitAddMoney", false)) {
            BaseSP.getInstance().put("UserProfitAddMoney", false);
        }
        // The receiver refreshes the balance whenever the updmoney action arrives. The
        // Integer.MAX_VALUE priority puts it first when that action is sent as an ordered
        // broadcast.
        receiver = new ReflashMoney();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.shop7.happy.updmoney");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(receiver, filter);
        // The permission prompt waits 2000 ms and then runs on the main thread, since powerApply
        // may bring up system permission dialogs.
        powerTimer = Flowable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        powerApply();
                        Log.w("timer", "timer");
                    }
                });
        // Defaults to 0, the shop home page, when the extra is missing. Values 0 to 2 match the
        // adapter positions.
        curFragmentId = getIntent().getIntExtra("curFragmentId", 0);
        mViewPager.setCurrentItem(curFragmentId);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent. Without it the original
        // launch extras would be read again.
        setIntent(intent);
        curFragmentId = getIntent().getIntExtra("curFragmentId", 0);
        // The null check guards against this running before the views have been injected.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(curFragmentId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-selects curFragmentId so a page chosen in onNewIntent is shown on return.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(curFragmentId);
        }

    }

    /**
     * Sends the user id with query 1004. When the result is "1", it copies BALANCE, SUM and TODAY
     * into user and saves the row. Only the receiver calls it, after checking user and its id.
     */
    private void getBalance() {
        JSONObject param = new JSONObject();
        try {
            param.put("USERID", user.getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(1004, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    // Any other result leaves user unchanged. getJSONObject throws when data is
                    // absent, and the catch below absorbs that.
                    if ("1".equals(object.optString("result"))) {
                        JSONObject data = object.getJSONObject("data");
                        user.setBalnace(data.optString("BALANCE"));
                        user.setSum(data.optString("SUM"));
                        user.setToday(data.optString("TODAY"));
                        user.save();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * The menu items must be in page order, because position n checks the nth menu item.
         */
        @Override
        public void onPageSelected(int position) {
            curFragmentId = position;
            mBottomNavigationView.getMenu().getItem(position).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    class MyOnNavigationItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Maps each menu id to pager positions 0, 1 and 2 and records that index in
            // curFragmentId.
            switch (item.getItemId()) {
                case R.id.main:
                    curFragmentId = 0;
                    mViewPager.setCurrentItem(0);
                    return true;
                case R.id.car:
                    curFragmentId = 1;
                    mViewPager.setCurrentItem(1);
                    return true;
                case R.id.mine:
                    curFragmentId = 2;
                    mViewPager.setCurrentItem(2);
                    return true;
            }
            // An unknown id still returns true, so the item shows as selected but the page does
            // not change.
            return true;
        }
    }

    private void init() {
        new MapUtilMgr().updData();
        // Opens the renewal popup every time the activity is created while getSvipShow returns 1.
        if (user != null && user.getSvipShow() == 1) {
            Intent n = new Intent(this, PopupSVIPRenewUI.class);
            startActivity(n);
        }
        // Location starts here only if the permission is already held. Otherwise
        // onRequestPermissionsResult starts it once the permission is granted. Both callbacks
        // ignore their result.
        if (PowerUtil.selectApply(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            new BaiduLocation(this, new BaiduLocationCallBack() {
                @Override
                public void success(BDLocation location) {
                }

                @Override
                public void failure(int errCode) {
                }
            });
        }
        // Each asset SQL script runs only when its table is missing, so later launches do not
        // import it again. onRequestPermissionsResult repeats the same check after a grant.
        if (PowerUtil.selectApply(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (!DbUtil.haveTable(getApplicationContext(), "shop7.db", "city")) {
                DbUtil.executeAssetsSQL(getApplicationContext(), "shop7.db", "city.sql");
            }
            if (!DbUtil.haveTable(getApplicationContext(), "shop7.db", "shopping_area")) {
                DbUtil.executeAssetsSQL(getApplicationContext(), "shop7.db", "shopping_area.sql");
            }
        }
    }


    /**
     * Reloads user from the database. The guide overlay appears only if a user exists, the
     * new-task flag is false and the firstAward preference is still true (its default). Tapping
     * either view clears the preference, so the overlay is not shown again.
     */
    public void showGuide() {
        user = new Select().from(User.class).executeSingle();
        if (user != null && !user.isNewtask() && BaseSP.getInstance().getBoolean("firstAward", true)) {

            findViewById(R.id.guide).setVisibility(View.VISIBLE);
            findViewById(R.id.guide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    BaseSP.getInstance().put("firstAward", false);
                }
            });

            // The overlay is stored as the image's tag so the image's click handler can hide it.
            findViewById(R.id.guideImage).setTag(findViewById(R.id.guide));
            findViewById(R.id.guideImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainUI.this, UserNewtaskLUI.class));
                    ((View) (v.getTag())).setVisibility(View.GONE);
                    BaseSP.getInstance().put("firstAward", false);
                }
            });

        }
    }

    /**
     * Reads the taskadid entry, then looks up a record keyed by that id. If the record is missing
     * or its value is not "leftdoen", it checks that the package named by taskapk is installed and
     * saves a record with value "leftdoen" under that id, so later calls skip the work. If the
     * package is absent, getPackageInfo throws, nothing is saved, and the check runs again on the
     * next onResumeFragments.
     */
    public void addMoneyApk() {
        PackageManager manager = getPackageManager();
        try {
            MapUtilMgr mapMgr = new MapUtilMgr();
            MapUtil tAID = mapMgr.get(mapMgr.get("taskadid").getVal());
            if (null == tAID || !"leftdoen".equals(tAID.getVal())) {
                // throws when the task app is not installed
                manager.getPackageInfo(mapMgr.get("taskapk").getVal(), PackageManager.GET_ACTIVITIES);
                AdLocal ad = new AdLocal();
                ad.setAdid(mapMgr.get("taskadid").getVal());
                ad.setOperation("LT_3");
                MapUtil l = new MapUtil();
                l.setItem(ad.getAdid());
                l.setVal("leftdoen");
                mapMgr.save(l);
            }
        } catch (Exception e) {
        }
    }

    public void dayOnClick(View view) {
    }

    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the hint.
     */
    private long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the hint and stores 10000. A press at 11500 is
            // within 2000 ms and sends the task to the background. A press at 12500 would show the
            // hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                alert("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // moveTaskToBack keeps the activity alive in the background instead of finishing
                // it.
                moveTaskToBack(true);
            }
            // Returning true consumes the back key, so the default handling that would finish the
            // activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return mMainFM;
                case 1:
                    return mCartRFM;
                case 2:
                    return mMineFM;
            }
            // Positions above 2 are never asked for, since getCount returns 3.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }


    @Override
    protected void onResumeFragments() {
        // Runs addMoneyApk on every resume once a user is loaded.
        super.onResumeFragments();
        if (user != null) {
            addMoneyApk();
        }
    }

    public void powerApply() {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // When selectApply reports the set as not granted, request code 100 is used, which
        // onRequestPermissionsResult matches. Otherwise the powerApply preference is recorded as
        // true.
        if (!PowerUtil.selectApply(this, permissions)) {
            PowerUtil.apply(this, 100, permissions);
        } else {
            BaseSP.getInstance().put("powerApply", true);
        }
    }

    /**
     * Handles only request code 100 and stores each permission's outcome in preferences keyed by
     * the permission name. A location grant starts location, and a write-storage grant imports the
     * city and shopping_area tables. These are the same steps init skips when the permission is
     * missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (100 == requestCode) {
            // Equal lengths let permissions[i] and grantResults[i] be read together. A cancelled
            // request returns two empty arrays, so the loop records nothing.
            if (permissions.length == grantResults.length) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.i(AndroidUtil.getPackageName() + "--->权限申请:", "授权成功 | " + permissions[i]);
                        BaseSP.getInstance().put(permissions[i], true);
                        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                            new BaiduLocation(this, new BaiduLocationCallBack() {
                                @Override
                                public void success(BDLocation location) {

                                }

                                @Override
                                public void failure(int errCode) {
                                }
                            });
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                            if (!DbUtil.haveTable(getApplicationContext(), "shop7.db", "city")) {
                                DbUtil.executeAssetsSQL(getApplicationContext(), "shop7.db", "city.sql");
                            }
                            if (!DbUtil.haveTable(getApplicationContext(), "shop7.db", "shopping_area")) {
                                DbUtil.executeAssetsSQL(getApplicationContext(), "shop7.db", "shopping_area.sql");
                            }
                        }
                    } else {
                        Log.i(AndroidUtil.getPackageName() + "--->权限申请:", "授权失败 | " + permissions[i]);
                        BaseSP.getInstance().put(permissions[i], false);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 65281 calls openApk, and only when an update
        // dialog has been created.
        if (resultCode == RESULT_OK && requestCode == 65281) {
            if (updateAPPDialog != null) {
                updateAPPDialog.openApk();
            }
        }
    }

    class ReflashMoney extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The user id is checked first because getBalance sends it without checking.
            if (user != null && !Util.isEmpty(user.getUserid())) {
                getBalance();
            }
        }
    }

    /**
     * 升级
     */
    private void getUpgrade() {
        // Sends query 1021 with no parameters. When the result is "1" and the data VERSION is
        // greater than the installed version code, it builds and shows the update dialog with the
        // server's MSG and URL. Example: VERSION 12 against installed 11 shows the dialog, while
        // 11 against 11 does nothing. optInt gives 0 when VERSION is missing, so no dialog appears
        // then.
        BaseHttp.getInstance().query(1021, null, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                if ("1".equals(object.optString("result"))) {
                    JSONObject data = object.optJSONObject("data");
                    if (data.optInt("VERSION") > AndroidUtil.getVersionCode(MainUI.this)) {
                        updateAPPDialog = new XDialogUpdateAPP(MainUI.this)
                                .setFileName("Shop7.apk")//文件名称，结尾为.apk
                                .setMsg(data.optString("MSG"))//提示消息
                                .setAppDownUrl(data.optString("URL"))//下载路径
                                .setUpdataVersionCode("V1.0.2");
                        updateAPPDialog.show();
                    }
                }
            }
        });
    }


    public void updateShake() {
        // Sends query 3024 and acts on shake.state: 0 hides the button, 1 shows it and plays the
        // shake animation, 2 starts the countdown. Any other state leaves the visibility as it
        // was. A non-1 result or code, a JSON error or onFail hides it.
        BaseHttp.getInstance().query(3024, null, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    if (object.getInt("result") == 1) {
                        JSONObject data = object.optJSONObject("data");
                        if (1 == data.optInt("code")) {
                            JSONObject shake = data.optJSONObject("shake");
                            switch (shake.optInt("state")) {
                                case 0:
                                    MainUI.this.shake.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    MainUI.this.shake.setVisibility(View.VISIBLE);
                                    Animation shake1 = AnimationUtils.loadAnimation(MainUI.this, R.anim.t_comn_shake);
                                    MainUI.this.shake.startAnimation(shake1);
                                    break;
                                case 2:
                                    // recLen is in milliseconds, since each tick takes 1000 off.
                                    // Example with STARTTIME 3000: ticks at 1 s, 2 s and 3 s leave
                                    // 2000, 1000 and 0, and the tick at 4 s gives -1000, which
                                    // shows the button. It appears about STARTTIME plus 1000 ms
                                    // after the call.
                                    recLen = shake.optLong("STARTTIME");
                                    // The first run comes after 1000 ms, then one every 1000 ms.
                                    timer.schedule(task, 1000, 1000);
                                    break;
                            }

                        } else {
                            MainUI.this.shake.setVisibility(View.GONE);
                        }
                    } else {
                        MainUI.this.shake.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MainUI.this.shake.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail() {
                MainUI.this.shake.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Timer runs this on its own background thread. runOnUiThread moves the recLen change and the
     * view updates onto the main thread.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    recLen -= 1000;
                    if (recLen < 0) {
                        // Cancelling once the button is shown stops any further ticks.
                        timer.cancel();
                        MainUI.this.shake.setVisibility(View.VISIBLE);
                        Animation shake = AnimationUtils.loadAnimation(MainUI.this, R.anim.t_comn_shake);
                        MainUI.this.shake.startAnimation(shake);
                    }
                }
            });
        }
    };


    /**
     * Sends query 3030 for the user's cart (page 1, limit 9999) and adds up the count of every
     * goods entry across all cart groups. Example: groups with counts [2, 1] and [3] give 6, which
     * calls showBadgeView(1, 6). Index 1 is the cart tab.
     */
    public void updBadges() {
        if (null != user) {
            JSONObject json = new JSONObject();
            try {
                json.put("user_id", user.getUserid());
                json.put("page", 1);
                json.put("limit", 9999);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d("3030", json.toString());
            BaseHttp.getInstance().query(3030, json, new HttpCallBack() {
                @Override
                public void onSuccess(JSONObject object) {
                    LogUtil.d("3030", object.toString());
                    // Starts at 0, so a failed result, a non-1 code or an empty cart hides the
                    // badge.
                    int cartSumGoods = 0;
                    if (1 == object.optInt("result")) {
                        JSONObject data = object.optJSONObject("data");
                        if (1 == data.optInt("code")) {
                            JSONArray goodsCart = data.optJSONArray("goodsCart");
                            if (null != goodsCart && goodsCart.length() > 0) {
                                for (int k = 0; k < goodsCart.length(); k++) {
                                    JSONObject objTemp = goodsCart.optJSONObject(k);
                                    if (objTemp.optJSONArray("goods").length() > 0) {
                                        for (int l = 0; l < objTemp.optJSONArray("goods").length(); l++) {
                                            cartSumGoods += objTemp.optJSONArray("goods").optJSONObject(l).optInt("count");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    LogUtil.d("cartSumGoods---------------->" + cartSumGoods);
                    if (cartSumGoods > 0) {
                        showBadgeView(1, cartSumGoods);
                    } else {
                        hideBadgeView(1);
                    }
                }
            });
        }
    }

    /**
     * The menu_badge view is inflated once into the cart item view and reused by later calls.
     */
    View badge;

    /**
     * Clears both the layout's view_card_num text and the inflated badge, if there is one.
     */
    private void hideBadgeView(int num) {
        findViewById(R.id.view_card_num).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.view_card_num)).setText("");
        if (viewCard != null) {
            viewCard.setText("");
            viewCard.setVisibility(View.GONE);
        }

        // Child 0 of the BottomNavigationView is its menu view, which holds one item view per tab.
        // The num check keeps getChildAt within range.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);
        if (num < bottomNavigationMenuView.getChildCount()) {
            View view = bottomNavigationMenuView.getChildAt(num);
            mQBadgeView.setBadgeBackgroundColor(Color.parseColor("#f47300"));
        }
    }

    private void showBadgeView(int num, int badgeNum) {
        // view_card_num gets the count but stays GONE; the visible number is viewCard inside the
        // inflated badge.
        findViewById(R.id.view_card_num).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.view_card_num)).setText(badgeNum + "");
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);
        if (num < bottomNavigationMenuView.getChildCount()) {
            View view = bottomNavigationMenuView.getChildAt(num);
            mQBadgeView.setBadgeBackgroundColor(Color.parseColor("#f47300"));

            BottomNavigationItemView itemView = (BottomNavigationItemView) view;
            // Inflating only once means repeated calls update the text instead of adding more
            // badge views.
            if (badge == null) {
                badge = LayoutInflater.from(this).inflate(R.layout.menu_badge, bottomNavigationMenuView, false);
                itemView.addView(badge);
            }
            if (viewCard == null) {
                viewCard = (TextView) badge.findViewById(R.id.tv_msg_count);
            }
            viewCard.setText(badgeNum + "");
            viewCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the cart count each time the activity becomes visible.
        updBadges();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver, the delayed permission subscription and the shake Timer set
        // up earlier, so none of them reach this activity after it is destroyed.
        unregisterReceiver(receiver);
        powerTimer.dispose();
        timer.cancel();
    }
}
