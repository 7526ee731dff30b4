/*
 * Checks the invite-share screen. Its text box is filled from a set of templates, and the change
 * button swaps among them. The share button wraps an ACTION_SEND intent in a chooser that carries
 * the typed text and a QR code picture. qrText follows the shared image's content URI back to a
 * file in external storage, decodes it with ZXing's QR reader and returns the embedded text, so
 * the test can check what the code holds. A blank text must raise a toast and start nothing.
 */
package com.quasavio.humancapital;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quasavio.humancapital.activity.comn.share.ShareContentUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share an invite text with a QR code. */
public class ShareTest extends AppTestBase {

    /**
     * Every text the change button shows must be one of these. The first is what the screen shows
     * right after opening, and the test waits for it before pressing anything.
     */
    private static final List<String> TEMPLATES = Arrays.asList(
            "好友邀你一起逛商圈，吃喝玩乐都优惠！", "注册即送积分，扫码加入吧。", "附近好店一手掌握，快来看看。");

    /** The text a QR code picture holds; the picture is shared from the external-path root "external". */
    private static String qrText(Uri picture) throws Exception {
        // The URI path is read as the provider's external-path root followed by a path relative to
        // the external storage directory. Stripping the prefix rebuilds the file location, so
        // /external/a/b.png becomes a/b.png under that directory.
        assertTrue(picture.getPath(), picture.getPath().startsWith("/external/"));
        File file = new File(Environment.getExternalStorageDirectory(), picture.getPath().substring("/external/".length()));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        // getPixels fills the array row by row, with the width as stride, which is the packed ARGB
        // layout that RGBLuminanceSource takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void templatesFillTheTextAndShareCarriesTheInviteQrCode() throws Exception {
        loginBuyer();
        final ShareContentUI screen = open(ShareContentUI.class);
        final EditText text = screen.findViewById(R.id.share_content);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TEMPLATES.get(0).equals(text.getText().toString());
            }
        });
        View buttons = (View) text.getParent();
        // Five presses outnumber the three templates, so texts must repeat. Each press must still
        // leave one of the templates in the box.
        for (int i = 0; i < 5; i++) {
            assertTrue(withText(buttons, "换一换").performClick());
            assertTrue(text.getText().toString(), TEMPLATES.contains(text.getText().toString()));
        }
        settle();

        text.setText("来逛逛吧");
        assertTrue(withText(buttons, "分享").performClick());
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("来逛逛吧", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/*", send.getType());
        // The code carries the invite code from 2971, not the user id.
        assertEquals("http://mall.shop.example/inviter.htm?user_id=ZS10001",
                qrText((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void emptyTextIsNotShared() {
        ShareContentUI screen = open(ShareContentUI.class);
        EditText text = screen.findViewById(R.id.share_content);
        settle();
        // Spaces only: the screen must treat this as empty, so it has to trim before checking.
        text.setText("   ");
        assertTrue(withText((View) text.getParent(), "分享").performClick());
        assertEquals("内容不能为空", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
