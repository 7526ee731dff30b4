/*
 * Opens MainUI with startApp(2) to reach MineIndexFM. Checks the account header, counters and
 * order badges from the fake server, the screen each item starts, the seller-only write-off
 * entries, logout from settings, and the About us page. mineTab waits until the points value
 * equals the expected figure, so the other fields are read only after the server has answered. tap
 * clicks an item, opens the started screen and requires it to stay open after settling. The
 * @Before method grants the main permissions for every test.
 */
package com.quasavio.humancapital;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.hzh.frame.widget.xwebview.XWebViewActivity;
import com.quasavio.comn.tools.UserTools;
import com.quasavio.humancapital.activity.MainUI;
import com.quasavio.humancapital.activity.jianqu.CutPriceListUI;
import com.quasavio.humancapital.activity.jianqu.UserPrivateUI;
import com.quasavio.humancapital.activity.mine.IntegralTransferUI;
import com.quasavio.humancapital.activity.mine.MineAboutUsUI;
import com.quasavio.humancapital.activity.mine.MineBalanceRUI;
import com.quasavio.humancapital.activity.mine.MineCoreUI;
import com.quasavio.humancapital.activity.mine.MineExchangeUI;
import com.quasavio.humancapital.activity.mine.MineIndexFM;
import com.quasavio.humancapital.activity.mine.MineOrderUI;
import com.quasavio.humancapital.activity.mine.MineSetUI;
import com.quasavio.humancapital.activity.mine.MineTeamLUI;
import com.quasavio.humancapital.activity.store.StoreAddressManageLUI;
import com.quasavio.humancapital.activity.user.UserDownloadUrlUI;
import com.quasavio.login.ResetPasswordUI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Mine tab, About us and logging out from the Mine tab's settings. */
public class MineTest extends AppTestBase {

    @Before
    public void permissionsGranted() {
        grantMainPermissions();
    }


    /** The Mine tab once 3063 has answered (the points line shows the expected value). */
    private static View mineTab(MainUI main, final String points) {
        // Any points text other than the expected one keeps the wait going, including an empty
        // value before the server answers.
        final View mine = tabView(main, MineIndexFM.class);
        waitUntil(() -> points.equals(text(mine, R.id.item_wdjf_value)));
        return mine;
    }

    private static void assertVisible(View root, int id, boolean visible) {
        // A hidden view must be GONE; an INVISIBLE view would fail this check.
        assertEquals(visible ? View.VISIBLE : View.GONE, root.findViewById(id).getVisibility());
    }

    @Test
    public void loggedInViewShowsTheAccountFromTheServer() {
        loginBuyer();
        // The buyer account has 500 points, the seller used below has 1000.
        View mine = mineTab(startApp(2), "500");
        assertEquals("张三", text(mine, R.id.nice));
        assertEquals("我的ID:10001", text(mine, R.id.myId));
        assertEquals("普通会员", text(mine, R.id.level));
        assertEquals("88.5", text(mine, R.id.item_lisy_value));
        assertEquals("2", text(mine, R.id.item_wdtd_value));
        assertVisible(mine, R.id.noLogin, false);
        // One order to ship (20) and one to review (40).
        assertVisible(mine, R.id.notpayBadge, false);
        assertVisible(mine, R.id.payBadge, true);
        assertEquals("1", text(mine, R.id.payBadge));
        assertVisible(mine, R.id.receivedBadge, false);
        assertVisible(mine, R.id.myorderBadge, true);
        assertEquals("1", text(mine, R.id.myorderBadge));
        assertVisible(mine, R.id.refundBadge, false);
        // Write-off entries are for sellers only.
        assertVisible(mine, R.id.item_hexiao, false);
        assertVisible(mine, R.id.item_hexiao_qingkuang, false);
    }

