/*
 * Tests login gating on the Mine tab under Robolectric: each test starts the app on tab 2, taps an
 * item and checks the next started intent. A gated route opens LoginUI with the target path in
 * targetPath, and logging in then opens that target. An open item starts its screen directly. The
 * points-transfer item opens LoginUI with no targetPath, so logging in opens nothing, and only a
 * second tap reaches IntegralTransferUI.
 */
package com.quasavio.humancapital;

import android.content.Intent;
import android.view.View;

import com.quasavio.humancapital.activity.jianqu.UserPrivateUI;
import com.quasavio.humancapital.activity.mine.IntegralTransferUI;
import com.quasavio.humancapital.activity.mine.MineIndexFM;
import com.quasavio.humancapital.activity.mine.MineOrderUI;
import com.quasavio.login.LoginUI;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.RuntimeEnvironment.getApplication;

/** Login gating: LoginInterceptor on routes, and the SP "login" flag the Mine tab's items read. */
public class GatingTest extends AppTestBase {

    @Before
    public void permissionsGranted() {
        // Runs before every test here, so each one starts the app with the same permission state.
        grantMainPermissions();
    }

    /** Logs in on the login screen the app opened with the given intent. */
    private static LoginUI loginOn(Intent intent) {
        LoginUI login = open(LoginUI.class, intent);
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_submit);
        // Returns only once LoginUI is finishing, so callers check what the login screen started
        // next and not an earlier state.
        waitUntil(login::isFinishing);
        return login;
    }

    @Test
    public void gatedRouteAsksForLoginThenOpensTheTarget() {
        View mine = tabView(startApp(2), MineIndexFM.class);
        click(mine, R.id.notpay);
        Intent login = nextStarted();
        assertEquals(LoginUI.class.getName(), login.getComponent().getClassName());
        // This extra is what makes the later loginOn end in MineOrderUI; the transfer item below
        // is expected to leave it null.
        assertEquals("/mine/MineOrderUI", login.getStringExtra("targetPath"));
        loginOn(login);
        openNext(MineOrderUI.class);
    }

    @Test
    public void openGroupsPassWhileLoggedOut() {
        View mine = tabView(startApp(2), MineIndexFM.class);
        click(mine, R.id.item_user_private);
        openNext(UserPrivateUI.class);
    }

    @Test
    public void transferItemFollowsTheLoginFlag() {
        View mine = tabView(startApp(2), MineIndexFM.class);
        click(mine, R.id.itemIntegraTransfer);
        Intent login = nextStarted();
        assertEquals(LoginUI.class.getName(), login.getComponent().getClassName());
        assertNull(login.getStringExtra("targetPath"));
        loginOn(login);
        settle();
        assertNull("nothing opens after a plain login", shadowOf(getApplication()).getNextStartedActivity());
        // The tap is the same as before, but it now opens the transfer screen directly, because
        // the earlier login set the flag this item reads.
        click(mine, R.id.itemIntegraTransfer);
        assertTrue(nextStarted().getComponent().getClassName().equals(IntegralTransferUI.class.getName()));
    }
}
