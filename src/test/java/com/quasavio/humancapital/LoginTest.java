/*
 * Checks logging in against the fake server. A valid buyer ends up stored in UserTools, while a
 * wrong password or empty fields leave the user logged out and LoginUI still open. The refusal
 * tests type into the phone and password fields and press submit.
 */
package com.quasavio.humancapital;

import com.quasavio.comn.tools.UserTools;
import com.quasavio.login.LoginUI;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    @Test
    public void loginStoresTheUser() {
        loginBuyer();
        assertTrue(UserTools.getInstance().getIsLogin());
        assertEquals("10001", UserTools.getInstance().getUser().getUserid());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginUI login = open(LoginUI.class);
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_password, "bad");
        click(login, R.id.login_submit);
        // settle lets any login request finish before the assertions, so a late success would
        // still show up as a logged-in user.
        settle();
        assertFalse(UserTools.getInstance().getIsLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginUI login = open(LoginUI.class);
        click(login, R.id.login_submit);
        // With both fields empty, only the phone message is shown, so the phone is checked first.
        assertEquals(login.getString(R.string.screens_login_phone_empty), lastToast());
        type(login, R.id.login_phone, "13800000001");
        // A password of only spaces counts as empty and gets the same message as a blank field.
        type(login, R.id.login_password, "   ");
        click(login, R.id.login_submit);
        assertEquals(login.getString(R.string.screens_login_password_empty), lastToast());
        settle();
        assertFalse(UserTools.getInstance().getIsLogin());
        assertFalse(login.isFinishing());
    }
}
