/*
 * Response envelope whose data holds an inner code and msg plus messageInfo, which wraps the
 * MessageBean list.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.util.List;

public class MessageResultBean {

	public int result;
	public String msg;
	public MerchantResultItemResult data;

	public class MerchantResultItem {
		public List<MessageBean> messageList;
	}

	public class MerchantResultItemResult {
		public int code;
		public MerchantResultItem messageInfo;
		public String msg;
	}
}
