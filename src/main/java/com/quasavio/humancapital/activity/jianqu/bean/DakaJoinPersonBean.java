/*
 * Holds one joined user's name, join time and icon URL as strings.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

public class DakaJoinPersonBean {

    public String userName; //打卡用户姓名
    public String joinTime; //加入时间
    public String iconUrl; //头像地址
}
