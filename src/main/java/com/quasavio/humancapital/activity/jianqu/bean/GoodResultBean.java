/*
 * Response wrapper whose data block holds a code, a message, one StoreInfo and a list of GoodsBean
 * entries. StoreInfo carries store contact fields and its own goodsList, separate from the one in
 * the data block.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.util.List;

public class GoodResultBean {
    public String msg;
    public int result;
    public GoodResultBeanInfo data;
    public class GoodResultBeanInfo{
        public int code;
        public String msg;
        public StoreInfo storeinfo;
        public List<GoodsBean> goodsList;
    }
    public class StoreInfo{
        public String store_id;
        public String store_name;
        public String store_address;
        public String store_phone;
        public String store_opentime;
        public List<GoodsBean> goodsList;
    }
}
