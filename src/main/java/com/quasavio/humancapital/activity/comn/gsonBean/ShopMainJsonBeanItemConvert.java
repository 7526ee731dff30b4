/*
 * Turns a recommended goods response into a ShopMainJsonBean with one "shopItem" group per goods
 * entry, each holding a single content bean. The goods values are written as text into display
 * fields whose names describe other things, so screens reading this result must know that mapping.
 */
package com.quasavio.humancapital.activity.comn.gsonBean;

import java.util.ArrayList;
import java.util.List;

public class ShopMainJsonBeanItemConvert {

    public String result = "";
    public Data data;

    public static class Data {

        public String code = "";
        public String msg = "";
        public List<Item> recommendedGoods;


        public static class Item {

                  /**
                   * Private, yet read directly by the enclosing class's methods, which Java allows
                   * for nested classes.
                   */
                  private String goods_id="";

            private String goods_name="";
            private double  goods_price=0.0;
            private double  store_price=0.0;
            private  String path="";
            private long  goods_salenum=0L;
            private double  gift_d_coins=0.0;
            private  Integer  goods_inventory=0;

        }
    }

    /**
     * Like the floor converter, this requires data to be set and fills itemInfoList only when the
     * code is "1".
     */
    public ShopMainJsonBean toShopMainJsonBean() {
        ShopMainJsonBean bean = new ShopMainJsonBean();
        bean.code = this.data.code;
        bean.msg = this.data.msg;
        if ("1".equals(this.data.code)) {
            bean.itemInfoList = this.convertItemInfoList(data.recommendedGoods);
        }
        return bean;
    }

    public List<ShopMainJsonBean.ItemInfoListBean> convertItemInfoList(List<Data.Item> list) {
        List<ShopMainJsonBean.ItemInfoListBean> groups = new ArrayList<>();
        // Expects a non-null list; the order of goods is kept, one group per entry.
        for (Data.Item item : list) {

            ShopMainJsonBean.ItemInfoListBean itemInfoListBean = new ShopMainJsonBean.ItemInfoListBean();
            itemInfoListBean.itemType = "shopItem";
            itemInfoListBean.module = "";
            itemInfoListBean.itemContentList = this.convertItemContentList(item);
            groups.add(itemInfoListBean);

        }
        return groups;
    }

    public List<ShopMainJsonBean.ItemInfoListBean.ItemContentListBean> convertItemContentList(Data.Item item) {
        List<ShopMainJsonBean.ItemInfoListBean.ItemContentListBean> contents = new ArrayList<>();
            ShopMainJsonBean.ItemInfoListBean.ItemContentListBean contentBean = new ShopMainJsonBean.ItemInfoListBean.ItemContentListBean();

            contentBean.imageUrl = item.path;
            contentBean.clickUrl = item.goods_id;
            // Click type "6" is fixed for every goods entry, and the goods id is used as the click
            // target.
            contentBean.clickType = "6";
            contentBean.itemTitle =  item.goods_name;
            // Prices become text through string concatenation, so 12.5 becomes "12.5" and 12
            // becomes "12.0", stored in the title color field.
            contentBean.itemTitleColor = item.store_price+"";

            contentBean.itemSubTitle = item.goods_price+"";
            contentBean.itemSubscript = item.gift_d_coins+"";
            // A null goods_inventory would become the text "null" rather than throwing.
            contentBean.itemSubPicture = item.goods_inventory+"";

            contentBean.itemBackgroundImageUrl = "";
            contentBean.itemRecommendedLanguage = item.goods_salenum+"";

            contents.add(contentBean);
        return contents;
    }



}
