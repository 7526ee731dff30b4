/*
 * Holds one message entry: tag, title, subtitle, image and content link, all as strings.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

public class MessageBean {

	public String titleTag;
	public String title;
	public String subTitle;
	public String imgUrl;
	public String contentUrl;
}
