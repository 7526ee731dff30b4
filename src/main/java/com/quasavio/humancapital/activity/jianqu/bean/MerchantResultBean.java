/*
 * Response envelope for one store's details: data carries an inner code and msg plus storeinfo,
 * which lists branches as MerchantBean, banners as GoodDetailBean.PicPath and tags as
 * StoreTagInfo.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.util.List;

public class MerchantResultBean {

	public int result;
	public String msg;
	public MerchantResultItemResult data;
	/**
	 * Each tag carries only its text.
	 */
	public class StoreTagInfo{
		public String text;
	}
	public class MerchantResultItem {
		public String store_id;
		public String store_name;
		public String store_avatar;
		public String store_info;
		public String store_desc;
		public String store_per_price;
		public List<MerchantBean> store_branch;
		public List<GoodDetailBean.PicPath> store_banner;
		public List<StoreTagInfo> store_tag;
	}

	public class MerchantResultItemResult {
		public int code;
		public MerchantResultItem storeinfo;
		public String msg;
	}
}
