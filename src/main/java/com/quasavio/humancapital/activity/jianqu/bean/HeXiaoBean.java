/*
 * Holds one order or branch-store entry, with every value, money and time included, kept as a
 * plain string.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

public class HeXiaoBean {

	public String order_id;
	public String confirm_money;
	public String confirm_time;
	public String branch_store_id;
	public String branch_store_name;
	public String branch_store_money;
	public String order_name;
}
