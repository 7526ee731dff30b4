/*
 * Keeps the signed-in user's session in three places: a login flag and user id in shared
 * preferences, one User row in the local table, and the Tencent IM login. createUser clears the
 * old session, builds and saves a User from the login JSON, sets both preference values and then
 * logs into IM, while clear undoes the local part. The static mUser and mAder caches are shared by
 * all callers. getAder looks up by mUser's id, so it finds nothing until getUser or refresh has
 * loaded a user.
 */
package com.quasavio.comn.tools;

import android.util.Log;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.quasavio.comn.model.Ader;
import com.quasavio.comn.model.User;
import com.hzh.frame.core.BaseSP;
import com.hzh.frame.util.Util;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.json.JSONObject;

/**
 * 用户工具
 */

public class UserTools {

    public final static String TAG = "UserTools --- > ";

    private static UserTools _instance;

    private static User mUser;
    private static Ader mAder;

    /**
     * Creation and return happen inside one lock on the class, so concurrent first calls still get
     * a single instance.
     */
    public static UserTools getInstance() {
        synchronized (UserTools.class) {
            if (_instance == null) {
                _instance = new UserTools();
            }
            return _instance;
        }
    }

    /**
     * 用户是否登录
     */
    public boolean getIsLogin() {
        return BaseSP.getInstance().getBoolean("login", false);
    }

    /**
     * 获取User对象
     */
    public User getUser() {
        synchronized (User.class) {
            if (getIsLogin()) {
                // While logged in, the row is re-read on every call, so saved changes show up at
                // once.
                mUser = new Select().from(User.class).executeSingle();
            }
            // Never returns null: a logged-out caller with nothing cached gets an empty User.
            return mUser == null ? new User() : mUser;
        }
    }

    public Ader getAder() {
        synchronized (Ader.class) {
            // The lookup runs once and the result is kept until clear resets it. It stays null
            // while no user is cached or no row has that user id.
            if (mAder == null && mUser != null) {
                mAder = new Select().from(Ader.class).where("userid=?", mUser.getUserid()).executeSingle();
            }
            return mAder;
        }
    }

    public User createUser(JSONObject loginJSON) {

        // Clearing first leaves only the new user in the table and drops any Ader cached for the
        // previous user.
        clear();

        User user = new User();

        user.setPhone(loginJSON.optString("PHONE"));
        user.setPassword(loginJSON.optString("password"));
        user.setHead(loginJSON.optString("photoUrl"));
        user.setUsername(loginJSON.optString("userName"));
        user.setUserid(loginJSON.optString("id"));
        user.setAlipayAcount(loginJSON.optString("alipay"));
        user.setAlipayName(loginJSON.optString("alipayName"));
        user.setVip(loginJSON.optBoolean("VIP"));
        user.setAder(loginJSON.optBoolean("ADER"));
        user.setRealname(loginJSON.optBoolean("trueName"));
        user.setNewtask(loginJSON.optBoolean("NEWTASK"));
        user.setInviter(loginJSON.optString("INVITER"));
        user.setService(loginJSON.optString("service_user"));
        user.setSvip(loginJSON.optInt("SVIP"));
        // The flag is stored as 1 or 0, and a missing key gives 0. Missing string keys give "" and
        // missing int keys give 0.
        user.setSvipShow(loginJSON.optBoolean("svipShow") ? 1 : 0);
        user.setSvipMoney(loginJSON.optString("svipMoney"));
        user.setBankAccount(loginJSON.optString("back_card"));
        user.setBankAddress(loginJSON.optString("opening_bank_address"));
        user.setBankMasterName(loginJSON.optString("back_card_name"));
        user.setBankName((loginJSON.optString("opening_bank")));
        user.setUserLevel(loginJSON.optInt("level"));
        user.setCorporate(loginJSON.optDouble("corporate"));
        user.setTencentIMSign(loginJSON.optString("tencent_sign"));
        user.setSeller(loginJSON.optString("seller"));
        user.setIsHQ(loginJSON.optString("isHQ"));
        user.setUserRole(loginJSON.optString("userRole"));
        if (loginJSON.optBoolean("regional", false)) {
            user.setRegional(1);
        } else {
            user.setRegional(0);
        }

        // The row is saved before the login flag is set, so getUser can read it as soon as the
        // flag turns true.
        user.save();

        BaseSP.getInstance().put("login", true);
        BaseSP.getInstance().put("userId", user.getUserid());

        //登录腾讯IM
        if (!Util.isEmpty(user.getTencentIMSign())) {
            loginIM(user.getUsername(), user.getTencentIMSign());
        } else {
            Log.w(TAG, "获取腾讯IM签名失败");
        }

        return user;
    }

    public void refresh() {
        // Reloads the cache without checking the login flag.
        mUser = new Select().from(User.class).executeSingle();
    }

    /**
     * 清除用户数据
     */
    public void clear() {
        // Deletes every User row, not only the current one.
        new Delete().from(User.class).execute();
        BaseSP.getInstance().put("login", false);
        BaseSP.getInstance().put("userId", "");
        mUser = null;
        mAder = null;
    }

    public void loginIM(final String userName, final String userSig) {
        //登录腾讯IM，已登录其他账号时先登出
        String userId = TIMManager.getInstance().getLoginUser();
        // An empty login user means no IM session, so login goes ahead directly.
        if (Util.isEmpty(userId)) {
            TIMManager.getInstance().login(userName, userSig, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.w(TAG, "腾讯云IM登录失败 | code:" + i + " | " + s);
                }

                @Override
                public void onSuccess() {
                    Log.w(TAG, "腾讯云IM登录成功");
                }
            });
        } else {
            // When the same user is already signed in, nothing is done.
            if (!userName.equals(userId)) {
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Log.w(TAG, "腾讯云IM登'出'失败 | code:" + i + " | " + s);
                    }

                    @Override
                    public void onSuccess() {
                        // Login runs only after logout succeeds, so the two calls never overlap.
                        // If logout fails, no login is attempted.
                        TIMManager.getInstance().login(userName, userSig, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Log.w(TAG, "腾讯云IM登录失败 | code:" + i + " | " + s);
                            }

                            @Override
                            public void onSuccess() {
                                Log.w(TAG, "腾讯云IM登录成功");
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Uses a callback that only logs the outcome.
     */
    public void logoutIM() {
        logoutIM(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.w(TAG, "腾讯云IM登'出'失败 | code:" + i + " | " + s);
            }

            @Override
            public void onSuccess() {
                Log.w(TAG, "腾讯云IM登'出'成功");
            }
        });
    }

    public void logoutIM(TIMCallBack mTIMCallBack) {
        //登出腾讯IM
        if (!Util.isEmpty(TIMManager.getInstance().getLoginUser()))
            TIMManager.getInstance().logout(mTIMCallBack);
    }

}
