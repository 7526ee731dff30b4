/*
 * Holds one branch store's details and is Serializable, so it can travel in an Intent or Bundle
 * extra.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.io.Serializable;

public class MerchantBean implements Serializable {

	public String store_id;
	public String store_name;
	public String store_address;
	public String store_phone;
	public String store_opentime;
	public String store_avatar;
}
