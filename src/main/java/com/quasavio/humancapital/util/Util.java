/*
 * Static helpers for empty checks, two-decimal formatting and user flags. The three user checks
 * return false for a null user, and the flag checks accept "1" or "true" in any case.
 */
package com.quasavio.humancapital.util;

import com.quasavio.comn.model.User;
import com.quasavio.comn.tools.UserTools;

import java.text.DecimalFormat;

/**
 * 工具类
 */
public class Util {

    /**
     * null、空白串以及JSON空值经optString得到的"null"都视为空
     */
    public static boolean isEmpty(String str) {
        // A blank string such as "  " counts as empty, but " null " with spaces does not, because
        // the "null" test uses the untrimmed value.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 保留两位小数，如 12.5 -> "12.50"
     */
    public static String doubleFormat(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 用户是否处于登录状态：已登录且本地有带id的用户
     */
    public static boolean IfUserLoginState(User user) {
        return user != null && !isEmpty(user.getUserid()) && UserTools.getInstance().getIsLogin();
    }

    /**
     * 是否商家
     */
    public static boolean IfUserSeller(User user) {
        return user != null && isTrue(user.getSeller());
    }

    /**
     * 是否总店
     */
    public static boolean IfUserHeadquarters(User user) {
        return user != null && isTrue(user.getIsHQ());
    }

    // 登录数据经optString保存，布尔值为"true"，数字为"1"
    private static boolean isTrue(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
