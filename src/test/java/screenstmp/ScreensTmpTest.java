package screenstmp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hzh.frame.BaseInitData;
import com.quasavio.comn.tools.UserTools;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.MainUI;
import com.quasavio.humancapital.activity.store.StoreAddressManageLUI;
import com.quasavio.humancapital.activity.store.StorePayExpressUI;
import com.quasavio.humancapital.activity.store.StoreInvoiceUI;
import com.quasavio.login.LoginUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTmpTest {
    AppServer server;

    @Before public void up() { server = AppServer.start(0); BaseInitData.serverUrl = "http://127.0.0.1:" + server.getPort(); }
    @After public void down() { server.stop(); }

    void pump() throws Exception {
        for (int i = 0; i < 30; i++) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle(); }
    }

    @Test public void allOpen() throws Exception {
        List<String> failed = new ArrayList<>();
        BufferedReader r = new BufferedReader(new FileReader("/tmp/acts.txt"));
        for (String line; (line = r.readLine()) != null; ) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(line.trim());
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                i.putExtra("title", "T"); i.putExtra("url", "http://example.com/x"); i.putExtra("contentUrl", "http://example.com/y");
                i.putExtra("orderId", "O1"); i.putExtra("money", "12.5");
                Activity a = Robolectric.buildActivity(c, i).setup().get();
                pump();
                TextView t = a.findViewById(R.id.comn_title);
                System.out.println("OPEN " + c.getSimpleName() + " title=" + (t == null ? null : t.getText()));
            } catch (Throwable e) { e.printStackTrace(); failed.add(line + " " + e); }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test public void loginRoutesCart() throws Exception {
        UserTools.getInstance().clear();
        MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
        pump();
        // logged out: store group intercepted
        ARouter.getInstance().build("/mine/MineOrderUI").navigation(main);
        pump();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(main).getNextStartedActivity();
        System.out.println("intercepted -> " + next);
        assertEquals(LoginUI.class.getName(), next.getComponent().getClassName());
        assertEquals("/mine/MineOrderUI", next.getStringExtra("targetPath"));
        // cart empty when logged out
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        pump();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cart_empty).getVisibility());

        LoginUI login = Robolectric.buildActivity(LoginUI.class, next).setup().get();
        login.findViewById(R.id.login_submit).performClick();
        System.out.println("empty toast: " + ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("bad");
        login.findViewById(R.id.login_submit).performClick();
        pump();
        System.out.println("bad toast: " + ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_submit).performClick();
        pump();
        assertTrue(UserTools.getInstance().getIsLogin());
        assertTrue(login.isFinishing());
        Intent after = shadowOf(login).getNextStartedActivity();
        System.out.println("after login -> " + after);

        // add cart via server 4010 then show cart
        org.json.JSONObject p = new org.json.JSONObject();
        p.put("user_id", "10001"); p.put("goods_id", "301"); p.put("count", "2"); p.put("store_id", "202");
        com.hzh.frame.core.HttpFrame.BaseHttp.getInstance().write(4010, p, new com.hzh.frame.comn.callback.HttpCallBack() { public void onSuccess(org.json.JSONObject o) { System.out.println("4010 " + o); } });
        pump();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(0);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        pump();
        LinearLayout list = main.findViewById(R.id.cart_list);
        System.out.println("cart children " + list.getChildCount() + " " + ((TextView) list.getChildAt(0)).getText());
        assertTrue(list.getChildCount() >= 2);

        // address
        StoreAddressManageLUI addr = Robolectric.buildActivity(StoreAddressManageLUI.class).setup().get();
        pump();
        addr.findViewById(R.id.address_item).performClick();
        System.out.println("addr result " + shadowOf(addr).getResultCode() + " " + shadowOf(addr).getResultIntent().getExtras());
        Intent ei = new Intent(RuntimeEnvironment.getApplication(), StorePayExpressUI.class);
        ei.putExtra("expressInfo", new String[]{"yes", "20", "12", "8"}); ei.putExtra("expressKey", "express_trans_fee");
        StorePayExpressUI ex = Robolectric.buildActivity(StorePayExpressUI.class, ei).setup().get();
        ex.findViewById(R.id.express_ems).performClick();
        System.out.println("express result " + shadowOf(ex).getResultCode() + " " + shadowOf(ex).getResultIntent().getExtras());
        StoreInvoiceUI inv = Robolectric.buildActivity(StoreInvoiceUI.class).setup().get();
        inv.findViewById(R.id.invoice_company).performClick();
        ((EditText) inv.findViewById(R.id.invoice_unit_name)).setText("ACME");
        inv.findViewById(R.id.invoice_confirm).performClick();
        System.out.println("invoice result " + shadowOf(inv).getResultCode() + " " + shadowOf(inv).getResultIntent().getExtras());

        // routes when logged in
        BufferedReader r = new BufferedReader(new FileReader("/tmp/screens_routes_all.txt"));
        List<String> bad = new ArrayList<>();
        for (String line; (line = r.readLine()) != null; ) {
            String[] f = line.split(" ");
            ARouter.getInstance().build(f[1]).navigation(main);
            pump();
            Intent n = shadowOf(main).getNextStartedActivity();
            if (n == null || !f[0].equals(n.getComponent().getClassName())) bad.add(line + " -> " + n);
        }
        assertTrue(bad.toString(), bad.isEmpty());
    }
}
