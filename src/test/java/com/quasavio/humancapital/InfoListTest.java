/*
 * Opens the message list with an explicit Intent and the job and news lists through their ARouter
 * paths, then waits for each list to fill from the fake server. A tap on a row must start
 * MessageDetailUI with that row's title, id and content URL. filled waits for a row count on
 * rv_list, and shows waits for visible text after a filter change. route navigates by path and
 * then opens the started intent as the given activity type. The job list test also switches the
 * title-bar filter dialog between the two ad kinds.
 */
package com.quasavio.humancapital;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quasavio.humancapital.activity.jianqu.AcademicPromotionUI;
import com.quasavio.humancapital.activity.jianqu.DrivingSchoolUI;
import com.quasavio.humancapital.activity.jianqu.FianceServiceUI;
import com.quasavio.humancapital.activity.jianqu.HomeMakingUI;
import com.quasavio.humancapital.activity.jianqu.HumanMessageUI;
import com.quasavio.humancapital.activity.jianqu.MessageDetailUI;
import com.quasavio.humancapital.activity.jianqu.MessageListUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message list and the five news lists, each opening MessageDetailUI. */
public class InfoListTest extends AppTestBase {

    /** Waits for the list to show the given number of rows. */
    private static RecyclerView filled(Activity screen, final int rows) {
        // Every screen tested here must have its list under the id rv_list.
        final RecyclerView list = screen.findViewById(R.id.rv_list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is read with no null check, so the list must have its adapter from
                // the moment the screen is created.
                return list.getAdapter().getItemCount() == rows;
            }
        });
        return list;
    }

    /** Waits for the list to show a row with the one text and none with the other. */
    private static void shows(final RecyclerView list, final String text, final String not) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The returned row is discarded; the call is made only for its effect before the
                // texts are read.
                row(list, 0);
                // Both checks sit in one poll, so it passes only once the old filter's rows are
                // gone. For example, after switching to full-time, "会计" must be shown and "餐厅服务员"
                // must be absent.
                return visibleTexts(list).contains(text) && !visibleTexts(list).contains(not);
            }
        });
    }

    /** Opens a screen through its route, as ARouter does for a caller. */
    private static <T extends Activity> T route(String path, Class<T> type) {
        // navigation() is given no context, so the start goes through ARouter's own context.
        // openNext then turns the started intent into the requested activity.
        ARouter.getInstance().build(path).navigation();
        return openNext(type);
    }

    @Test
    public void messageListOfOneTypeOpensTheTappedMessage() {
        // The type extra picks which message list the screen asks the server for, and the title
        // and span count set its layout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListUI.class)
                .putExtra("title", "公告").putExtra("type", "1").putExtra("spanCount", 2);
        MessageListUI screen = open(MessageListUI.class, intent);
        RecyclerView list = filled(screen, 2);
        assertTrue(visibleTexts(list), visibleTexts(list).contains("新店开业"));
        // performClick returns true only when the row has a click listener, so the assertion also
        // checks the wiring.
        assertTrue(row(list, 1).performClick());
        Intent detail = nextStarted();
        assertEquals(MessageDetailUI.class.getName(), detail.getComponent().getClassName());
        assertEquals("新店开业", detail.getStringExtra("title"));
        assertEquals("http://mall.example.com/msg/2.htm", detail.getStringExtra("contentUrl"));
    }

    @Test
    public void jobAdsFilterByPartTimeAndFullTime() {
        // Unfiltered, the job list shows four ads; each filter below leaves two of them.
        HumanMessageUI screen = route("/jianqu/HumanMessageUI", HumanMessageUI.class);
        RecyclerView list = filled(screen, 4);
        click(screen, R.id.comn_title_right);
        // comn_title_right opens the filter dialog, and dialogView returns its view so the option
        // can be clicked.
        click(dialogView(screen), R.id.quanzhi);
        shows(list, "会计", "餐厅服务员");
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(list, 1).performClick());
        Intent detail = nextStarted();
        // The tapped row is the second full-time ad, not the second of all ads.
        assertEquals("会计", detail.getStringExtra("title"));
        assertEquals("1104", detail.getStringExtra("newsId"));
        assertEquals("http://mall.example.com/news.htm?id=1104", detail.getStringExtra("contentUrl"));

        click(screen, R.id.comn_title_right);
        click(dialogView(screen), R.id.jianzhi);
        shows(list, "周末促销员", "会计");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void newsListsFillAndOpenTheTappedItem() {
        // Each row holds the route path, the screen class, the expected row count, and the title
        // and newsId of the second row.
        Object[][] screens = {
                {"/jianqu/HomeMakingUI", HomeMakingUI.class, 2, "陈阿姨", "1202"},
                {"/jianqu/DrivingSchoolUI", DrivingSchoolUI.class, 2, "C2自动挡班", "1302"},
                {"/jianqu/AcademicPromotionUI", AcademicPromotionUI.class, 2, "自考本科", "1402"},
                {"/jianqu/FianceServiceUI", FianceServiceUI.class, 2, "个人理财规划", "1502"},
        };
        for (Object[] s : screens) {
            // The annotation sits on the local declaration because casting an Object to Class<?
            // extends Activity> is an unchecked cast.
            @SuppressWarnings("unchecked")
            Activity screen = route((String) s[0], (Class<? extends Activity>) s[1]);
            RecyclerView list = filled(screen, (Integer) s[2]);
            assertTrue(row(list, 1).performClick());
            Intent detail = nextStarted();
            // The path is passed as the assertion message so that a failure names the screen it
            // came from.
            assertEquals(s[0].toString(), MessageDetailUI.class.getName(), detail.getComponent().getClassName());
            assertEquals(s[0].toString(), s[3], detail.getStringExtra("title"));
            assertEquals(s[0].toString(), s[4], detail.getStringExtra("newsId"));
            assertEquals("http://mall.example.com/news.htm?id=" + s[4], detail.getStringExtra("contentUrl"));
        }
    }
}
