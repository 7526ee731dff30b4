/*
 * Exercises the check-in activities against the test server, reading results both from the screens
 * and from the server's state of activities, members, logs, likes, comments and uploaded photos.
 * Each test reaches its screen as a user does: an ARouter navigation to the activity list, then
 * taps that start further activities, which openNext builds from the started intent. Login state
 * steers the flow: the buyer (user 10001) starts in no activity and a logged-out join is sent to
 * LoginUI, while 13800000002 logs in as user 10002, a member who can check in straight away.
 */
package com.quasavio.humancapital;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hzh.frame.BaseInitData;
import com.quasavio.humancapital.activity.jianqu.DaKaDetailUI;
import com.quasavio.humancapital.activity.jianqu.DaKaJoinListUI;
import com.quasavio.humancapital.activity.jianqu.DaKaListUI;
import com.quasavio.humancapital.activity.jianqu.DaKaPublicDetailUI;
import com.quasavio.humancapital.activity.jianqu.DakaPublicUI;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaItemBean;
import com.quasavio.login.LoginUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check-in activities, joining, the detail tabs, posting a check-in, likes and comments. */
public class CheckInTest extends AppTestBase {

    /**
     * Returns only once the list holds three rows, so callers tap rows that the server's reply has
     * already filled.
     */
    private static DaKaListUI activities() {
        ARouter.getInstance().build("/jianqu/DaKaListUI").navigation();
        DaKaListUI screen = openNext(DaKaListUI.class);
        waitForRows(screen.findViewById(R.id.rv_list_content), 3);
        return screen;
    }

