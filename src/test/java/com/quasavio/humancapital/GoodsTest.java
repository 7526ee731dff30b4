/*
 * Drives the goods screens under Robolectric and checks what they show and which screen they start
 * next. A home category opens a tabbed goods list on the matching page, and a row there opens the
 * goods page by id. The goods page shows its branch stores behind a toggle, shares a QR code, asks
 * for login before cart, buy or bargain, and refuses to bargain once the activity has ended. The
 * Mine tab's bargain list shares a link carrying the user id. A merchant's branch list opens a
 * store page listing only that store's goods. The two static helpers wait for data to bind before
 * a test reads views.
 */
package com.quasavio.humancapital;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quasavio.humancapital.activity.MainUI;
import com.quasavio.humancapital.activity.jianqu.CutPriceListUI;
import com.quasavio.humancapital.activity.jianqu.GoodDetailUI;
import com.quasavio.humancapital.activity.jianqu.GoodListUI;
import com.quasavio.humancapital.activity.jianqu.MerchantListUI;
import com.quasavio.humancapital.activity.jianqu.StoreGoodListUI;
import com.quasavio.humancapital.activity.jianqu.adapter.MyPagerAdapter;
import com.quasavio.humancapital.activity.mine.MineIndexFM;
import com.quasavio.humancapital.activity.store.StoreGoodsQrCodeShareUI;
import com.quasavio.humancapital.activity.store.index.shophomepager.ShopMainPager;
import com.quasavio.humancapital.widget.AmountView;
import com.quasavio.login.LoginUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods lists, the goods page, bargain sharing and a merchant's branches. */
public class GoodsTest extends AppTestBase {

