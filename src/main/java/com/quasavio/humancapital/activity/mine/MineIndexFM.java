/*
 * Builds the "mine" profile tab of the main screen: it inflates the layout, sends every tappable
 * row through one click handler to ARouter routes or activities, and switches the header between
 * logged-in and logged-out views. It works on a cached User record read from the ActiveAndroid
 * table. onStart reloads that record, redraws the header and, when a user exists, fires request
 * 3063. The reply to that request fills the order badges, balance, points and team counts, then
 * copies store and level data back into the User and saves it. initUserInfo, hexiaoView and
 * getMoney all find their views through mBaseView, so they depend on onCreateBase having set it.
 */
package com.quasavio.humancapital.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.MainUI;
import com.quasavio.humancapital.util.Util;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.BaseSP;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.core.ImageFrame.BaseImage;
import com.hzh.frame.ui.fragment.BaseFM;
import com.hzh.frame.util.StatusBarUtil;
import com.hzh.frame.widget.xtitleview.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile fragment that keeps the shared user field and the badge views, which getMoney reads and
 * writes when its response arrives.
 */
public class MineIndexFM extends BaseFM implements View.OnClickListener {

    /**
     * Avatar view: onClick opens the account page from it, and initUserInfo and onStart load the
     * user's head image into it.
     */
    private SimpleDraweeView iv_headiamge;