    /**
     * Counts adapter items rather than laid-out children, so the check holds before any layout
     * pass; waitUntil fails the test after ten seconds if the count never matches.
     */
    private static void waitForRows(View view, final int rows) {
        final RecyclerView list = (RecyclerView) view;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /** The text of the row's join / check-in button, after the list has settled. */
    private static String button(RecyclerView list, int position) {
        // row lays the list out first, so the view holder for the position exists even though the
        // paused looper draws no frames.
        return ((android.widget.TextView) row(list, position).findViewById(R.id.tv_join_daka)).getText().toString();
    }

    /**
     * Reads the server state afresh on each call, so it sees changes made earlier in the test; an
     * unknown id fails the test with that id as the message.
     */
    private JsonObject activity(String id) {
        for (JsonElement a : state().getAsJsonArray("activities")) {
            if (a.getAsJsonObject().get("activity_id").getAsString().equals(id)) {
                return a.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /**
     * True as soon as any member entry of the activity has the given user id; a missing activity
     * fails in activity().
     */
    private boolean isMember(String activity, String user) {
        for (JsonElement m : activity(activity).getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("user_id").getAsString().equals(user)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as activity(), over the logs and keyed by log_id.
     */
    private JsonObject log(String id) {
        for (JsonElement l : state().getAsJsonArray("logs")) {
            if (l.getAsJsonObject().get("log_id").getAsString().equals(id)) {
                return l.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void joiningThroughTheConfirmDialogRecordsTheMemberAndTurnsTheButtonToCheckIn() {
        // The buyer is not yet a member of activity 801, so its row offers joining rather than
        // checking in.
        loginBuyer();
        DaKaListUI screen = activities();
        final RecyclerView list = screen.findViewById(R.id.rv_list_content);
        assertEquals("加入", button(list, 0));
        // The click goes to the button inside the row; tapping the row itself opens the activity's
        // detail instead.
        assertTrue(row(list, 0).findViewById(R.id.tv_join_daka).performClick());
        View dialog = dialogView(screen);
        assertTrue(visibleTexts(dialog).contains("打卡必须加入当前活动,确认加入？"));
        // The join reply comes from a worker thread, so the test polls the button text until it
        // switches to check-in.
        click(dialog, R.id.dialog_confirm_ok);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "打卡".equals(button(list, 0));
            }
        });
        assertTrue(isMember("801", "10001"));
        assertEquals("加入活动成功", lastToast());
        // The joined activity now heads the header strip, after the join tile.
        RecyclerView header = screen.findViewById(R.id.rv_list_header);
        // Two header rows: the join tile at position 0 and the newly joined activity after it.
        waitForRows(header, 2);
        assertTrue(visibleTexts(row(header, 1)).contains("30天晨跑打卡"));
    }

    @Test
    public void joiningLoggedOutOpensLoginThenJoinsOnceLoggedIn() {
        DaKaListUI screen = activities();
        RecyclerView list = screen.findViewById(R.id.rv_list_content);
        // Row 2 is activity 803, and nobody is logged in at this point.
        assertTrue(row(list, 2).findViewById(R.id.tv_join_daka).performClick());
        click(dialogView(screen), R.id.dialog_confirm_ok);
        // With no login, confirming starts LoginUI instead of sending a join; settle lets any
        // stray request finish before checking that 803 still has no members.
        assertEquals(LoginUI.class.getName(), nextStarted().getComponent().getClassName());
        settle();
        assertEquals(0, activity("803").getAsJsonArray("members").size());

        // Back from the login screen, the same list joins as the user now logged in.
        loginBuyer();
        // The same list screen, not rebuilt after the login, now sends the join, so the list
        // checks login state when the button is tapped.
        assertTrue(row(list, 2).findViewById(R.id.tv_join_daka).performClick());
        click(dialogView(screen), R.id.dialog_confirm_ok);
        waitUntil(() -> isMember("803", "10001"));
    }

    @Test
    public void joiningFromTheDetailAfterLoggingInThere() {
        // Tapping the whole row, not its button, opens activity 803's detail.
        assertTrue(row((RecyclerView) activities().findViewById(R.id.rv_list_content), 2).performClick());
        DaKaDetailUI detail = openNext(DaKaDetailUI.class);
        click(detail, R.id.tv_join_daka);
        click(dialogView(detail), R.id.dialog_confirm_ok);
        assertEquals(LoginUI.class.getName(), nextStarted().getComponent().getClassName());

        // The login runs while the detail stays open, and the detail's own join button then
        // succeeds without the screen being reopened.
        loginBuyer();
        click(detail, R.id.tv_join_daka);
        click(dialogView(detail), R.id.dialog_confirm_ok);
        waitUntil(() -> isMember("803", "10001"));
    }

    @Test
    public void joinedListOpensFromTheHeaderAndLeadsToCheckIn() {
        login("13800000002", "123456");
        DaKaListUI screen = activities();
        RecyclerView header = screen.findViewById(R.id.rv_list_header);
        // User 10002 belongs to two activities, so the header holds the join tile plus two joined
        // rows.
        waitForRows(header, 3);
        // Position 0 is the join tile, which opens the list of joined activities.
        assertTrue(row(header, 0).performClick());
        DaKaJoinListUI joined = openNext(DaKaJoinListUI.class);
        RecyclerView list = joined.findViewById(R.id.rv_list_content);
        waitForRows(list, 2);
        assertEquals("打卡", button(list, 1));
        assertTrue(row(list, 1).findViewById(R.id.tv_join_daka).performClick());
        Intent publish = nextStarted();
        assertEquals(DakaPublicUI.class.getName(), publish.getComponent().getClassName());
        // The check-in screen gets the tapped activity parcelled under "item"; id 802 shows the
        // second row's own data travels with it.
        assertEquals("802", publish.<DaKaItemBean>getParcelableExtra("item").activity_id);
    }

    /** Opens activity 801's detail by tapping its row, and waits for the three tabs. */
    private DaKaDetailUI detailOf801(DaKaListUI screen) {
        assertTrue(row((RecyclerView) screen.findViewById(R.id.rv_list_content), 0).performClick());
        final DaKaDetailUI detail = openNext(DaKaDetailUI.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three tabs appear only once the detail's data has arrived, so callers can use
                // the tabs right away.
                return ((TabLayout) detail.findViewById(R.id.tablayoutItem)).getTabCount() == 3;
            }
        });
        return detail;
    }

    private static RecyclerView tabList(DaKaDetailUI detail, int tab) {
        ViewPager pager = detail.findViewById(R.id.detail_viewpager);
        // Switching the pager and settling lets that tab's fragment create its view before the
        // adapter hands the fragment back by position.
        pager.setCurrentItem(tab);
        settle();
        View page = ((DaKaDetailUI.MyPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page.findViewById(R.id.rv_content);
    }

    @Test
    public void detailShowsIntroLogsAndMembers() {
        login("13800000002", "123456");
        DaKaDetailUI detail = detailOf801(activities());
        TabLayout tabs = detail.findViewById(R.id.tablayoutItem);
        assertEquals("简介", tabs.getTabAt(0).getText());
        assertEquals("打卡记录", tabs.getTabAt(1).getText());
        assertEquals("成员", tabs.getTabAt(2).getText());
        assertEquals("打卡", text(detail, R.id.tv_join_daka));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("每天早上跑步三公里，拍照打卡。"));

        // Three logs for 801, listed newest first, so the first day's log sits at position 2.
        RecyclerView logs = tabList(detail, 1);
        assertEquals(3, logs.getAdapter().getItemCount());
        // Newest first.
        assertTrue(visibleTexts(row(logs, 0)).contains("跟上。"));
        assertTrue(visibleTexts(row(logs, 2)).contains("第一天，跑完三公里。"));
        RecyclerView members = tabList(detail, 2);
        assertEquals(2, members.getAdapter().getItemCount());
        assertTrue(visibleTexts(row(members, 1)).contains("王老板"));

        assertTrue(row(logs, 2).performClick());
        // Only the started intent is checked here; the opened log is the one without pictures
        // further down.
        Intent log = nextStarted();
        assertEquals(DaKaPublicDetailUI.class.getName(), log.getComponent().getClassName());
        // The server sends no picture list for a log without pictures (902).
        assertTrue(visibleTexts(row(logs, 1)).contains("第二天。"));
        assertTrue(row(logs, 1).performClick());
        DaKaPublicDetailUI noPictures = openNext(DaKaPublicDetailUI.class);
        settle();
        assertEquals("第二天。", text(noPictures, R.id.tv_daka_title));

        // Leaving the app saves the screen's state, which the system then parcels.
        Bundle saved = new Bundle();
        // Saving the detail's state and writing the bundle to a parcel fails if the screen stores
        // anything that cannot be parcelled; the parcel is never read back.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(detail, saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.recycle();
    }

    @Test
    public void detailKeepsItsHeaderWhenTheServerIsUnreachable() {
        login("13800000002", "123456");
        assertTrue(row((RecyclerView) activities().findViewById(R.id.rv_list_content), 0).performClick());
        Intent intent = nextStarted();
        // The detail's intent is taken before the server address points at port 1, where nothing
        // listens, so the detail gets the list's extras but every request it sends fails.
        BaseInitData.serverUrl = "http://127.0.0.1:1";
        DaKaDetailUI detail = open(DaKaDetailUI.class, intent);
        // A pull to refresh fails as well; its indicator goes once the failure is handled.
        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        // The layout's last child is taken as the refresh indicator, and the wait ends once it is
        // hidden, meaning the failed refresh was handled.
        final View indicator = refresh.getChildAt(refresh.getChildCount() - 1);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return indicator.getVisibility() == View.GONE;
            }
        });
        // The title and button still show values from the intent's item even though the server
        // could not be reached.
        assertEquals("30天晨跑打卡", text(detail, R.id.tv_num_zuji));
        assertEquals("打卡", text(detail, R.id.tv_join_daka));
    }

    @Test
    public void pullingTheDetailAfterACheckInShowsIt() {
        login("13800000002", "123456");
        final DaKaDetailUI detail = detailOf801(activities());
        // Three logs before the check-in, so one more must appear after the pull.
        assertEquals(3, tabList(detail, 1).getAdapter().getItemCount());
        // User 10002 is already a member, so the detail's button opens the check-in screen
        // directly.
        click(detail, R.id.tv_join_daka);
        final DakaPublicUI publish = openNext(DakaPublicUI.class);
        type(publish, R.id.et_commant, "第三天");
        click(publish, R.id.tv_submit);
        waitUntil(publish::isFinishing);

        assertTrue(((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoRefresh());
        // Only a pull, started here through autoRefresh, reloads the log tab; the new log must
        // then lead the list.
        waitUntil(() -> tabList(detail, 1).getAdapter().getItemCount() == 4);
        assertTrue(visibleTexts(row(tabList(detail, 1), 0)).contains("第三天"));
    }

    /** A small real PNG in the app's files, as a picked gallery image. */
    private static Uri picture() throws Exception {
        // A 40 × 30 bitmap of one colour gives a small PNG, well under the proxy's 100000-byte
        // limit.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        return saved("picked.png", bitmap);
    }

    /** A larger PNG of random pixels, whose upload is far bigger than the small picture's. */
    private static Uri noisyPicture() throws Exception {
        // 300 × 200 = 60,000 pixels; OR-ing 0xff000000 keeps each one opaque, and the fixed seed 1
        // gives the same pixels on every run.
        int[] pixels = new int[300 * 200];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt();
        }
        return saved("noisy.png", Bitmap.createBitmap(pixels, 300, 200, Bitmap.Config.ARGB_8888));
    }

    private static Uri saved(String name, Bitmap bitmap) throws Exception {
        // Written to the app's files folder and returned as a file Uri, the form a gallery pick
        // result carries here.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    @Test
    public void checkInNeedsTextAndPostsThePickedPhoto() throws Exception {
        login("13800000002", "123456");
        RecyclerView list = activities().findViewById(R.id.rv_list_content);
        assertTrue(row(list, 0).findViewById(R.id.tv_join_daka).performClick());
        final DakaPublicUI publish = openNext(DakaPublicUI.class);
        // Log count taken before posting, so the new log can be found as the last entry
        // afterwards.
        int logs = state().getAsJsonArray("logs").size();

        // An empty text is refused with a toast before any upload or post.
        click(publish, R.id.tv_submit);
        assertEquals("打卡内容不能为空!", lastToastText());

        click(publish, R.id.tv_select_pic);
        // The photo button asks for content to be picked; the picked Uri is then handed back as
        // that request's result.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        assertEquals(1, ((RecyclerView) publish.findViewById(R.id.rv_pic)).getAdapter().getItemCount());

        type(publish, R.id.et_commant, "今天跑了五公里");
        click(publish, R.id.tv_submit);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return publish.isFinishing();
            }
        });
        JsonObject s = state();
        // Exactly one photo reached the server, and the new log lists one picture.
        assertEquals(1, s.getAsJsonArray("photos").size());
        JsonArray all = s.getAsJsonArray("logs");
        assertEquals(logs + 1, all.size());
        JsonObject posted = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("今天跑了五公里", posted.get("log_content").getAsString());
        assertEquals("801", posted.get("activity_id").getAsString());
        assertEquals("10002", posted.get("log_user_id").getAsString());
        assertEquals(1, posted.getAsJsonArray("pic_list").size());
        assertEquals("打卡成功", lastToast());
    }

    /**
     * Stands in front of the server and answers the large picture's upload only after another
     * upload has been answered, as a slow network may.
     */
    private static HttpServer largeUploadAnsweredLast(final String server) throws Exception {
        // Counted down once a small upload's reply has been sent, which frees the held large
        // upload.
        final CountDownLatch otherAnswered = new CountDownLatch(1);
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets a held large upload wait without blocking the small upload's handler.
        proxy.setExecutor(Executors.newCachedThreadPool());
        proxy.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Every request goes to the real server first, with the same path and body; only the
            // moment the reply is sent back differs.
            HttpURLConnection forward = (HttpURLConnection) new URL(server + exchange.getRequestURI()).openConnection();
            forward.setDoOutput(true);
            forward.getOutputStream().write(body);
            byte[] reply = forward.getInputStream().readAllBytes();
            boolean upload = exchange.getRequestURI().getPath().equals("/7010");
            try {
                // An upload over 100000 bytes waits up to ten seconds for a small upload's reply,
                // then 300 ms more, so its reply reaches the app last; if the wait runs out, it is
                // answered without the extra delay.
                if (upload && body.length > 100000 && otherAnswered.await(10, TimeUnit.SECONDS)) {
                    Thread.sleep(300);
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
            // Counted down only after the small reply has been written and closed, so the large
            // reply always comes after it.
            if (upload && body.length <= 100000) {
                otherAnswered.countDown();
            }
        });
        proxy.start();
        return proxy;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkInWaitsForEveryUploadAndNamesAPickThatIsNoPicture() throws Exception {
        login("13800000002", "123456");
        RecyclerView list = activities().findViewById(R.id.rv_list_content);
        assertTrue(row(list, 0).findViewById(R.id.tv_join_daka).performClick());
        final DakaPublicUI publish = openNext(DakaPublicUI.class);
        File notes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        Files.write(notes.toPath(), "不是图片".getBytes("UTF-8"));
        // Picks in order: the large picture, a text file that is no image, and the small picture,
        // so the unreadable one is second.
        for (Uri picked : new Uri[]{noisyPicture(), Uri.fromFile(notes), picture()}) {
            click(publish, R.id.tv_select_pic);
            Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
            shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        }
        // The proxy starts after picking and the server address is switched to it, so only the
        // uploads and the post go through it.
        HttpServer proxy = largeUploadAnsweredLast(BaseInitData.serverUrl);
        BaseInitData.serverUrl = "http://127.0.0.1:" + proxy.getAddress().getPort();

        type(publish, R.id.et_commant, "三张图");
        click(publish, R.id.tv_submit);
        // The toast names the second pick, counting from one, as unreadable, and the check-in
        // still goes on with the other two.
        assertTrue(ShadowToast.showedToast("第2上传失败，图片无法读取"));
        waitUntil(publish::isFinishing);
        proxy.stop(0);
        JsonArray logs = state().getAsJsonArray("logs");
        // Two pictures in the log, the large one included although its upload was answered last,
        // so the post waited for every upload.
        assertEquals(2, logs.get(logs.size() - 1).getAsJsonObject().getAsJsonArray("pic_list").size());
    }

    @Test
    public void logLikesAndCommentsAreRecorded() {
        login("13800000002", "123456");
        DaKaListUI activities = activities();
        // Log row 2 is the oldest, log 901, which starts with one like and one comment.
        assertTrue(row(tabList(detailOf801(activities), 1), 2).performClick());
        final DaKaPublicDetailUI log = openNext(DaKaPublicDetailUI.class);
        settle();
        assertEquals("赞 1", text(log, R.id.tv_dianzang_nums));

        click(log, R.id.tv_dianzang_nums);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "赞 2".equals(text(log, R.id.tv_dianzang_nums));
            }
        });
        // The new like is appended after the existing one, under user 10002.
        assertEquals("10002", log("901").getAsJsonArray("dian_zan_list").get(1).getAsJsonObject().get("dian_zan_user_id").getAsString());
        // The likes line counts and names the likers, not the commenters.
        assertEquals("共 2人觉得很赞", text(log, R.id.tv_dianzang_allnums));
        assertEquals("王老板.李四.觉得很赞", text(log, R.id.tv_dianzang_names));
        // So does the activity's log list, opened again.
        String texts = visibleTexts(row(tabList(detailOf801(activities), 1), 2));
        assertTrue(texts, texts.contains("共 2人觉得很赞") && texts.contains("王老板.李四.觉得很赞"));

        click(log, R.id.tv_commit_comment);
        // An empty comment is refused with a toast, and the server still holds only the original
        // comment.
        assertEquals("请输入评论", lastToastText());
        assertEquals(1, log("901").getAsJsonArray("comment_list").size());

        type(log, R.id.et_commenet, "一起加油");
        click(log, R.id.tv_commit_comment);
        // The comment reply arrives from a worker thread, so the test waits for the comment count
        // to reach two.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "评论 2".equals(text(log, R.id.tv_pinglun_nums));
            }
        });
        JsonObject comment = log("901").getAsJsonArray("comment_list").get(1).getAsJsonObject();
        assertEquals("一起加油", comment.get("comment_content").getAsString());
        assertEquals("10002", comment.get("comment_user_id").getAsString());
    }
}
