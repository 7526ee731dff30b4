/*
 * ActiveAndroid row holding one user's profile, membership flags, store state, earnings and payout
 * accounts, where every column name equals its field name. All methods are plain getters or
 * setters with no checks, so null strings and out-of-range ints are stored and returned unchanged.
 * Several fields, including password, svip, vip, ader, realname, inviter, userLevel, corporate,
 * regional, balance, sum, today, the Alipay and bank fields and userRole, have only a setter in
 * this class.
 */
package com.quasavio.comn.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 登录用户，表中只保存一行
 */
@Table(name = "User")
public class User extends Model {

    // 用户id
    @Column(name = "userid")
    private String userid;

    // 用户名
    @Column(name = "username")
    private String username;

    // 手机号
    @Column(name = "phone")
    private String phone;

    // 头像地址
    @Column(name = "head")
    private String head;

    // 密码
    @Column(name = "password")
    private String password;

    // 腾讯IM签名
    @Column(name = "tencentIMSign")
    private String tencentIMSign;

    // SVIP等级
    @Column(name = "svip")
    private int svip;

    // 1:弹出SVIP续费提示
    @Column(name = "svipShow")
    private int svipShow;

    // SVIP续费金额
    @Column(name = "svipMoney")
    private String svipMoney;

    // 是否VIP
    @Column(name = "vip")
    private boolean vip;

    // 是否广告主
    @Column(name = "ader")
    private boolean ader;

    // 是否实名
    @Column(name = "realname")
    private boolean realname;

    // 新手任务是否完成
    @Column(name = "newtask")
    private boolean newtask;

    // 邀请人
    @Column(name = "inviter")
    private String inviter;

    // 邀请人id
    @Column(name = "inviterId")
    private String inviterId;

    // 客服
    @Column(name = "service")
    private String service;

    // 店铺id
    @Column(name = "storeId")
    private String storeId;

    // 店铺审核状态 -1..3
    @Column(name = "storeState")
    private int storeState;

    // 等级名称
    @Column(name = "level_name")
    private String level_name;

    // 等级
    @Column(name = "userLevel")
    private int userLevel;

    /**
     * The only fractional number column, stored as a double, whereas balance, sum, today and
     * svipMoney are kept as strings and need parsing before any arithmetic.
     */
    @Column(name = "corporate")
    private double corporate;

    // 1:区域代理 0:否
    @Column(name = "regional")
    private int regional;

    // 余额
    @Column(name = "balance")
    private String balance;

    // 累计收益
    @Column(name = "sum")
    private String sum;

    // 今日收益
    @Column(name = "today")
    private String today;

    // 支付宝账号
    @Column(name = "alipayAccount")
    private String alipayAccount;

    // 支付宝姓名
    @Column(name = "alipayName")
    private String alipayName;

    // 银行卡号
    @Column(name = "bankAccount")
    private String bankAccount;

    // 开户行地址
    @Column(name = "bankAddress")
    private String bankAddress;

    // 持卡人
    @Column(name = "bankMasterName")
    private String bankMasterName;

    // 开户行
    @Column(name = "bankName")
    private String bankName;

    // "1":商家
    @Column(name = "seller")
    private String seller;

    // "1":总店
    @Column(name = "isHQ")
    private String isHQ;

    // 用户角色
    @Column(name = "userRole")
    private String userRole;

    /**
     * Returned as stored; CartRFM and StoreAddressManageLUI send it as user_id, and a null id
     * makes JSONObject.put drop that key from their requests.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * The password is kept exactly as passed in; this class has no getter for it.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The IM signature string as last set; nothing here refreshes or checks it.
     */
    public String getTencentIMSign() {
        return tencentIMSign;
    }

    public void setTencentIMSign(String tencentIMSign) {
        this.tencentIMSign = tencentIMSign;
    }

    /**
     * Sets the SVIP level; only svipShow and svipMoney of the SVIP fields can be read back through
     * this class.
     */
    public void setSvip(int svip) {
        this.svip = svip;
    }

    public int getSvipShow() {
        return svipShow;
    }

    public void setSvipShow(int svipShow) {
        this.svipShow = svipShow;
    }

    public String getSvipMoney() {
        return svipMoney;
    }

    public void setSvipMoney(String svipMoney) {
        this.svipMoney = svipMoney;
    }

    /**
     * The vip, ader and realname flags are plain booleans written as given, and each has a setter
     * only.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setAder(boolean ader) {
        this.ader = ader;
    }

    public void setRealname(boolean realname) {
        this.realname = realname;
    }

    /**
     * Boolean getter with the is- prefix, unlike the get- getters used for the other fields.
     */
    public boolean isNewtask() {
        return newtask;
    }

    public void setNewtask(boolean newtask) {
        this.newtask = newtask;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public String getInviterId() {
        return inviterId;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Returned raw; the -1..3 range noted on the field is not enforced, so callers must cope with
     * any other int.
     */
    public int getStoreState() {
        return storeState;
    }

    public void setStoreState(int storeState) {
        this.storeState = storeState;
    }

    /**
     * The underscore in the name matches the level_name column.
     */
    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    /**
     * The numeric level and level_name are set separately, so nothing here keeps the two in step.
     */
    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setCorporate(double corporate) {
        this.corporate = corporate;
    }

    /**
     * 1 marks a regional agent and 0 not; any other int is stored as is.
     */
    public void setRegional(int regional) {
        this.regional = regional;
    }

    /**
     * The only writer of the balance column; callers must use the name setBalnace as spelled,
     * passing the amount as a string.
     */
    public void setBalnace(String balance) {
        this.balance = balance;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setToday(String today) {
        this.today = today;
    }

    /**
     * Writes alipayAccount; the method name setAlipayAcount is spelled with one c, unlike the
     * field.
     */
    public void setAlipayAcount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    /**
     * The four bank fields are set one by one, with no check that account, address, holder and
     * bank name belong together.
     */
    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankMasterName(String bankMasterName) {
        this.bankMasterName = bankMasterName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * A seller is marked by the string "1", so compare with "1".equals(...), which also copes with
     * a null value.
     */
    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    /**
     * Uses the same "1" string convention as seller to mark a head store.
     */
    public String getIsHQ() {
        return isHQ;
    }

    public void setIsHQ(String isHQ) {
        this.isHQ = isHQ;
    }

    /**
     * Stored as a free-form string with no allowed set of values checked.
     */
    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
