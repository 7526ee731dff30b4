/*
 * The order of steps matters here. The server URL is set before MainUI is built, so the screen's
 * first requests reach the local server. Time is then advanced in small real and looper steps, so
 * replies from worker threads get applied. Only after that are the texts and the picture read,
 * from the window's decor view. The server is stopped at the end of the run.
 */
package com.quasavio.humancapital;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzh.frame.BaseInitData;
import com.quasavio.humancapital.activity.MainUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import appserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the system does: the server replacement on a free port, then the
 * manifest's Application and launcher activity. Prints the visible texts and saves a screenshot.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reports.
        AppServer server = AppServer.start(0);
        BaseInitData.serverUrl = "http://127.0.0.1:" + server.getPort();
        MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
        // 40 rounds of a 50 ms real sleep plus 50 ms of looper time, about 2 s in all. The sleep
        // lets worker threads answer, and the idle runs the posted results and any delayed tasks
        // due in that window.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("MainUI shows:" + texts);
        // Sized to the decor view's laid-out width and height after setup.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        // mkdirs returns false when the folder already exists, and the result is not needed.
        new java.io.File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/MainUI.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/MainUI.png");
        server.stop();
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view skips its whole subtree; only visibility is checked, not size
        // or clipping.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
