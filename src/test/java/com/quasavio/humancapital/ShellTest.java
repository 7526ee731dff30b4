/*
 * Exercises MainUI, the tabbed shell. Taps on the bottom navigation must move the ViewPager, and
 * the chosen page must survive a pause, stop and restart of the same activity. The cart badge must
 * total the counts of goods posted to the server before launch. Back must be pressed twice before
 * the task moves to the back. A stored user flagged for SVIP renewal makes the shell open the
 * renewal popup, whose button leads to a goods list. tapTab clicks a menu item of the navigation
 * view by index, and currentTab reads the pager position, so the two indexes are compared
 * directly.
 */
package com.quasavio.humancapital;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasavio.comn.model.User;
import com.quasavio.humancapital.activity.MainUI;
import com.quasavio.humancapital.activity.comn.popup.PopupSVIPRenewUI;
import com.quasavio.humancapital.activity.store.StoreListRUI;
import com.quasavio.humancapital.activity.user.UserNewtaskLUI;
import com.activeandroid.query.Select;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The MainUI shell and the SVIP renewal popup MainUI opens. */
public class ShellTest extends AppTestBase {

    @Before
    public void permissionsGranted() {
        grantMainPermissions();
    }


    private static void tapTab(MainUI main, int index) {
        // The navigation view's child 0 is its menu view, whose children are the item views in tab
        // order. Clicking child n is expected to select pager page n.
        ViewGroup menu = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigationView)).getChildAt(0);
        assertTrue(menu.getChildAt(index).performClick());
        settle();
    }

    private static int currentTab(MainUI main) {
        return ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void bottomNavigationSwitchesTabsAndTheTabSurvivesAResume() {
        // setup() drives create, start, post-create, resume and visible, so the shell is on screen
        // before the first assert.
        ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class).setup();
        MainUI main = controller.get();
        settle();
        assertEquals(0, currentTab(main));
        tapTab(main, 1);
        assertEquals(1, currentTab(main));
        tapTab(main, 2);
        assertEquals(2, currentTab(main));
        assertTrue(visibleTexts(main.findViewById(R.id.viewPager)).contains("未登录"));
        // Another screen opens over the shell and closes again: the user is back on the tab they chose.
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals(2, currentTab(main));
        tapTab(main, 0);
        assertEquals(0, currentTab(main));
    }

    @Test
    public void cartBadgeCountsEveryGoodsInTheBuyersCart() throws Exception {
        loginBuyer();
        addToCart("301", 2);
        addToCart("304", 1);
        final MainUI main = startApp();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView badge = (TextView) main.findViewById(R.id.tv_msg_count);
                return badge != null && badge.getVisibility() == View.VISIBLE;
            }
        });
        // Goods of two stores: 2 + 1.
        assertEquals("3", text(main, R.id.tv_msg_count));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainUI main = startApp();
        settle();
        // One press alone must only raise the toast. A second press right after it is what moves
        // the task back, and the activity is not finished.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void svipRenewalPopupOpensTheSvipGoods() {
        loginBuyer();
        MainUI main = startApp();
        settle();
        assertNull("no popup without svipShow", shadowOf(main).getNextStartedActivity());
        // No user in the server data has svip_show set; the stored user is given it as a login reply would.
        User user = new Select().from(User.class).executeSingle();
        user.setSvipShow(1);
        user.save();
        // A second launch makes MainUI read the user record just saved, so the popup can only
        // appear from this launch.
        startApp();
        PopupSVIPRenewUI popup = openNext(PopupSVIPRenewUI.class);
        assertEquals("99", text(popup, R.id.money));
        // Down and up are both sent, so a back key handled on either edge would show up as
        // finishing.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("Back does not close the popup", popup.isFinishing());
        click(popup, R.id.submit);
        Intent next = shadowOf(popup).getNextStartedActivity();
        assertEquals(StoreListRUI.class.getName(), next.getComponent().getClassName());
        // The popup hands the list screen a goodArea of 1 and then closes itself.
        assertEquals("1", next.getStringExtra("goodArea"));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void firstTaskGuideOpensTheNewTaskScreen() {
        loginBuyer();
        // Starting on tab 2, the account page, shows the first-task guide overlay for this buyer.
        // Tapping its image hides the overlay and opens the new-task screen.
        MainUI main = startApp(2);
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.guide).getVisibility());
        click(main, R.id.guideImage);
        assertEquals(UserNewtaskLUI.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, main.findViewById(R.id.guide).getVisibility());
    }

    /** Puts goods into the logged-in buyer's cart on the server (4010), as the goods screen does. */
    private void addToCart(String goodsId, int count) throws Exception {
        // The request goes to the same local port the app talks to. The path is only the request
        // code, and the JSON body names user 10001 as the buyer.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/4010").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"user_id\":\"10001\",\"goods_id\":\"" + goodsId + "\",\"count\":" + count + "}").getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test here. The reply body is then closed unread so
        // the connection is released.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