    private View mBaseView;
    /**
     * Runs at construction and takes the first User row, or null when the table is empty; onStart
     * replaces it and the write-off status case queries again when it is null.
     */
    private User user = new Select().from(User.class).executeSingle();
    /**
     * The five badges show order counts from request 3063; getMoney makes a badge visible only
     * when its count is above zero.
     */
    private TextView notpayBadge;
    private TextView payBadge;
    private TextView receivedBadge;
    private TextView myorderBadge;
    private TextView refundBadge;
    @Override
    protected void onCreateBase() {
        // The layout must be inflated first, because every lookup below and in the other methods
        // goes through mBaseView.
        mBaseView = setContentView(R.layout.fm_mine_index);

        TitleView titleView = (TitleView) mBaseView.findViewById(R.id.title);
        // A status-bar-height view is inserted at index 0 of the TitleView so the title content
        // sits below the system status bar.
        View view = StatusBarUtil.createStatusBarView(getActivity(), 0);
        titleView.addView(view,0);

        // The title's right button opens the settings page.
        mBaseView.findViewById(R.id.comn_title_right).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/mine/MineSetUI").navigation();
                    }
                }
        );

        notpayBadge = (TextView) mBaseView.findViewById(R.id.notpayBadge);
        payBadge = (TextView) mBaseView.findViewById(R.id.payBadge);
        receivedBadge = (TextView) mBaseView.findViewById(R.id.receivedBadge);
        myorderBadge = (TextView) mBaseView.findViewById(R.id.myorderBadge);
        refundBadge = (TextView) mBaseView.findViewById(R.id.refundBadge);



        // getBadgeDrawable builds a new drawable on each call, so each badge gets its own
        // background instance.
        notpayBadge.setBackgroundDrawable(getBadgeDrawable(getContext()));
        payBadge.setBackgroundDrawable(getBadgeDrawable(getContext()));
        receivedBadge.setBackgroundDrawable(getBadgeDrawable(getContext()));
        myorderBadge.setBackgroundDrawable(getBadgeDrawable(getContext()));
        refundBadge.setBackgroundDrawable(getBadgeDrawable(getContext()));
        iv_headiamge = (SimpleDraweeView) mBaseView.findViewById(R.id.iv_headimage);

        // Every row below uses this fragment as its listener, and onClick tells the rows apart by
        // view id.
        iv_headiamge.setOnClickListener(this);
        mBaseView.findViewById(R.id.item_wdjf_btn).setOnClickListener(this);
        mBaseView.findViewById(R.id.head).setOnClickListener(this);
        mBaseView.findViewById(R.id.notpay).setOnClickListener(this);
        mBaseView.findViewById(R.id.pay).setOnClickListener(this);
        mBaseView.findViewById(R.id.received).setOnClickListener(this);
        mBaseView.findViewById(R.id.waitAssess).setOnClickListener(this);
        mBaseView.findViewById(R.id.refund).setOnClickListener(this);
        mBaseView.findViewById(R.id.myorder).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_ljsy_btn).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_yqhy).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_sqrzsc).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_address).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_wdtd_btn).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_upd_password).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_about_mine).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_jfdhjl_btn).setOnClickListener(this);
        mBaseView.findViewById(R.id.itemIntegraTransfer).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_hexiao).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_hexiao_qingkuang).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_price_goods).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_user_private).setOnClickListener(this);
        mBaseView.findViewById(R.id.item_user_control).setOnClickListener(this);

        // The layout_zhichang block is hidden before the user data is drawn.
        zichangshow();

        // This first draw uses the user read at construction; onStart draws again with a fresh
        // read.
        initUserInfo();

    }

    /**
     * 初始化用户数据
     */
    public void initUserInfo() {
        // When Util reports a logged-in user, the nickname, ID line and avatar are shown and the
        // write-off rows follow the seller check; otherwise they are hidden.
        if (Util.IfUserLoginState(user)) {

            TextView nice = (TextView) mBaseView.findViewById(R.id.nice);
            nice.setText(user.getUsername());

            mBaseView.findViewById(R.id.noLogin).setVisibility(View.GONE);
            mBaseView.findViewById(R.id.yesLogin).setVisibility(View.VISIBLE);
            mBaseView.findViewById(R.id.myId).setVisibility(View.VISIBLE);
            ((TextView) mBaseView.findViewById(R.id.myId)).setText("我的ID:" + user.getUserid());
            mBaseView.findViewById(R.id.myInviterId).setVisibility(View.VISIBLE);
            // Loads the avatar from the user's head URL and falls back to the default face mipmap
            // if loading fails.
            BaseImage.getInstance().loadSetErrorImage(user.getHead(), iv_headiamge, R.mipmap.base_image_face);

            //核销申请 状态初始化
            hexiaoView(Util.IfUserSeller(user));

        } else {
            //核销申请 查看情况 状态初始化
            hexiaoView(false);


            // Logged-out state: both ID lines are also cleared so text from an earlier user is not
            // left behind.
            mBaseView.findViewById(R.id.noLogin).setVisibility(View.VISIBLE);
            mBaseView.findViewById(R.id.yesLogin).setVisibility(View.GONE);
            mBaseView.findViewById(R.id.myId).setVisibility(View.GONE);
            mBaseView.findViewById(R.id.myInviterId).setVisibility(View.GONE);
            ((TextView) mBaseView.findViewById(R.id.myId)).setText("");
            ((TextView) mBaseView.findViewById(R.id.myInviterId)).setText("");

        }
    }

    /**
     * 核销申请 查看情况 状态初始化
     */
    private void hexiaoView(boolean flag) {
        // Each write-off row is switched together with its divider line, so no divider is left
        // showing without its row.
        if (flag) {
            mBaseView.findViewById(R.id.item_hexiao_line).setVisibility(View.VISIBLE);
            mBaseView.findViewById(R.id.item_hexiao).setVisibility(View.VISIBLE);
            mBaseView.findViewById(R.id.item_hexiao_qingkuang_line).setVisibility(View.VISIBLE);
            mBaseView.findViewById(R.id.item_hexiao_qingkuang).setVisibility(View.VISIBLE);

        } else {

            mBaseView.findViewById(R.id.item_hexiao_line).setVisibility(View.GONE);
            mBaseView.findViewById(R.id.item_hexiao).setVisibility(View.GONE);
            mBaseView.findViewById(R.id.item_hexiao_qingkuang_line).setVisibility(View.GONE);
            mBaseView.findViewById(R.id.item_hexiao_qingkuang).setVisibility(View.GONE);
        }
    }

    /**
     * Hides layout_zhichang unconditionally; nothing else in this fragment shows it again.
     */
    private void zichangshow() {
        mBaseView.findViewById(R.id.layout_zhichang).setVisibility(View.GONE);
    }

    /**
     * The fragment provides its own TitleView in the layout, so it returns false here.
     */
    @Override
    public boolean setTitleIsShow() {
        return false;
    }

    @Override
    public void onClick(View v) {

        // A single Bundle is built per click and filled only by the cases that need extras; routes
        // like HeXiaoScanUI and CutPriceListUI get it empty.
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.iv_headimage: {
                //点击用户头像 之后跳转到个人账户页面展示具体信息
                ARouter.getInstance().build("/mine/MineCoreUI").navigation();

                break;
            }
            case R.id.head: {
                ARouter.getInstance().build("/mine/MineCoreUI").navigation();
                break;
            }
            // Every order entry opens MineOrderUI and differs only in order_status: 10, 20, 30,
            // 40, 100, or 0 for the full order list.
            case R.id.notpay: {  //待付款
                b.putInt("order_status", 10);
                ARouter.getInstance().build("/mine/MineOrderUI").with(b).navigation();
                break;
            }
            case R.id.pay: {  //待发货
                b.putInt("order_status", 20);
                ARouter.getInstance().build("/mine/MineOrderUI").with(b).navigation();
                break;
            }
            case R.id.received: {  //待收货
                b.putInt("order_status", 30);
                ARouter.getInstance().build("/mine/MineOrderUI").with(b).navigation();
                break;
            }
            case R.id.waitAssess: { //待评价
                b.putInt("order_status", 40);
                ARouter.getInstance().build("/mine/MineOrderUI").with(b).navigation();
                break;
            }
            case R.id.refund: { //退款
                b.putInt("order_status", 100);
                ARouter.getInstance().build("/mine/MineOrderUI").with(b).navigation();
                break;
            }
            case R.id.myorder: {  //我的订单
                b.putInt("order_status", 0);
                ARouter.getInstance().build("/mine/MineOrderUI").with(b).navigation();
                break;
            }
            // Points page: passes port 3066 and type "integral", plus the amount copied from the
            // on-screen value that getMoney last wrote, so before a reply arrives it carries
            // whatever the layout holds.
            case R.id.item_wdjf_btn: {
                b.putString("title", "我的积分");
                b.putInt("port", 3066);
                b.putString("type", "integral");
                b.putString("money", ((TextView) mBaseView.findViewById(R.id.item_wdjf_value)).getText().toString().trim());
                b.putInt("icon", R.mipmap.ui_mine_wdjf);
                ARouter.getInstance().build("/mine/MineBalanceRUI").with(b).navigation();
                break;
            }
            // Balance page: same route and port 3066 as the points page, with type "balance", the
            // same icon and the amount taken from item_lisy_value.
            case R.id.item_ljsy_btn: {
                b.putString("title", "我的余额");
                b.putInt("port", 3066);
                b.putString("type", "balance");
                b.putInt("icon", R.mipmap.ui_mine_wdjf);
                b.putString("money", ((TextView) mBaseView.findViewById(R.id.item_lisy_value)).getText().toString().trim());
                ARouter.getInstance().build("/mine/MineBalanceRUI").with(b).navigation();
                break;
            }
            case R.id.item_jfdhjl_btn: {
                ARouter.getInstance().build("/mine/MineExchangeUI").navigation();
                break;
            }
            // Team page uses port 3067 and passes the member count text that getMoney put into
            // item_wdtd_value.
            case R.id.item_wdtd_btn: {
                b.putString("title", "我的团队");
                b.putInt("port", 3067);
                b.putString("person", ((TextView) mBaseView.findViewById(R.id.item_wdtd_value)).getText().toString().trim());
                b.putInt("icon", R.mipmap.ui_mine_wdtd);
                ARouter.getInstance().build("/mine/MineTeamLUI").with(b).navigation();
                break;
            }


            case R.id.item_yqhy: {
                //分享注册地址
                ARouter.getInstance().build("/user/UserDownloadUrlUI").navigation();
                break;
            }
            case R.id.item_address: {
                //收货地址
                ARouter.getInstance().build("/store/StoreAddressManageLUI").navigation();
                break;
            }
            // Store application: with no store id a new application starts; otherwise
            // getStoreState picks the result page. For example, state 1 opens the pending page
            // with its wait message, and -1 opens the failure page.
            case R.id.item_sqrzsc: {
                //申请入住市场
                //检查登陆状态
                if (Util.IfUserLoginState(user)) {
                    if (Util.isEmpty(user.getStoreId())) {
                        //申请新建店铺
                        ARouter.getInstance().build("/store/StoreSaleUI").navigation();
                    } else {
                        // States 0, 2 and 3 all open the same "opened" success page; any other
                        // value, for example 4, does nothing on click.
                        switch (user.getStoreState()) {
                            case -1: //失败
                                //进入店铺审核失败页面
                                ARouter.getInstance().build("/store/StoreSaleFailUI").withString("titleText", "审核失败").withString("titleContext", "审核失败").withString("msg", "").navigation();
                                break;
                            case 0:
                                ARouter.getInstance().build("/store/StoreSaleSuccessUI").withString("titleText", "审核成功").withString("titleContext", "店铺已开通").navigation();
                                break;
                            case 1://待审核
                                ARouter.getInstance().build("/store/StoreSaleSuccessUI").withString("titleText", "等待审核").withString("titleContext", "上传成功等待审核").withString("msg", "请耐心等待,我们客服MM会在1-3个工作日审核!").navigation();
                                break;
                            case 2:
                                ARouter.getInstance().build("/store/StoreSaleSuccessUI").withString("titleText", "审核成功").withString("titleContext", "店铺已开通").navigation();

                                break;
                            case 3:
                                ARouter.getInstance().build("/store/StoreSaleSuccessUI").withString("titleText", "审核成功").withString("titleContext", "店铺已开通").navigation();
                                break;
                            default:
                                break;

                        }
                    }
                } else {
                    // Users who fail the login check are sent to the login route instead.
                    ARouter.getInstance().build("/login/login").navigation();
                }
                break;
            }
            case R.id.item_upd_password: {//修改密码
                ARouter.getInstance().build("/login/ResetPassword").withString("common_title", "修改密码").navigation();
                break;
            }
            case R.id.item_about_mine: {//关于我们
                startActivity(new Intent(getActivity(), MineAboutUsUI.class));
                break;
            }
            case R.id.itemIntegraTransfer: {//积分转让
                // This check reads the "login" flag in BaseSP, not the cached User record that the
                // store application case checks.
                if (BaseSP.getInstance().getBoolean("login", false)) {
                    startActivity(new Intent(getActivity(), IntegralTransferUI.class));
                } else {
                    ARouter.getInstance().build("/login/login").navigation();
                }

                break;
            }
            case R.id.item_hexiao: {//核销申请

                ARouter.getInstance().build("/jianqu/HeXiaoScanUI").with(b).navigation();
                break;
            }
            case R.id.item_hexiao_qingkuang://核销情况 先判断是不是公司或者总店
            {

                // The user field can be null when no row existed at construction or in onStart, so
                // the table is queried again here.
                if (user == null) {
                    user = new Select().from(User.class).executeSingle();

                }
                b.putString("store_id", user.getStoreId());
                // Headquarters users go to the head-store write-off list and everyone else to the
                // branch list; both receive store_id.
                if (Util.IfUserHeadquarters(user)) {
                    ARouter.getInstance().build("/jianqu/HeXiaoListZongDianUI").with(b).navigation();
                } else {

                    ARouter.getInstance().build("/jianqu/HeXiaoListFengDianUI").with(b).navigation();
                }


                break;
            }

            case R.id.item_price_goods://砍价活动
            {
                if (BaseSP.getInstance().getBoolean("login", false)) {
                    ARouter.getInstance().build("/jianqu/CutPriceListUI").with(b).navigation();
                } else {
                    ARouter.getInstance().build("/login/login").navigation();
                }

                break;
            }

            case R.id.item_user_private://用户隐私
            {
                // Privacy and user agreement share the UserPrivateUI route, told apart by type "0"
                // or "1".
                b.putString("type", "0");
                ARouter.getInstance().build("/jianqu/UserPrivateUI").with(b).navigation();
                break;
            }

            case R.id.item_user_control://用户协议
            {
                b.putString("type", "1");
                ARouter.getInstance().build("/jianqu/UserPrivateUI").with(b).navigation();
                break;
            }

            default:
                break;
        }

    }


    /**
     * Sends user_id as request 3063 and, on success, refreshes badges, balance, points and team
     * count, then copies profile and store fields into the User row and saves it.
     */
    private void getMoney() {
        JSONObject b = new JSONObject();
        try {
            // Uses the user field directly; onStart calls this method only after checking that
            // user is not null.
            b.put("user_id", user.getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(3063, b, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject resultObj) {
                String rs = resultObj.optString("result");
                // Expected reply shape: result "1", then data.code 1, then the fields in
                // data.data; any other reply leaves the screen and the stored user unchanged.
                if ("1".equals(rs)) {


                    JSONObject object = resultObj.optJSONObject("data");
                    if (1 == object.optInt("code")) {


                        // Each count uses optInt, so a missing key counts as 0. For example,
                        // waitPay 3 shows the badge with "3", and waitPay 0 hides the badge and
                        // clears its text.
                        JSONObject data = object.optJSONObject("data");

                        //订单数量刷新获取
                        if (data.optInt("waitPay") > 0) {
                            notpayBadge.setVisibility(View.VISIBLE);
                            notpayBadge.setText(data.optString("waitPay"));
                        } else {
                            notpayBadge.setVisibility(View.GONE);
                            notpayBadge.setText("");
                        }
                        if (data.optInt("waitShip") > 0) {
                            payBadge.setVisibility(View.VISIBLE);
                            payBadge.setText(data.optString("waitShip"));
                        } else {
                            payBadge.setVisibility(View.GONE);
                            payBadge.setText("");
                        }
                        if (data.optInt("waitConfirm") > 0) {
                            receivedBadge.setVisibility(View.VISIBLE);
                            receivedBadge.setText(data.optString("waitConfirm"));
                        } else {
                            receivedBadge.setVisibility(View.GONE);
                            receivedBadge.setText("");
                        }

                        if (data.optInt("waitEvaluate") > 0) {
                            // The waitEvaluate count is drawn on myorderBadge.
                            myorderBadge.setVisibility(View.VISIBLE);
                            myorderBadge.setText(data.optString("waitEvaluate"));
                        } else {
                            myorderBadge.setVisibility(View.GONE);
                            myorderBadge.setText("");
                        }

                        if (data.optInt("refundNo") > 0) {
                            refundBadge.setVisibility(View.VISIBLE);
                            refundBadge.setText(data.optString("refundNo"));
                        } else {
                            refundBadge.setVisibility(View.GONE);
                            refundBadge.setText("");
                        }

                        JSONObject moneyData = data.optJSONObject("money");
                        ((TextView) mBaseView.findViewById(R.id.item_lisy_value)).setText(data.optString("availableBalance"));
                        ((TextView) mBaseView.findViewById(R.id.item_wdjf_value)).setText(data.optString("integral"));
                        ((TextView) mBaseView.findViewById(R.id.item_wdtd_value)).setText(data.optString("inviterSize"));

                        // Copies server values into the cached User before saving, so later Select
                        // reads in onStart and onClick see the new store id, store state and
                        // level.
                        user.setBalnace(data.optString("availableBalance"));
                        user.setLevel_name(data.optString("level_name"));
                        user.setStoreId(data.optString("store_id"));
                        // A missing store_status is stored as 0, which the store cases treat as an
                        // opened store.
                        user.setStoreState(data.optInt("store_status",0));
                        user.setInviterId(data.optString("inviter_id"));
                        user.setUserLevel(data.optInt("level"));
                        user.setCorporate(data.optDouble("corporate"));
                        // The regional flag is a boolean in the reply and is stored as 1 or 0; a
                        // missing key counts as false and gives 0.
                        if(data.optBoolean("regional",false))
                        {
                            user.setRegional(1);
                        }else{
                            user.setRegional(0);
                        }

                        // Saves the updated User row through ActiveAndroid; the level text and
                        // inviter line below are then read back from this object.
                        user.save();

                        ((TextView) mBaseView.findViewById(R.id.level)).setText(user.getLevel_name());
                        // The inviter line is shown only when an inviter id exists.
                        if (Util.isEmpty(user.getInviterId())) {
                            //没有推荐人隐藏ID
                            mBaseView.findViewById(R.id.myInviterId).setVisibility(View.GONE);
                            ((TextView) mBaseView.findViewById(R.id.myInviterId)).setText("");
                        } else {
                            // With an inviter id present, the inviter line is shown with its
                            // prefix.
                            mBaseView.findViewById(R.id.myInviterId).setVisibility(View.VISIBLE);
                            ((TextView) mBaseView.findViewById(R.id.myInviterId)).setText("推荐人ID:" + user.getInviterId());
                        }

                        ((TextView) mBaseView.findViewById(R.id.nice)).setText(user.getUsername());
                        // The store application row is hidden when there is no store id and for
                        // states -1 to 3; any other state leaves its visibility unchanged.
                        if (Util.isEmpty(user.getStoreId())) {
                            mBaseView.findViewById(R.id.item_sqrzsc).setVisibility(View.GONE);
                        } else {
                            switch (user.getStoreState()) {
                                case -1: //失败
                                    mBaseView.findViewById(R.id.item_sqrzsc).setVisibility(View.GONE);
                                    break;
                                case 0:
                                    mBaseView.findViewById(R.id.item_sqrzsc).setVisibility(View.GONE);

                                    break;
                                case 1://待审核
                                    mBaseView.findViewById(R.id.item_sqrzsc).setVisibility(View.GONE);
                                    break;
                                case 2:
                                    mBaseView.findViewById(R.id.item_sqrzsc).setVisibility(View.GONE);

                                    break;
                                case 3:
                                    mBaseView.findViewById(R.id.item_sqrzsc).setVisibility(View.GONE);
                                    break;
                                default:
                                    break;

                            }
                        }

                    }

                }

            }


        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reads the User row again on every start, so a login or logout made on another screen
        // shows here when the tab returns.
        user = new Select().from(User.class).executeSingle();
        initUserInfo();
        // Avatar loading and the 3063 refresh run only when a User row exists; the logged-out
        // header was already drawn by initUserInfo.
        if (user != null) {
            if (mBaseView != null) {
                // Looks up the avatar by id again and loads it without an error image; the second
                // load below uses the same URL with the default-face fallback.
                BaseImage.getInstance().load(user.getHead(), (com.facebook.drawee.view.SimpleDraweeView) mBaseView.findViewById(R.id.iv_headimage));
            }
            //每次刷新需要 请求数目接口

            getMoney();

            BaseImage.getInstance().loadSetErrorImage(user.getHead(), iv_headiamge, R.mipmap.base_image_face);
        }


        ((MainUI) getActivity()).showGuide();

    }

    /**
     * Builds a badge background: a rounded rectangle filled with the application color, with a
     * white outline and a corner radius taken from badge_corner_radius.
     */
    public GradientDrawable getBadgeDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(
                context.getResources().getDimensionPixelSize(R.dimen.badge_corner_radius));
        drawable.setColor(ContextCompat.getColor(context, R.color.application_color));
        // The width passed to setStroke is in pixels, so the 2-pixel outline gets thinner on
        // denser screens.
        drawable.setStroke(2, ContextCompat.getColor(context, R.color.white));
        return drawable;
    }
}
