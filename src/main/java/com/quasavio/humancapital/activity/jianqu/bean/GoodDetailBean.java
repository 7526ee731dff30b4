/*
 * Serializable detail record for one goods item, gathering store contact fields, prices as
 * strings, inventory, a special flag, URLs, comments, picture paths and a list of MerchantBean
 * branches. Comment and PicPath are inner, non-static classes, so each of their instances keeps a
 * hidden reference to the GoodDetailBean that created it, and Java serialization writes that
 * enclosing bean along with them.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.io.Serializable;
import java.util.List;

public class GoodDetailBean implements Serializable {

    public String msg;
    /**
     * Explicitly starts at 0; the other int and boolean fields take the Java defaults of 0 and
     * false.
     */
    public int code = 0;

    public String goods_id;
    public String store_id;
    public String store_phone;
    public String store_address;
    public String store_opentime;
    public String store_name;

    /**
     * Prices are strings, so no arithmetic or format check happens in this class.
     */
    public String cost_price;
    public String special_price;
    public String goods_bargain_url;
    public String goods_explain;
    public String goods_tag;
    public String store_avatar;
    public String goods_name;
    public int goods_inventory;
    public boolean is_special;

    public String goods_detail_url;
    public String shareUrl;
    public List<Comment> goods_comment;
    public List<PicPath> goods_pics;

    public List<MerchantBean> store_branch;

    public String is_bargain;
    public String goods_percent;
    public String active_flag;
    public String residue_time;
    public String wechatNo; // 微信号
    public String servieNo; //客服电话

    /**
     * Builds a one-line dump for logging; the comment and picture lists print through
     * List.toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "GoodDetailBean{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", goods_id='" + goods_id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", store_phone='" + store_phone + '\'' +
                ", store_address='" + store_address + '\'' +
                ", store_opentime='" + store_opentime + '\'' +
                ", store_name='" + store_name + '\'' +
                ", cost_price='" + cost_price + '\'' +
                ", special_price='" + special_price + '\'' +
                ", goods_bargain_url='" + goods_bargain_url + '\'' +
                ", goods_explain='" + goods_explain + '\'' +
                ", goods_tag='" + goods_tag + '\'' +
                ", store_avatar='" + store_avatar + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_inventory=" + goods_inventory +
                ", is_special=" + is_special +
                ", goods_detail_url='" + goods_detail_url + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", goods_comment=" + goods_comment +
                ", goods_pics=" + goods_pics +
                '}';
    }

    /**
     * stars is the only numeric field in a comment; ctime stays a string with no parsing here.
     */
    public class Comment implements Serializable {
        public String comment_id;
        public String user_id;
        public String user_name;
        public float stars;
        public String ctime;
        public String text;
        public String user_avatar;
    }

    /**
     * Holds a single picture path; as an inner class it also carries its enclosing GoodDetailBean
     * when serialized.
     */
    public class PicPath implements Serializable {
        public String path;
    }
}
