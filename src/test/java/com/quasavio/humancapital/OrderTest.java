/*
 * Covers placing an order through StoreOrderInfoUI: buy-now from the home tab, the address,
 * delivery and invoice checks, and the order the fake server records. state() is read around each
 * confirm to count orders, and lastOrder picks the newest. deliveredOrder opens the screen for
 * goods 304 from its extras alone. returnResult and chooseInvoice hand a picker's result back the
 * way the system would. Each picker is opened from the very Intent the order screen started, so
 * that Intent also matches the returned result to its request.
 */
package com.quasavio.humancapital;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quasavio.humancapital.activity.MainUI;
import com.quasavio.humancapital.activity.comn.payment.PaymentUI;
import com.quasavio.humancapital.activity.store.StoreAddressManageLUI;
import com.quasavio.humancapital.activity.store.StoreInvoiceUI;
import com.quasavio.humancapital.activity.store.StoreOrderInfoUI;
import com.quasavio.humancapital.activity.store.StorePayExpressUI;
import com.quasavio.humancapital.activity.store.index.shophomepager.ShopMainPager;
import com.quasavio.humancapital.widget.AmountView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order (StoreOrderInfoUI), its checks, and the payment screen. */
public class OrderTest extends AppTestBase {

    /**
     * The newest order is the last element of the array, so the array must not be empty; the fake
     * server starts with three orders.
     */
    static JsonObject lastOrder(JsonObject state) {
        JsonArray orders = state.getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** The order screen for goods 304 with delivery to an address, as buy-now sends it but not offline. */
    static StoreOrderInfoUI deliveredOrder() {
        // An expressInfo starting with "no" and zero fees means no delivery fees are known yet, so
        // the total is the bare 88.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreOrderInfoUI.class)
                .putExtra("name", "美甲套餐").putExtra("number", 1).putExtra("attrIds", "").putExtra("attrs", "")
                .putExtra("price", "88").putExtra("goodArea", "").putExtra("icon", "").putExtra("outline", 0)
                .putExtra("giftName", "").putExtra("priceSum", 88.0).putExtra("expressInfo", new String[]{"no", "0.0", "0.0", "0.0"})
                .putExtra("goodsId", "304").putExtra("dbMoney", 0.0).putExtra("sumDbMoney", 88.0)
                .putExtra("outline_type", "0").putExtra("isOffLine", false);
        return open(StoreOrderInfoUI.class, intent);
    }

    /** Hands the result a picker screen finished with back to the order screen, as the system does. */
    static void returnResult(Activity order, Intent request, Activity picker) {
        // The picker must have finished itself before its result code and Intent are forwarded.
        assertTrue(picker.isFinishing());
        shadowOf(order).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling the main looper runs the order screen's result handling before the caller reads
        // its fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void chooseInvoice(StoreOrderInfoUI order, String unitName) {
        click(order, R.id.invoice);
        Intent request = nextStarted();
        StoreInvoiceUI invoice = open(StoreInvoiceUI.class, request);
        invoice.findViewById(R.id.invoice_company).performClick();
        type(invoice, R.id.invoice_unit_name, unitName);
        click(invoice, R.id.invoice_confirm);
        returnResult(order, request, invoice);
    }

    @Test
    public void grabNowFromHomeOrdersAtServerPriceAndOpensPayment() {
        loginBuyer();
        grantMainPermissions();
        MainUI main = startApp();
        // The first row of page 2 is goods 304. For a logged-in buyer its buy button opens a
        // quantity dialog.
        click(row(HomeTest.tabList(tabView(main, ShopMainPager.class), 2, 2), 0), R.id.tv_sell_out);
        View dialog = dialogView(main);
        ((AmountView) dialog.findViewById(R.id.amount_view)).etAmount.setText("2");
        // The quantity typed above is 2, so at 88 each the sum shown below is 176.00.
        click(dialog, R.id.tv_confirm);

        StoreOrderInfoUI order = openNext(StoreOrderInfoUI.class);
        assertEquals("美甲套餐", text(order, R.id.name));
        assertEquals("合计:¥176.00", text(order, R.id.priceSum));
        // This path hides the address row, yet the stored order still carries addr_id 10086.
        assertEquals(View.GONE, order.findViewById(R.id.address).getVisibility());
        int before = state().getAsJsonArray("orders").size();
        click(order, R.id.confirm);
        PaymentUI payment = openNext(PaymentUI.class);

        assertEquals(before + 1, state().getAsJsonArray("orders").size());
        JsonObject placed = lastOrder(state());
        assertEquals("10001", placed.get("user_id").getAsString());
        assertEquals("304", placed.get("goods_id").getAsString());
        assertEquals(2, placed.get("count").getAsInt());
        assertEquals("10086", placed.get("addr_id").getAsString());
        // The server records the price as 176, that is 2 × 88, with no decimals. The payment
        // screen shows the same figure.
        assertEquals("176", placed.get("total_price").getAsString());
        assertEquals("订单号：" + placed.get("order_id").getAsString(), text(payment, R.id.payment_order_id));
        assertEquals("应付金额：¥176", text(payment, R.id.payment_text));
    }

    @Test
    public void orderWithoutAddressIsRefused() {
        loginSeller();
        StoreOrderInfoUI order = deliveredOrder();
        settle();
        // The seller has no address, so the noAddress row shows and confirming is refused. The
        // order count stays at the starting 3.
        assertEquals(View.VISIBLE, order.findViewById(R.id.noAddress).getVisibility());
        click(order, R.id.confirm);
        assertEquals("请选择收货地址", lastToast());
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(3, state().getAsJsonArray("orders").size());
    }

    @Test
    public void addressDeliveryAndInvoiceAreCheckedThenPricedByServer() {
        loginBuyer();
        StoreOrderInfoUI order = deliveredOrder();
        // The buyer's default address is loaded into the screen before any picking.
        waitUntil(() -> "张三".equals(text(order, R.id.addressName)));

        click(order, R.id.address);
        Intent request = nextStarted();
        StoreAddressManageLUI addresses = open(StoreAddressManageLUI.class, request);
        waitUntil(() -> addresses.findViewById(R.id.address_item).getVisibility() == View.VISIBLE);
        click(addresses, R.id.address_item);
        returnResult(order, request, addresses);
        assertEquals("北京市 朝阳区 建国路100号", text(order, R.id.addressInfo));

        // The new address brings this goods' delivery fees (3075), so a delivery must be chosen.
        Intent[] delivery = new Intent[1];
        // The delivery fees arrive only after the address changes, so the tap is repeated until
        // the started Intent's expressInfo starts with "yes".
        waitUntil(() -> {
            click(order, R.id.payExpress);
            delivery[0] = nextStarted();
            return "yes".equals(delivery[0].getStringArrayExtra("expressInfo")[0]);
        });
        click(order, R.id.confirm);
        // Confirming after the fees are known but before a delivery is chosen is refused.
        assertEquals("请选择配送方式", lastToast());

        StorePayExpressUI express = open(StorePayExpressUI.class, delivery[0]);
        assertEquals("商家配送(EMS)  +¥15", ((RadioButton) express.findViewById(R.id.express_ems)).getText().toString());
        assertEquals(View.GONE, express.findViewById(R.id.express_free).getVisibility());
        click(express, R.id.express_express);
        returnResult(order, delivery[0], express);
        assertEquals("商家配送(快递)", text(order, R.id.expressName));
        // Choosing courier delivery adds a fee of 10 to the 88, giving 98.00; EMS would have added
        // 15.
        assertEquals("合计:¥98.00", text(order, R.id.priceSum));

        // A company invoice with an empty unit name is refused, and no order is placed.
        chooseInvoice(order, "");
        click(order, R.id.confirm);
        assertEquals("请填写单位名称", lastToast());
        settle();
        assertEquals(3, state().getAsJsonArray("orders").size());

        chooseInvoice(order, "某某科技有限公司");
        assertEquals("单位", text(order, R.id.invoiceName));
        click(order, R.id.confirm);
        PaymentUI payment = openNext(PaymentUI.class);
        JsonObject placed = lastOrder(state());
        // The order now uses the picked address 501 instead of the default 10086, and is priced at
        // 98 with delivery.
        assertEquals("501", placed.get("addr_id").getAsString());
        assertEquals("快递", placed.get("transport").getAsString());
        assertEquals("98", placed.get("total_price").getAsString());
        assertEquals("应付金额：¥98", text(payment, R.id.payment_text));
    }
}