    @Test
    public void tapsOpenTheirScreens() {
        loginBuyer();
        View mine = mineTab(startApp(2), "500");
        tap(mine, R.id.comn_title_right, MineSetUI.class);
        tap(mine, R.id.head, MineCoreUI.class);
        // Both entries open MineOrderUI and differ only by order_status: 10 for unpaid, 0 for all
        // orders. The default of -1 makes a missing extra fail.
        Activity screen = tap(mine, R.id.notpay, MineOrderUI.class);
        assertEquals(10, screen.getIntent().getIntExtra("order_status", -1));
        screen = tap(mine, R.id.myorder, MineOrderUI.class);
        assertEquals(0, screen.getIntent().getIntExtra("order_status", -1));
        screen = tap(mine, R.id.item_wdjf_btn, MineBalanceRUI.class);
        assertEquals("我的积分", text(screen, R.id.comn_title));
        assertEquals("integral", screen.getIntent().getStringExtra("type"));
        // The balance screen gets its title, type, port and the amount the tab showed. For points
        // that is the 500 read above, and for the balance it is 88.5.
        assertEquals(3066, screen.getIntent().getIntExtra("port", 0));
        assertEquals("500", screen.getIntent().getStringExtra("money"));
        screen = tap(mine, R.id.item_ljsy_btn, MineBalanceRUI.class);
        assertEquals("balance", screen.getIntent().getStringExtra("type"));
        assertEquals("88.5", screen.getIntent().getStringExtra("money"));
        tap(mine, R.id.item_jfdhjl_btn, MineExchangeUI.class);
        screen = tap(mine, R.id.item_wdtd_btn, MineTeamLUI.class);
        assertEquals("2", screen.getIntent().getStringExtra("person"));
        assertEquals(3067, screen.getIntent().getIntExtra("port", 0));
        tap(mine, R.id.item_yqhy, UserDownloadUrlUI.class);
        tap(mine, R.id.item_address, StoreAddressManageLUI.class);
        screen = tap(mine, R.id.item_upd_password, ResetPasswordUI.class);
        assertEquals("修改密码", text(screen, R.id.comn_title));
        tap(mine, R.id.item_about_mine, MineAboutUsUI.class);
        tap(mine, R.id.itemIntegraTransfer, IntegralTransferUI.class);
        tap(mine, R.id.item_price_goods, CutPriceListUI.class);
        screen = tap(mine, R.id.item_user_private, UserPrivateUI.class);
        assertEquals("0", screen.getIntent().getStringExtra("type"));
        screen = tap(mine, R.id.item_user_control, UserPrivateUI.class);
        assertEquals("1", screen.getIntent().getStringExtra("type"));
    }

    /** Taps an item of the Mine tab and opens the screen it starts, which must be of the given type. */
    private static Activity tap(View mine, int id, Class<? extends Activity> type) {
        // All taps reuse the same tab view, so the tab stays attached while each opened screen is
        // checked.
        click(mine, id);
        Activity screen = openNext(type);
        settle();
        // The simple name is the assertion message, so a screen that closes itself, for example on
        // a missing extra, is named in the failure.
        assertFalse(type.getSimpleName(), screen.isFinishing());
        return screen;
    }

    @Test
    public void sellerSeesTheWriteOffItemsAndHeadStoreStats() {
        loginSeller();
        View mine = mineTab(startApp(2), "1000");
        assertVisible(mine, R.id.item_hexiao, true);
        click(mine, R.id.item_hexiao_qingkuang);
        Intent stats = nextStarted();
        assertEquals("com.quasavio.humancapital.activity.jianqu.HeXiaoListZongDianUI", stats.getComponent().getClassName());
        // The stats screen is given the seller's store id, 201.
        assertEquals("201", stats.getStringExtra("store_id"));
    }

    @Test
    public void logoutFromSettingsLeavesTheLoggedOutView() {
        loginBuyer();
        // The controller is built here instead of with startApp so the test can drive MainUI's
        // lifecycle. The extra curFragmentId 2 opens the same tab that startApp(2) opens.
        ActivityController<MainUI> shell = Robolectric.buildActivity(MainUI.class,
                new Intent().putExtra("curFragmentId", 2)).setup();
        View mine = mineTab(shell.get(), "500");
        click(mine, R.id.comn_title_right);
        MineSetUI settings = openNext(MineSetUI.class);
        // MainUI is paused and stopped while settings are in front, as the system would do. The
        // restart below then lets the Mine tab rebuild from the logged-out state.
        shell.pause().stop();
        click(settings, R.id.mine_set_logout);
        assertTrue(settings.isFinishing());
        assertFalse(UserTools.getInstance().getIsLogin());
        shell.restart().start().resume();
        settle();
        assertVisible(mine, R.id.noLogin, true);
        assertVisible(mine, R.id.yesLogin, false);
        assertVisible(mine, R.id.myId, false);
        // After logout the ID text must be cleared to an empty string, not only hidden.
        assertEquals("", text(mine, R.id.myId));
    }

    @Test
    public void aboutUsShowsVersionAndQrAndWiresItsRows() {
        // No user is logged in here, so About us must be reachable logged out.
        View mine = tabView(startApp(2), MineIndexFM.class);
        click(mine, R.id.item_about_mine);
        MineAboutUsUI about = openNext(MineAboutUsUI.class);
        assertEquals("当前版本:V1.2.9", text(about, R.id.version));
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) about.findViewById(R.id.img_qr_info)).getDrawable();
        // The QR code is a bitmap drawable 450 pixels wide.
        assertEquals(450, qr.getBitmap().getWidth());
        click(about, R.id.phoneLin);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone row uses ACTION_DIAL with a tel: URI, so it opens the dialer and does not
        // place a call.
        assertEquals("tel:01234567890", dial.getDataString());
        click(about, R.id.websiteLin);
        Intent web = nextStarted();
        assertEquals(XWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://mallapp.example", web.getStringExtra("url"));
    }
}
