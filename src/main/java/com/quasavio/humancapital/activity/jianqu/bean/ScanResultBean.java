/*
 * Response envelope whose data gives the order price, order time, an inner code and msg, and the
 * order's goods as GoodsBean.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.util.List;

public class ScanResultBean {

	public int result;
	public String msg;
	public ScanBean data;

	public class ScanBean {
		public String order_price;
		public int code;
		public String order_ctime;
		public List<GoodsBean> goodsList;
		public String msg;
	}
}