    /**
     * Blocks until the sale price starts with "¥", which is taken to mean the goods reply has been
     * bound; callers can then read any detail field. The method is static and package-visible, so
     * other tests in this package can call it as well.
     */
    static GoodDetailUI detail(String goodsId) {
        GoodDetailUI detail = open(GoodDetailUI.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodDetailUI.class).putExtra("good_id", goodsId));
        waitUntil(() -> text(detail, R.id.tv_saleprice).startsWith("¥"));
        return detail;
    }

    /**
     * Returns only when the rv_content list under root has exactly rows items and the view type at
     * position 0 is 0 or more; a matching count with a negative first type keeps it waiting.
     */
    static RecyclerView filled(View root, int rows) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getAdapter().getItemViewType(0) >= 0);
        return list;
    }

    @Test
    public void categoryOpensGoodListFilteredByType() {
        grantMainPermissions();
        View home = tabView(startApp(), ShopMainPager.class);
        RecyclerView categories = (RecyclerView) home.findViewById(R.id.rv_tab);
        // Waits for both an adapter and four category rows before clicking. Row 2 is the third
        // category, which the checks below expect to open the 商圈 list on page 2.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 4);
        row(categories, 2).performClick();
        GoodListUI list = openNext(GoodListUI.class);
        assertEquals("商圈", text(list, R.id.comn_title));
        TabLayout tabs = (TabLayout) list.findViewById(R.id.tab_top);
        assertEquals(4, tabs.getTabCount());
        assertEquals("免单抽奖", tabs.getTabAt(3).getText().toString());
        ViewPager pages = (ViewPager) list.findViewById(R.id.viewPager_content);
        // The clicked category's index carries through as the pager's starting page.
        assertEquals(2, pages.getCurrentItem());

        MyPagerAdapter adapter = (MyPagerAdapter) pages.getAdapter();
        // Each pager item is a fragment whose view holds rv_content. Page 2 is expected to hold
        // two beauty goods, and page 3, the 免单抽奖 tab, one row.
        RecyclerView beauty = filled(adapter.getItem(2).getView(), 2);
        String shown = visibleTexts(row(beauty, 0)) + visibleTexts(row(beauty, 1));
        assertTrue(shown, shown.contains("美甲套餐") && shown.contains("睫毛嫁接"));
        assertTrue(visibleTexts(row(filled(adapter.getItem(3).getView(), 1), 0)).contains("免单抽奖券"));

        row(beauty, 1).performClick();
        Intent detail = nextStarted();
        assertEquals(GoodDetailUI.class.getName(), detail.getComponent().getClassName());
        // The row passes its id under good_id, the same extra key that detail() uses to open a
        // goods page.
        assertEquals("307", detail.getStringExtra("good_id"));
    }

    @Test
    public void goodsPageShowsDetailAndSharesItsQrCode() {
        loginBuyer();
        GoodDetailUI detail = detail("301");
        assertTrue(text(detail, R.id.tv_good_title).endsWith("招牌牛肉面"));
        assertEquals("¥28", text(detail, R.id.tv_saleprice));
        assertEquals("好味餐饮东街店", text(detail, R.id.tv_merchant_name));
        // The other two stores of the same head store are behind the toggle.
        RecyclerView branches = (RecyclerView) detail.findViewById(R.id.rv_shop_list);
        // The branch list starts hidden and shows only after the tv_show_all_shop toggle is
        // tapped.
        assertEquals(View.GONE, branches.getVisibility());
        click(detail, R.id.tv_show_all_shop);
        assertEquals(View.VISIBLE, branches.getVisibility());
        assertEquals(2, branches.getAdapter().getItemCount());
        assertTrue(visibleTexts(row(branches, 0)).contains("好味餐饮总店"));

        click(detail, R.id.img_share);
        StoreGoodsQrCodeShareUI share = openNext(StoreGoodsQrCodeShareUI.class);
        assertEquals("http://mall.example.com/goods.htm?id=301", text(share, R.id.qr_code_url));
        // Checking that the drawable has a bitmap proves a QR image was actually drawn, not only
        // that the URL text was set.
        assertNotNull(((BitmapDrawable) ((ImageView) share.findViewById(R.id.qr_code_image)).getDrawable()).getBitmap());
    }

    @Test
    public void goodsActionsNeedLogin() {
        // No loginBuyer call here, so each of the three actions must start LoginUI, and the
        // server-side cart must still be empty afterwards.
        GoodDetailUI detail = detail("306");
        click(detail, R.id.tv_add_to_card);
        assertEquals(LoginUI.class.getName(), nextStarted().getComponent().getClassName());
        click(detail, R.id.tv_pay_now);
        assertEquals(LoginUI.class.getName(), nextStarted().getComponent().getClassName());
        click(detail, R.id.tv_cut_price);
        assertEquals(LoginUI.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, state().getAsJsonArray("cart").size());
    }

    @Test
    public void bargainOfAnEndedActivityIsRefused() {
        loginBuyer();
        GoodDetailUI detail = detail("307");
        // Goods 307's bargain has ended: the countdown shows the ended text, and tapping cut price
        // gives only a toast and starts nothing.
        assertEquals("活动已经结束", text(detail, R.id.tv_count_down));
        click(detail, R.id.tv_cut_price);
        assertEquals("活动已结束", lastToastText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bargainListFromMineTabSharesLinkWithUserId() {
        loginBuyer();
        grantMainPermissions();
        MainUI main = startApp(2);
        click(tabView(main, MineIndexFM.class), R.id.item_price_goods);
        CutPriceListUI bargains = openNext(CutPriceListUI.class);
        RecyclerView list = (RecyclerView) bargains.findViewById(R.id.rv_list);
        // The same wait as filled(), but on this screen's rv_list.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getAdapter().getItemViewType(0) >= 0);
        assertTrue(visibleTexts(row(list, 0)).contains("下午茶套餐"));
        assertTrue(visibleTexts(row(list, 1)).contains("睫毛嫁接"));
        // Goods without a tag show just their name.
        assertEquals("睫毛嫁接", text(row(list, 1), R.id.good_title));

        click(row(list, 0), R.id.tv_readnum);
        StoreGoodsQrCodeShareUI share = openNext(StoreGoodsQrCodeShareUI.class);
        // Unlike the goods QR code above, this bargain link carries both the goods id and the
        // logged-in user's id.
        assertEquals("http://mall.example.com/bargain.htm?goods_id=306&user_id=10001", text(share, R.id.qr_code_url));

        // An emptied amount keeps the buy dialog open and buys nothing.
        click(row(list, 1), R.id.tv_sell_out);
        View dialog = dialogView(bargains);
        ((AmountView) dialog.findViewById(R.id.amount_view)).etAmount.setText("");
        click(dialog, R.id.tv_confirm);
        // The same dialog view still showing after confirm means the empty amount stopped the
        // dialog from closing.
        assertEquals(dialog, dialogView(bargains));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void branchListsOnlyThatStoresGoods() {
        MerchantListUI merchant = open(MerchantListUI.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantListUI.class).putExtra("store_id", "201"));
        RecyclerView branches = (RecyclerView) merchant.findViewById(R.id.rv_merchant_list);
        waitUntil(() -> branches.getAdapter().getItemCount() == 2);
        assertEquals("好味餐饮总店", text(merchant, R.id.tv_merchant_name));
        // Store 201's list is expected to hold two stores, and the header counts them as 共2家.
        assertEquals("共2家", text(merchant, R.id.tv_merchant_num));
        assertTrue(visibleTexts(row(branches, 1)).contains("好味餐饮西街店"));

        row(branches, 0).performClick();
        StoreGoodListUI store = openNext(StoreGoodListUI.class);
        assertEquals("好味餐饮东街店", text(store, R.id.comn_title));
        // StoreGoodListUI is an activity rather than a pager fragment, so filled() searches its
        // window's decor view for rv_content.
        RecyclerView goods = filled(store.getWindow().getDecorView(), 2);
        String shown = visibleTexts(row(goods, 0)) + visibleTexts(row(goods, 1));
        // None of these goods may appear, because each belongs to a store other than the tapped
        // branch.
        for (String other : Arrays.asList("双人火锅套餐", "KTV欢唱3小时", "美甲套餐")) {
            assertTrue(shown, !shown.contains(other));
        }
        assertTrue(shown, shown.contains("招牌牛肉面") && shown.contains("下午茶套餐"));
        row(goods, 1).performClick();
        // The second row is expected to open goods 306 through the good_id extra.
        assertEquals("306", nextStarted().getStringExtra("good_id"));

        // A store without tags shows as well.
        MerchantListUI untagged = open(MerchantListUI.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantListUI.class).putExtra("store_id", "204"));
        // The test only waits here: it passes once store 204's name is bound, even though the
        // store has no tags.
        waitUntil(() -> "丽人美妆馆".equals(text(untagged, R.id.tv_merchant_name)));
    }
}
