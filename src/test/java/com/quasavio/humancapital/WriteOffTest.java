/*
 * Covers the seller's write-off flow. A buyer order is placed directly on the server. The seller
 * then opens the scanner from the account tab, feeds it the order id as if a QR code had been
 * read, and confirms on the result screen. The server's writeoffs table is read back to check
 * three things: the write-off is recorded once, it is booked against the head store that confirmed
 * it and the branch that sold the goods, and a second scan or another store's order is refused.
 * The last test reads monthly totals per branch on the head-store screen and follows one branch to
 * its order list. mine() holds back until the stored user carries store 201, so every later step
 * starts from the same seller state.
 */
package com.quasavio.humancapital;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.activeandroid.query.Select;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.activity.MainUI;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quasavio.humancapital.activity.jianqu.HeXiaoListFengDianUI;
import com.quasavio.humancapital.activity.jianqu.HeXiaoListZongDianUI;
import com.quasavio.humancapital.activity.jianqu.HeXiaoScanResultUI;
import com.quasavio.humancapital.activity.jianqu.HeXiaoScanUI;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A seller writes off a scanned order and reads the monthly write-off sums. */
public class WriteOffTest extends AppTestBase {

    /** The buyer places an offline order for goods 301 (branch 202 of store 201) with the server. */
    private String buyerOrder() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/4002").openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        // With addr_id 10086 the order carries no delivery address and no transport fee, so its
        // total is price times count. The result screen later shows 56 for these two units.
        out.write("{\"user_id\":\"10001\",\"goods_id\":\"301\",\"count\":\"2\",\"addr_id\":\"10086\"}".getBytes("UTF-8"));
        out.close();
        JsonObject reply = new com.google.gson.Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), JsonObject.class);
        // The order id sits inside the data object of the reply envelope, and it is the code the
        // seller scans later.
        return reply.getAsJsonObject("data").get("order_id").getAsString();
    }

    /** The seller's account tab, once its 3063 answer has stored the seller's store. */
    private static MainUI mine() {
        loginSeller();
        grantMainPermissions();
        MainUI main = startApp(2);
        // Polls the local ActiveAndroid user table instead of a view, because the store id arrives
        // only with an asynchronous reply after login.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                User user = new Select().from(User.class).executeSingle();
                return "201".equals(user.getStoreId());
            }
        });
        return main;
    }

    /** Opens the scanner from the account tab and hands it a scanned code, as ZXing does. */
    private static HeXiaoScanUI scan(MainUI main, String code) {
        click(main, R.id.item_hexiao);
        HeXiaoScanUI scanner = openNext(HeXiaoScanUI.class);
        // A decode takes the handler off the view before handing it the code.
        scannerView(scanner).setResultHandler(null);
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        return scanner;
    }

    private static ZXingScannerView scannerView(HeXiaoScanUI scanner) {
        // The scanner view is the first child of the container the screen places it in.
        return (ZXingScannerView) ((ViewGroup) scanner.findViewById(R.id.fl_my_container)).getChildAt(0);
    }

    /** The handler the view passes its next decoded code to. */
    private static Object resultHandler(HeXiaoScanUI scanner) throws Exception {
        // mResultHandler is a private field of the scanner view, so it is read by reflection.
        java.lang.reflect.Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        return handler.get(scannerView(scanner));
    }

    private static void confirm(final HeXiaoScanResultUI result) {
        RecyclerView list = result.findViewById(R.id.rv_scan_result);
        // The confirm button is the list's footer.
        assertTrue(row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_confirm).performClick());
    }

    /**
     * Filters the server state's writeoffs by order id, so a duplicate write-off would show up as
     * a list of two.
     */
    private List<JsonObject> writeoffs(String order) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement w : state().getAsJsonArray("writeoffs")) {
            if (w.getAsJsonObject().get("order_id").getAsString().equals(order)) {
                found.add(w.getAsJsonObject());
            }
        }
        return found;
    }

    @Test
    public void scannedOrderIsWrittenOffOnceByItsHeadStore() throws Exception {
        String order = buyerOrder();
        MainUI main = mine();
        HeXiaoScanUI scanner = scan(main, order);
        final HeXiaoScanResultUI result = openNext(HeXiaoScanResultUI.class);
        assertTrue(scanner.isFinishing());
        // 56 is the total stored for two units with no transport fee added.
        assertEquals("订单价格：56", text(result, R.id.tv_order_money));
        RecyclerView goods = result.findViewById(R.id.rv_scan_result);
        assertTrue(visibleTexts(row(goods, 0)).contains("商品名称：招牌牛肉面"));
        assertTrue(visibleTexts(row(goods, 0)).contains("商品数量: 2"));

        confirm(result);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.isFinishing();
            }
        });
        assertEquals("核销成功", lastToast());
        List<JsonObject> done = writeoffs(order);
        assertEquals(1, done.size());
        // confirm_store_id is the seller's own store 201, the head store. store_id is 202, the
        // branch that sold the goods, so a head store may confirm its branch's order.
        assertEquals("201", done.get(0).get("confirm_store_id").getAsString());
        assertEquals("202", done.get(0).get("store_id").getAsString());

        // Scanning the same code again is refused and stays on the scanner.
        final HeXiaoScanUI again = scan(main, order);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该订单已核销".equals(lastToast());
            }
        });
        assertFalse(again.isFinishing());
        // After the refusal the screen must set itself back as the view's result handler, which
        // scan() had cleared. Without that the scanner would ignore the next code.
        assertEquals(again, resultHandler(again));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, writeoffs(order).size());
    }

    @Test
    public void orderOfAnotherStoreIsRefusedAtConfirm() {
        // This is an order from the seeded data that is not sold by store 201 or its branches. The
        // preview lookup accepts it, so the result screen opens, and only the confirm step refuses
        // it; nothing is recorded.
        scan(mine(), "202405020001");
        final HeXiaoScanResultUI result = openNext(HeXiaoScanResultUI.class);
        confirm(result);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该订单不属于本店".equals(lastToast());
            }
        });
        assertFalse(result.isFinishing());
        assertTrue(writeoffs("202405020001").isEmpty());
    }

    /** Picks year and month in the month picker the screen opens, and confirms. */
    private static void pickMonth(int year, int month) {
        // The month picker is taken to be the newest AlertDialog. Its NumberPickers are found by
        // walking the decor view, and exactly two are expected, year first and then month.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectPickers(dialog.getWindow().getDecorView(), wheels);
        assertEquals("year and month only", 2, wheels.size());
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * A depth-first walk that stops at a NumberPicker without looking inside it, so a picker's own
     * child views are never counted.
     */
    private static void collectPickers(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void monthlySumsPerBranchLeadToTheBranchOrders() {
        click(mine(), R.id.item_hexiao_qingkuang);
        final HeXiaoListZongDianUI head = openNext(HeXiaoListZongDianUI.class);
        settle();
        click(head, R.id.tv_select_time);
        pickMonth(2024, 5);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The head-store total of 184 is the sum of the two branch rows, 56 + 128.
                return "184".equals(text(head, R.id.tv_money_count));
            }
        });
        RecyclerView branches = head.findViewById(R.id.rv_merchant_list);
        // Three rows, with the two branches at positions 1 and 2.
        assertEquals(3, branches.getAdapter().getItemCount());
        assertTrue(visibleTexts(row(branches, 1)).contains("好味餐饮东街店 核销总额 ￥:56"));
        assertTrue(visibleTexts(row(branches, 2)).contains("好味餐饮西街店 核销总额 ￥:128"));

        assertTrue(row(branches, 2).performClick());
        Intent intent = nextStarted();
        // The branch row passes its own store id, 203. The started intent is then used to open the
        // branch screen directly.
        assertEquals("203", intent.getStringExtra("store_id"));
        final HeXiaoListFengDianUI branch = open(HeXiaoListFengDianUI.class, intent);
        assertEquals("好味餐饮西街店", text(branch, R.id.comn_title));
        settle();
        click(branch, R.id.tv_select_time);
        pickMonth(2024, 5);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "128".equals(text(branch, R.id.tv_money_count));
            }
        });
        RecyclerView orders = branch.findViewById(R.id.rv_merchant_list);
        // Branch 203 has one order written off in that month, and its 128 matches the branch's row
        // on the head-store screen.
        assertEquals(1, orders.getAdapter().getItemCount());
        assertTrue(visibleTexts(row(orders, 0)).contains("商品名称：双人火锅套餐"));
    }
}
