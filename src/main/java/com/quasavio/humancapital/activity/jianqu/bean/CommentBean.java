/*
 * Plain holder for one comment: author name, text, time string, icon URL and a double rating.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

public class CommentBean {
    public String commentUserName;
    public String commentContent;
    public String commentTime;
    public String iconUrl;
    public double commentRate;
}
