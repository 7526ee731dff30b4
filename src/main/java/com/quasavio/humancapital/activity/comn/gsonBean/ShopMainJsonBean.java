/*
 * Holds the shop home page data that the list screen consumes: a code and message, then a list of
 * item groups, each tagged with a type and module and carrying its content entries. Both converter
 * classes in this package build instances of it from their own response shapes. Each group reports
 * its grid span size from its type.
 */
package com.quasavio.humancapital.activity.comn.gsonBean;

import java.io.Serializable;
import java.util.List;

public class ShopMainJsonBean {

    public String code;
    public String msg;
    public List<ItemInfoListBean> itemInfoList;

    public static class ItemInfoListBean {

        public String module;
        public String itemType;
        public List<ItemContentListBean> itemContentList;

        /**
         * Calling equals on the literal keeps a null itemType from throwing; "recommended_ware"
         * spans 2, every other type, null included, spans 4.
         */
        public int getSpanSize() {
            return "recommended_ware".equals(itemType) ? 2 : 4;
        }

        /**
         * Only the content entries are Serializable; the enclosing group and response classes are
         * not.
         */
        public static class ItemContentListBean implements Serializable {

            public String clickUrl;
            public String clickType;
            public String itemSubPicture;
            public String itemTitle;
            public String itemSubTitle;
            public String itemBackgroundImageUrl;
            public String imageUrl;
            public String itemSubscript;
            public String itemTitleColor;
            public String itemSubTitleColor;
            public String itemRecommendedLanguage;

            public String goods_id;
            public String goods_name;
            public String path;
            public int goods_inventory;
            public String goods_tag;
            public double cost_price;
            public double special_price;
            public boolean is_special;

            public long read_sum;
            public long buy_sum;

            public String goods_url;

            //物品Icon
            public String goods_icon;
        }
    }
}
