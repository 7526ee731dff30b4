/*
 * Models a parsed cart response as nested public fields: a result flag, then a data block whose
 * store list holds, per store, its header, its cart goods and its shipping fees. The nested static
 * classes follow the nesting of the payload, so each level of the response maps to one class. Most
 * boxed fields stay null until set, while the invoice and express fields start with defaults.
 */
package com.quasavio.humancapital.activity.comn.gsonBean;

import java.util.List;

public class CartInfoGsonBean {
    public Integer result;
    public Data data;

    public static class Data {
        public String msg;
        public Integer code;
        public List<StoreList> storeList;

        public static class StoreList {
            public Integer size;
            public StoreCart storeCart;
            public List<GoodsCart> goodsCart;
            public Double ems_trans_fee;
            public Double express_trans_fee;
            public Double mail_trans_fee;
            /**
             * Package-mail status is kept as text, not as a boolean, so callers compare strings.
             */
            public String isPackageMail;

            /**
             * Unlike the fee fields above, these start at 0, empty text or 0.0, so reading them
             * without a null check is fine even when nothing sets them.
             */
            public Integer invoiceValue = 0;
            public String invoiceUnitName = "";
            public String msg = "";

            public String expressName = "";
            public String expressKey = "";
            public Double expressValue = 0.0;


            public static class StoreCart {
                public String store_telephone;
                public String id;
                public Integer outline;
                public String store_name;
                public Double total_price;
                public Double gift_d_coins;
            }

            public static class GoodsCart {
                public String id;
                public Integer count;
                public String goods_name;
                public Double price;
                public String spec_info;
                public Integer good_area;
                public String path;
                public Integer use_integral_set;
                public Integer use_integral_value;
                public Double gift_d_coins;
            }
        }
    }
}
