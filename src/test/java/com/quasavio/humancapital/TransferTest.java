/*
 * Tests points transfer from user 10001, the logged-in buyer, to another user. Balances and
 * transfer records are read straight from the server's state rather than from screens. transfer()
 * fills both fields, submits, confirms the dialog, and expects the screen to finish and reopen
 * itself. Every confirmed attempt, accepted or refused, therefore hands back a fresh screen for
 * the next one. Starting balances are 500 for 10001 and 200 for 10002.
 */
package com.quasavio.humancapital;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.quasavio.humancapital.activity.mine.IntegralTransferUI;
import com.quasavio.humancapital.activity.mine.MineIndexFM;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points transfer to another user. */
public class TransferTest extends AppTestBase {

    @Before
    public void permissionsGranted() {
        grantMainPermissions();
    }

    private String points(String userId) {
        // Scans the users array of a fresh state snapshot on every call, so it sees the balance
        // after the latest request. An unknown id fails the test instead of returning null.
        for (com.google.gson.JsonElement u : state().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (userId.equals(user.get("id").getAsString())) {
                return user.get("points").getAsString();
            }
        }
        throw new AssertionError("no user " + userId);
    }

    /** Fills the form, submits, confirms the dialog and returns the screen that starts afterwards. */
    private static IntegralTransferUI transfer(IntegralTransferUI screen, String toUserId, String amount) {
        type(screen, R.id.etzId, toUserId);
        type(screen, R.id.etzMoney, amount);
        click(screen, R.id.btSure);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定要积分转账吗?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen restarts itself after every confirmed submit, even a refused one. Callers
        // must continue with the returned screen, not the finished one.
        IntegralTransferUI again = openNext(IntegralTransferUI.class);
        assertTrue(screen.isFinishing());
        return again;
    }

    @Test
    public void transferMovesPointsToTheOtherUser() {
        loginBuyer();
        click(tabView(startApp(2), MineIndexFM.class), R.id.itemIntegraTransfer);
        final IntegralTransferUI screen = openNext(IntegralTransferUI.class);
        waitUntil(() -> "500".equals(text(screen, R.id.tvUserMoney)));
        final IntegralTransferUI again = transfer(screen, "10002", "120");
        assertEquals("转账成功", lastToast());
        // 500 - 120 = 380 for the sender, and 200 + 120 = 320 for the receiver.
        assertEquals("380", points("10001"));
        assertEquals("320", points("10002"));
        JsonObject record = state().getAsJsonArray("transfers").get(0).getAsJsonObject();
        assertEquals("10001", record.get("user_id").getAsString());
        assertEquals("10002", record.get("to_user_id").getAsString());
        assertEquals("120", record.get("integral").getAsString());
        waitUntil(() -> "380".equals(text(again, R.id.tvUserMoney)));
    }

    @Test
    public void refusedTransfersMoveNothing() {
        loginBuyer();
        IntegralTransferUI screen = open(IntegralTransferUI.class);
        click(screen, R.id.btSure);
        assertEquals("转账id不能为空！", lastToast());
        type(screen, R.id.etzId, "10002");
        click(screen, R.id.btSure);
        assertEquals("转账积分不能为空！", lastToast());
        // Both empty-field checks happen on the screen before any dialog, so neither attempt
        // reaches the server.
        assertNull("no confirmation for an incomplete form", ShadowAlertDialog.getLatestAlertDialog());

        // 501 is one more than the 500 held, so it must be refused. The reopened screen is kept
        // for the unknown-user attempt that follows.
        screen = transfer(screen, "10002", "501");
        assertEquals("积分不足", lastToast());
        transfer(screen, "99999", "10");
        assertEquals("转入用户不存在", lastToast());
        assertEquals(0, state().getAsJsonArray("transfers").size());
        assertEquals("500", points("10001"));
        assertEquals("200", points("10002"));
    }
}
