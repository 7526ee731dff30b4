/*
 * Drives the cart end to end: with nobody logged in the cart tab shows its empty view, then a
 * buyer adds three of goods 306 through the quantity dialog, the server's recorded cart line and
 * the toast are checked, and a fresh cart tab lists the goods under its store.
 */
package com.quasavio.humancapital;

import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.quasavio.humancapital.activity.cart.CartRFM;
import com.quasavio.humancapital.activity.jianqu.GoodDetailUI;
import com.quasavio.humancapital.widget.AmountView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Adding goods to the cart (quantity dialog, 4010) and the cart tab of MainUI that lists it (3030). */
public class CartTest extends AppTestBase {

    @Test
    public void addedGoodsShowInCartTabByStore() {
        // Granted first so MainUI's delayed permission request cannot turn up as a started
        // activity while the test waits.
        grantMainPermissions();
        // Tab 1 goes in as the curFragmentId extra, so MainUI opens straight on the cart tab;
        // nobody is logged in yet, so the cart is empty.
        View cart = tabView(startApp(1), CartRFM.class);
        settle();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_empty).getVisibility());
        assertEquals(0, ((LinearLayout) cart.findViewById(R.id.cart_list)).getChildCount());

        loginBuyer();
        GoodDetailUI detail = GoodsTest.detail("306");
        click(detail, R.id.tv_add_to_card);
        View dialog = dialogView(detail);
        assertEquals("还有15份", text(dialog, R.id.tv_good_num));
        ((AmountView) dialog.findViewById(R.id.amount_view)).etAmount.setText("3");
        assertEquals("¥59.7", text(dialog, R.id.tv_saleprice));
        click(dialog, R.id.tv_confirm);
        // The add request is answered on a worker thread, so the test polls the server state
        // rather than checking at once.
        waitUntil(() -> state().getAsJsonArray("cart").size() == 1);
        JsonObject line = state().getAsJsonArray("cart").get(0).getAsJsonObject();
        assertEquals("10001", line.get("user_id").getAsString());
        assertEquals("306", line.get("goods_id").getAsString());
        assertEquals(3, line.get("count").getAsInt());
        waitUntil(() -> "加入购物车成功".equals(lastToastText()));

        // A new MainUI is started so its cart tab loads the cart again; the first tab was built
        // before the cart had a line.
        cart = tabView(startApp(1), CartRFM.class);
        LinearLayout lines = (LinearLayout) cart.findViewById(R.id.cart_list);
        // Two rows: the store's header row, then one goods row showing name, count and unit price.
        waitUntil(() -> lines.getChildCount() == 2);
        assertEquals("好味餐饮东街店\n", visibleTexts(lines.getChildAt(0)));
        assertEquals("下午茶套餐\nx3\n¥19.9\n", visibleTexts(lines.getChildAt(1)));
        assertEquals(View.GONE, cart.findViewById(R.id.cart_empty).getVisibility());
    }
}
