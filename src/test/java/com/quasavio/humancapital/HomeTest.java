/*
 * Drives the home tab of the started app through Robolectric and checks what the fake server data
 * puts on it: the category strip, the tab bar and its goods pages, the banner pages, and the buy
 * button on a goods row. tabList and texts are shared helpers, and OrderTest reuses tabList to
 * reach the same goods. tabList waits for the pager and then for one page's list to reach a row
 * count, and texts joins the visible text of every row. Each test grants the main permissions
 * before startApp and reads the screen a click starts through nextStarted.
 */
package com.quasavio.humancapital;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzh.frame.core.BaseSP;
import com.quasavio.humancapital.activity.jianqu.GoodDetailUI;
import com.quasavio.humancapital.activity.jianqu.adapter.MyPagerAdapter;
import com.quasavio.humancapital.activity.store.StoreListRUI;
import com.quasavio.humancapital.activity.store.index.shophomepager.ShopMainPager;
import com.quasavio.humancapital.widget.xwebview.XWebViewAppActivity;
import com.quasavio.login.LoginUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (ShopMainPager, the offline business area) as MainUI shows it. */
public class HomeTest extends AppTestBase {

    /** The goods list of one of the home tab's three pages, once 6002 has filled it. */
    static RecyclerView tabList(View home, int page, int rows) {
        // Right after the tab opens, the pager's adapter can still be null or hold fewer pages, so
        // this wait must come before getItem. The count of 3 is the number of pages the tests
        // expect.
        ViewPager pages = (ViewPager) home.findViewById(R.id.viewPagerItem);
        waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        // The page is reached through the fragment the adapter holds, and its rv_content list is
        // the one counted. The second wait covers that list filling after the pager does.
        RecyclerView list = (RecyclerView) ((MyPagerAdapter) pages.getAdapter()).getItem(page).getView().findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Appends visibleTexts for each adapter position in order. Each row's text ends in a newline,
     * so the four categories give the four names, one per line, as asserted below.
     */
    static String texts(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            all.append(visibleTexts(row(list, i)));
        }
        return all.toString();
    }

    @Test
    public void homeTabShowsBannerCategoriesAndTabsAndOpensGoods() {
        grantMainPermissions();
        View home = tabView(startApp(), ShopMainPager.class);
        RecyclerView categories = (RecyclerView) home.findViewById(R.id.rv_tab);
        // The category list fills on its own, so it gets its own wait; reading it earlier would
        // give fewer than four names.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 4);
        assertEquals("美食甄选\n休闲娱乐\n丽人美妆\n免单抽奖\n", texts(categories));

        // The server sends a fourth tab, which has no page of its own here.
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tablayoutItem);
        assertEquals(3, tabs.getTabCount());
        // The custom view of the tab at index 1 holds only its label, so the joined text is that
        // single word and a newline.
        assertEquals("娱乐\n", visibleTexts(tabs.getTabAt(1).getCustomView()));
        String food = texts(tabList(home, 0, 2));
        assertTrue(food, food.contains("招牌牛肉面") && food.contains("双人火锅套餐"));
        // Index 2 is the third page. Checking that the first page's dish is absent shows that each
        // page lists only its own goods.
        RecyclerView beautyList = tabList(home, 2, 2);
        String beauty = texts(beautyList);
        assertTrue(beauty, beauty.contains("美甲套餐") && beauty.contains("睫毛嫁接") && !beauty.contains("招牌牛肉面"));
        // Goods without a tag show just their name.
        assertEquals("睫毛嫁接", text(row(beautyList, 1), R.id.good_title));

        // Tapping the second row of page 1 must start GoodDetailUI, with that goods' id passed as
        // the string extra good_id.
        row(tabList(home, 1, 2), 1).performClick();
        Intent detail = nextStarted();
        assertEquals(GoodDetailUI.class.getName(), detail.getComponent().getClassName());
        assertEquals("306", detail.getStringExtra("good_id"));

        // The first banner is a clickType 2 link to a store list.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // performClick returns true only when the view has a click listener, so this also checks
        // that the banner page is wired.
        assertTrue(banner.getChildAt(0).performClick());
        Intent store = nextStarted();
        assertEquals(StoreListRUI.class.getName(), store.getComponent().getClassName());
        assertEquals("201", store.getStringExtra("id"));
    }

    @Test
    public void openBannerPostsTheStoredSignInInsteadOfPuttingItInTheAddress() {
        // The buyer is logged in first so that a user name exists. The stored password holds a '&'
        // and a space, and both must come out percent-encoded.
        loginBuyer();
        BaseSP.getInstance().put("openPassword", "p&ss word");
        grantMainPermissions();
        View home = tabView(startApp(), ShopMainPager.class);
        // Called only for its waits, so the banner is read after the home data has loaded.
        tabList(home, 0, 2);
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(banner.getChildAt(1).performClick());
        Intent page = nextStarted();
        assertEquals(XWebViewAppActivity.class.getName(), page.getComponent().getClassName());
        // The URL carries no query string; the credentials travel only in postData.
        assertEquals("http://mall.example.com/open.htm", page.getStringExtra("url"));
        // 张三, URL-encoded like the password.
        assertEquals("username=%E5%BC%A0%E4%B8%89&password=p%26ss%20word", page.getStringExtra("postData"));
    }

    @Test
    public void grabNowNeedsLoginAndStock() {
        grantMainPermissions();
        View home = tabView(startApp(), ShopMainPager.class);
        // With no user logged in, the buy button on the first food row sends the user to LoginUI
        // instead.
        click(row(tabList(home, 0, 2), 0), R.id.tv_sell_out);
        Intent login = nextStarted();
        assertEquals(LoginUI.class.getName(), login.getComponent().getClassName());

        loginBuyer();
        // The app is started again after loginBuyer so that the home tab is built for the
        // logged-in user.
        home = tabView(startApp(), ShopMainPager.class);
        View soldOut = row(tabList(home, 1, 2), 0).findViewById(R.id.tv_sell_out);
        assertEquals("已售罄", ((TextView) soldOut).getText().toString());
        soldOut.performClick();
        settle();
        // A sold-out item must start no screen and open no dialog. Here there is no started
        // activity and no DialogFragment, unlike the buy dialog OrderTest opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(((FragmentActivity) soldOut.getContext()).getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof DialogFragment));
    }
}
