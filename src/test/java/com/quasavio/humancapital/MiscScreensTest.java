/*
 * Exercises StoreSaleUploadUI's album and camera flows by answering its requests for results
 * through Robolectric shadows, then checks StoreSellerUI's text and the fields ConfrimOrderUI
 * fills from its extras. upload opens the picker with a 300 by 400 size and an identity resource.
 * crop checks the crop request that follows a pick or a shot, answers it, and then expects the
 * screen to finish with RESULT_FIRST_USER and the crop's output URI.
 */
package com.quasavio.humancapital;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.quasavio.humancapital.activity.jianqu.ConfrimOrderUI;
import com.quasavio.humancapital.activity.store.StoreSaleUploadUI;
import com.quasavio.humancapital.activity.store.StoreSellerUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo picker for a store application, the allied-merchant page, the order summary. */
public class MiscScreensTest extends AppTestBase {

    private static StoreSaleUploadUI upload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreSaleUploadUI.class)
                .putExtra("width", 300).putExtra("height", 400).putExtra("identity", R.mipmap.ic_launcher);
        return open(StoreSaleUploadUI.class, intent);
    }

    /** Answers the crop request the screen makes, and returns what the screen hands back. */
    private static Intent crop(StoreSaleUploadUI screen, Uri expected) {
        // Takes the next request for a result, so crop must be called right after the pick or
        // camera result has been delivered.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(expected, crop.intent.getData());
        assertEquals(300, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(400, crop.intent.getIntExtra("outputY", 0));
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop answer is an empty Intent, so the URI the screen returns can only come from the
        // EXTRA_OUTPUT it set itself.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(screen.isFinishing());
        // The screen reports success as RESULT_FIRST_USER, not RESULT_OK.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(screen).getResultCode());
        assertEquals(output, shadowOf(screen).getResultIntent().getData());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void albumOrCameraPhotoIsCroppedAndReturned() {
        StoreSaleUploadUI screen = upload();
        click(screen, R.id.album);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // An album pick is cropped from the picked URI into a file whose path ends in
        // /UserIDCard.jpg.
        assertTrue(crop(screen, picked).getData().getPath().endsWith("/UserIDCard.jpg"));

        screen = upload();
        click(screen, R.id.photograph);
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes through the app's FileProvider authority, and that same URI is the
        // crop input expected next.
        assertEquals("com.quasavio.humancapital.fileprovider", photo.getAuthority());
        // The camera result carries no data Intent, so the screen must crop from the output URI it
        // gave the camera.
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        crop(screen, photo);
    }

    @Test
    public void cancelledPickLeavesNothingAndCancelCloses() {
        StoreSaleUploadUI screen = upload();
        click(screen, R.id.album);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick must start no crop request and leave the screen open.
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
        assertFalse(screen.isFinishing());

        click(screen, R.id.cancel);
        // The main looper is advanced by two seconds before the check, so a finish that is posted
        // with a delay is also covered.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void alliedMerchantPageShowsItsText() {
        StoreSellerUI screen = open(StoreSellerUI.class);
        assertEquals("联盟商家", text(screen, R.id.comn_title));
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("加入联盟商家，在平台开店"));
    }

    @Test
    public void orderSummaryShowsItsExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfrimOrderUI.class)
                .putExtra("goods_name", "招牌牛肉面").putExtra("cost_price", "28")
                .putExtra("goods_pics", "http://img.example.com/goods/301.png").putExtra("store_name", "好味餐饮东街店");
        ConfrimOrderUI screen = open(ConfrimOrderUI.class, intent);
        assertEquals("招牌牛肉面", text(screen, R.id.tv_good_desc));
        // A single unit is ordered, so the unit price of 28 appears both as the price and as the
        // total, each with a ￥ prefix.
        assertEquals("￥28", text(screen, R.id.tv_price));
        assertEquals("￥28", text(screen, R.id.tv_count_price));
        assertEquals("好味餐饮东街店", text(screen, R.id.tv_userful_shop_name));
    }
}
