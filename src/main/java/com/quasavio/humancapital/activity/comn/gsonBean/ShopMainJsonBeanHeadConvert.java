/*
 * Turns a floor-based home page response into a ShopMainJsonBean. Each floor's type string is
 * looked up in a fixed table that says which display groups it splits into and how many entries
 * each group takes. The floor's entry list is then padded with blank entries or cut to the table's
 * total, sliced in order across those groups, and each entry is copied field by field into a
 * content bean. Floors with an unknown type are dropped.
 */
package com.quasavio.humancapital.activity.comn.gsonBean;

import com.quasavio.humancapital.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ShopMainJsonBeanHeadConvert {

    public String result = "";
    public Data data;

    public static class Data {

        public String code = "";
        public String msg = "";
        public List<Item> floorList;

        public static class Item {


            public String background = "";
            public String type = "";
            public int floor;
            public List<Bean> modeList;

            public static class Bean {

                public long buy_sum;
                public double cost_price;
                public String goods_id;
               //物品图标
                public String goods_icon;

                public int goods_inventory;
                public String goods_name;
                public String goods_tag;
                public String goods_url;
                public boolean is_special;
                public String path;
                public long read_sum;
                public double special_price;


                public String picture = "";
                public String subTitle = "";
                public String title = "";
                public String clickValue = "";
                public String subPicture = "";
                /**
                 * These color and click defaults are the same values the padding step gives to
                 * blank entries.
                 */
                public String titleColor = "#131313";
                public String subTitleColor = "#666666";
                public String clickType = "0";
            }
        }
    }

    /**
     * Requires data to be set; only a code of "1" fills itemInfoList, any other code leaves it
     * null while still copying code and msg.
     */
    public ShopMainJsonBean toShopMainJsonBean() {
        ShopMainJsonBean bean = new ShopMainJsonBean();
        bean.code = this.data.code;
        bean.msg = this.data.msg;
        if ("1".equals(this.data.code)) {
            bean.itemInfoList = this.convertItemInfoList(data.floorList);
        }
        return bean;
    }

    /**
     * Expects a non-null list, and writes back into each floor: a null modeList is replaced and a
     * long one is cut to a sublist view.
     */
    public List<ShopMainJsonBean.ItemInfoListBean> convertItemInfoList(List<Data.Item> list) {
        List<ShopMainJsonBean.ItemInfoListBean> groups = new ArrayList<>();
        for (Data.Item item : list) {
            TypeInfo typeInfo = this.convertTypeArray(item.type);
            // A null TypeInfo means the floor type is not in the table, so that floor adds no
            // group.
            if (typeInfo == null) continue;
            // Sum of the fixed entry counts; a count of 0 means the group takes whatever is left,
            // so a total of 0 leaves the list size as it is.
            int total = 0;
            for (int i = 0; i < typeInfo.typeName.length; i++) {
                total += typeInfo.typeNumber[i];
            }

            if (item.modeList == null) {
                item.modeList = new ArrayList<>();
            }
            // Makes the list size match the table. Example: type m8_1 totals 2+2+4 = 8; with 5
            // entries, 3 blank ones are appended, and with 10 entries only the first 8 are kept.
            if (total != 0 && total != item.modeList.size()) {
                if (item.modeList.size() < total) {
                    int k = item.modeList.size();
                    for (int i = 0; i < total - k; i++) {
                        Data.Item.Bean bean = new Data.Item.Bean();
                        bean.clickType = "0";
                        bean.clickValue = "";
                        bean.picture = "";
                        bean.subPicture = "";
                        bean.subTitle = "";
                        bean.subTitleColor = "#666666";
                        bean.title = "";
                        bean.titleColor = "#131313";
                        item.modeList.add(bean);
                    }
                } else if (item.modeList.size() > total) {
                    // subList returns a view backed by the original list, not a copy.
                    item.modeList = item.modeList.subList(0, total);
                }
            }

            int index = 0;
            for (int i = 0; i < typeInfo.typeName.length; i++) {
                // Groups after the entries run out are skipped, so an empty floor of a zero-count
                // type produces no group at all.
                if (index >= item.modeList.size()) continue;

                ShopMainJsonBean.ItemInfoListBean itemInfoListBean = new ShopMainJsonBean.ItemInfoListBean();
                itemInfoListBean.itemType = typeInfo.typeName[i];
                itemInfoListBean.module = typeInfo.module[i];
                int childNum = typeInfo.typeNumber[i];
                // For a zero-count group, childNum becomes size + index, which the cap below turns
                // into "all remaining entries".
                childNum = childNum == 0 ? item.modeList.size() : childNum;
                childNum += index;
                // Example: m5_1 with 5 entries gives the first group entries 0 to 2 and the second
                // entries 2 to 5, so index never passes the list size.
                if (childNum > item.modeList.size()) {
                    childNum = item.modeList.size();
                }

                itemInfoListBean.itemContentList = this.convertItemContentList(item.modeList.subList(index, childNum), item.background);
                groups.add(itemInfoListBean);

                index = childNum;
            }
        }
        return groups;
    }

    /**
     * Copies each entry in order, and gives every entry in the floor the same background image.
     */
    public List<ShopMainJsonBean.ItemInfoListBean.ItemContentListBean> convertItemContentList(List<Data.Item.Bean> list, String background) {
        List<ShopMainJsonBean.ItemInfoListBean.ItemContentListBean> contents = new ArrayList<>();
        for (Data.Item.Bean bean : list) {
            ShopMainJsonBean.ItemInfoListBean.ItemContentListBean contentBean = new ShopMainJsonBean.ItemInfoListBean.ItemContentListBean();
            contentBean.imageUrl = bean.picture;
            contentBean.clickUrl = bean.clickValue;
            contentBean.clickType = bean.clickType;

            contentBean.itemTitle = bean.title;
            // Only a six-digit hex color such as "#1A2B3C" is kept; null, "#FFF" or any other form
            // falls back to the default.
            contentBean.itemTitleColor = bean.titleColor != null && bean.titleColor.matches("^#([0-9a-fA-F]{6})$") ? bean.titleColor : "#131313";

            contentBean.itemSubTitle = bean.subTitle;
            // The subtitle color gets no format check, only an empty check through Util.isEmpty.
            contentBean.itemSubTitleColor = Util.isEmpty(bean.subTitleColor) ? "#666666" : bean.subTitleColor;

            // Subscript and sub-picture are always blank here, while subPicture goes into
            // itemRecommendedLanguage instead.
            contentBean.itemSubscript = "";
            contentBean.itemSubPicture = "";

            contentBean.itemBackgroundImageUrl = background;
            contentBean.itemRecommendedLanguage = bean.subPicture;

            contentBean.goods_id = bean.goods_id;
            contentBean.goods_name = bean.goods_name;
            contentBean.path = bean.path;
            contentBean.goods_inventory = bean.goods_inventory;
            contentBean.goods_tag = bean.goods_tag;
            contentBean.cost_price = bean.cost_price;
            contentBean.special_price = bean.special_price;
            //推荐好货专享值
            contentBean.is_special = bean.is_special;
            //推荐好货阅读量
            contentBean.read_sum = bean.read_sum;
            //推荐好货出售量
            contentBean.buy_sum = bean.buy_sum;
            contentBean.goods_url=bean.goods_url;

            //推荐好货物品icon
            contentBean.goods_icon=bean.goods_icon;

            contents.add(contentBean);
        }
        return contents;
    }

    /**
     * Parallel arrays: index i of typeName, module and typeNumber describe one group, so all three
     * must have the same length. As an inner class it needs an instance of the converter to be
     * created.
     */
    public class TypeInfo {
        public String[] typeName;
        public String[] module;
        public int[] typeNumber;

        public TypeInfo(String[] typeName, String[] module, int[] typeNumber) {
            this.typeName = typeName;
            this.module = module;
            this.typeNumber = typeNumber;
        }
    }

    /**
     * Builds fresh arrays on each call, so callers can change them without affecting later
     * lookups. Example: "m10_1" gives three groups of 3, 3 and 4 entries, a total of 10; any type
     * not listed, null included, gives null.
     */
    public TypeInfo convertTypeArray(String type) {
        if ("banner".equals(type)) {
            return new TypeInfo(new String[]{"topBanner"}, new String[]{"topBanner"}, new int[]{0});
        } else if ("banner1".equals(type)) {
            return new TypeInfo(new String[]{"type_middleBanner"}, new String[]{"loveLife"}, new int[]{0});
        } else if ("type".equals(type)) {
            return new TypeInfo(new String[]{"iconList"}, new String[]{"loveLife"}, new int[]{0});
        } else if ("photo".equals(type)) {
            return new TypeInfo(new String[]{"photo"}, new String[]{"photo"}, new int[]{1});
        } else if ("zixun".equals(type)) {
            return new TypeInfo(new String[]{"jdBulletin"}, new String[]{"jdBulletin"}, new int[]{0});
        } else if ("title".equals(type)) {
            return new TypeInfo(new String[]{"type_head"}, new String[]{"type_head"}, new int[]{1});
        } else if ("m2_1".equals(type)) {
            return new TypeInfo(new String[]{"type_22"}, new String[]{"enjoyQuality"}, new int[]{2});
        } else if ("m3_1".equals(type)) {
            return new TypeInfo(new String[]{"showEvent"}, new String[]{"showEvent"}, new int[]{3});
        } else if ("m3_2".equals(type)) {
            return new TypeInfo(new String[]{"newUserReduce"}, new String[]{"newUserReduce"}, new int[]{0});
        } else if ("m4_1".equals(type)) {
            return new TypeInfo(new String[]{"type_1111"}, new String[]{"loveLife"}, new int[]{4});
        } else if ("m4_2".equals(type)) {
            return new TypeInfo(new String[]{"type_22", "type_22"}, new String[]{"enjoyQuality", "enjoyQuality"}, new int[]{2, 2});
        } else if ("m5_1".equals(type)) {
            return new TypeInfo(new String[]{"type_22", "type_211"}, new String[]{"enjoyQuality", "ranking"}, new int[]{2, 3});
        } else if ("m7_1".equals(type)) {
            return new TypeInfo(new String[]{"type_211", "type_1111"}, new String[]{"ranking", "loveLife"}, new int[]{3, 4});
        } else if ("m8_1".equals(type)) {
            return new TypeInfo(new String[]{"type_22", "type_22", "type_1111"}, new String[]{"enjoyQuality", "enjoyQuality", "loveLife"}, new int[]{2, 2, 4});
        } else if ("m10_1".equals(type)) {
            return new TypeInfo(new String[]{"type_211", "type_211", "type_1111"}, new String[]{"ranking", "ranking", "loveLife"}, new int[]{3, 3, 4});
        } else if ("ftype".equals(type)) {
            return new TypeInfo(new String[]{"ftype"}, new String[]{"ftype"}, new int[]{0});
        } else if ("tabs".equals(type)) {
            return new TypeInfo(new String[]{"tabs"}, new String[]{"tabs"}, new int[]{0});
        } else if ("thumb".equals(type)) {
            return new TypeInfo(new String[]{"thumb"}, new String[]{"thumb"}, new int[]{0});
        }
        return null;
    }
}
