/*
 * Holds one trade area entry: its name and integer id, in public fields.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

/**
 * @desc 商圈
 */
public class AreaBean {
    public String  tradearea_name;
    public int     tradearea_id;
}
