/*
 * Response envelope for a news list, with result and msg on top and data holding an inner code,
 * msg, banner list and news list.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.util.List;

public class HumanMessageBean {

	public int result;
	public String msg;
	public NewData data;

	public class NewData {
		public int code;
		public String msg;
		public List<Banner> bannerList;
		public List<NewItem> newList;
	}

	/**
	 * Each news entry keeps every value as a string, prices, dates and counts included, so callers
	 * must parse any number themselves.
	 */
	public class NewItem {
		public String news_id;
		public String news_title;
		public String news_type;
		public String news_pv;
		public String news_pic;
		public String h5_url;
		public String news_pref_price;
		public String news_orig_price;
		public String news_datetime;
		public String news_age;
		public String news_year;
		public String news_name;
		public String news_edu;
		public String news_level;
		public String news_hometown;
		public String news_comp;
	}

	/**
	 * Each banner carries only a picture value.
	 */
	public class Banner {
		public String branner_pic;
	}
}
