/*
 * Drives the store search screen against the test server. Before each test a last known GPS fix is
 * installed so the screen can ask for nearby trade areas. Each test then waits for the hot-word
 * and nearby tag groups to fill, taps tags, and checks the intent that the title's right button
 * starts. The two tests differ only in tap order: a trade-area tag alone keeps its area id in the
 * search, while a hot word tapped after it drops that id.
 */
package com.quasavio.humancapital;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.quasavio.humancapital.activity.store.StoreListRUI;
import com.quasavio.humancapital.activity.store.StoreSearchUI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen's hot words (3009), nearby trade areas (6003) and the search it starts. */
public class SearchTest extends AppTestBase {

    @Before
    public void standNearGuomao() {
        // Fine location is granted before the fix is installed, so a screen that checks the
        // permission can read the last known location. The fix is stored for the GPS provider
        // only, with the current time as its timestamp.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.40);
        here.setLatitude(39.90);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    static StoreSearchUI search() {
        StoreSearchUI search = open(StoreSearchUI.class, new Intent(RuntimeEnvironment.getApplication(), StoreSearchUI.class).putExtra("source", 0));
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.viewGroup);
        ViewGroup nearby = (ViewGroup) search.findViewById(R.id.viewGroup_nearby);
        // The two groups fill from separate replies, so the wait needs both counts (4 hot words
        // and 3 trade areas) before any test reads them. Returning earlier would let the text
        // assertions race the network.
        waitUntil(() -> hot.getChildCount() == 4 && nearby.getChildCount() == 3);
        return search;
    }

    @Test
    public void tradeAreaTagSearchesWithinThatArea() {
        StoreSearchUI search = search();
        assertEquals("牛肉面\n火锅\nKTV\n美甲\n", visibleTexts(search.findViewById(R.id.viewGroup)));
        assertEquals("国贸商圈\n三里屯商圈\n中关村商圈\n", visibleTexts(search.findViewById(R.id.viewGroup_nearby)));

        withText(search.findViewById(R.id.viewGroup_nearby), "三里屯商圈").performClick();
        assertEquals("三里屯商圈", text(search, R.id.comn_title));
        // The title holds the text of the chosen tag. The right title button starts the list
        // screen with that text and finishes the search screen.
        click(search, R.id.comn_title_right);
        Intent list = nextStarted();
        assertEquals(StoreListRUI.class.getName(), list.getComponent().getClassName());
        assertEquals("三里屯商圈", list.getStringExtra("goodsName"));
        assertEquals("702", list.getStringExtra("tradearea_id"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void hotWordAfterTradeAreaSearchesEverywhere() {
        StoreSearchUI search = search();
        withText(search.findViewById(R.id.viewGroup_nearby), "国贸商圈").performClick();
        withText(search.findViewById(R.id.viewGroup), "火锅").performClick();
        click(search, R.id.comn_title_right);
        Intent list = nextStarted();
        assertEquals("火锅", list.getStringExtra("goodsName"));
        // The area chosen first is not carried over once a hot word replaces the title text.
        assertFalse(list.hasExtra("tradearea_id"));
    }
}
