/*
 * Fragment that fills a vertical list with one store header per cart entry, followed by one row
 * per goods line, and shows the empty notice when no row was added. Loading runs on onStart and
 * again when the tab becomes visible while resumed; both paths go through loadCart, which either
 * clears the list at once for a logged-out user or queries 3030 and hands the reply to showCart.
 */
package com.quasavio.humancapital.activity.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.fragment.BaseFM;
import com.quasavio.comn.tools.UserTools;
import com.quasavio.humancapital.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cart tab of MainUI: the logged-in user's cart from 3030 (the reply MainUI counts for the
 * badge), one block per store with its goods lines. Reloaded whenever the tab is shown; empty
 * for a logged-out user.
 */
public class CartRFM extends BaseFM {

    private View baseView;
    private LinearLayout cartList;
    private TextView cartEmpty;

    @Override
    public boolean setTitleIsShow() {
        return false;
    }

    @Override
    protected void onCreateBase() {
        baseView = setContentView(R.layout.ui_new_cart);
        cartList = (LinearLayout) baseView.findViewById(R.id.cart_list);
        cartEmpty = (TextView) baseView.findViewById(R.id.cart_empty);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadCart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when already resumed; a hint that arrives earlier does nothing, because
        // onStart will load anyway.
        if (isVisibleToUser && isResumed()) {
            loadCart();
        }
    }

    private void loadCart() {
        // cartList is set in onCreateBase, so calls that come before the view is built are
        // ignored.
        if (cartList == null) {
            return;
        }
        // A logged-out user gets an empty list and the empty notice, with no request sent.
        if (!UserTools.getInstance().getIsLogin()) {
            showCart(null);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", UserTools.getInstance().getUser().getUserid());
            // Page 1 with a limit of 9999 asks for the whole cart in one reply.
            json.put("page", 1);
            json.put("limit", 9999);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(3030, json, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                JSONObject data = object.optJSONObject("data");
                // Only a reply with result 1 and data.code 1 is drawn; any other reply leaves the
                // current list unchanged.
                if (1 == object.optInt("result") && data != null && 1 == data.optInt("code")) {
                    showCart(data.optJSONArray("goodsCart"));
                }
            }
        });
    }

    private void showCart(JSONArray goodsCart) {
        // The reply can arrive after the fragment is detached, and without an activity there is no
        // inflater or string resources, so nothing is drawn.
        if (getActivity() == null) {
            return;
        }
        // Clearing first makes each load replace the list rather than append to it.
        cartList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int lines = 0;
        for (int i = 0; goodsCart != null && i < goodsCart.length(); i++) {
            JSONObject store = goodsCart.optJSONObject(i);
            JSONArray goods = store.optJSONArray("goods");
            // Stores without goods get no header, so a store title never stands alone.
            if (goods == null || goods.length() == 0) {
                continue;
            }
            TextView storeName = (TextView) inflater.inflate(R.layout.item_new_cart_store, cartList, false);
            storeName.setText(store.optString("store_name"));
            cartList.addView(storeName);
            for (int k = 0; k < goods.length(); k++) {
                JSONObject line = goods.optJSONObject(k);
                View row = inflater.inflate(R.layout.item_new_cart_goods, cartList, false);
                ((TextView) row.findViewById(R.id.cart_goods_name)).setText(line.optString("goods_name"));
                ((TextView) row.findViewById(R.id.cart_goods_count)).setText(getString(R.string.screens_cart_count, line.optInt("count")));
                ((TextView) row.findViewById(R.id.cart_goods_price)).setText(getString(R.string.screens_cart_price, line.optString("price")));
                cartList.addView(row);
                lines++;
            }
        }
        // lines counts goods rows only: two stores with 0 and 3 goods give 3 and hide the notice,
        // while a null or empty goodsCart gives 0 and shows it.
        cartEmpty.setVisibility(lines == 0 ? View.VISIBLE : View.GONE);
    }
}
