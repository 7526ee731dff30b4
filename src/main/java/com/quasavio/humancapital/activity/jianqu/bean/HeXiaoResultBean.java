/*
 * Response envelope with result and msg on top, and data holding HeXiaoBean order and store lists,
 * a total, and an inner code and msg.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.util.List;

public class HeXiaoResultBean {

	public int result;
	public String msg;
	public HeXiaoResult data;

	public class HeXiaoResult {
		public List<HeXiaoBean> orderList;
		public List<HeXiaoBean> storeList;
		public String totalMoney;
		public int store_id;
		public int code;
		public String msg;
	}
}
