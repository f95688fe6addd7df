/*
 * Drives the shop screen from main entry 3. It has category tabs in title_ll and one ViewPager
 * page per category, each holding a goods RecyclerView. The screen also shows a cart summary
 * (num_cart and totel_price_textview), a cart dialog edited with the D-pad, and a submit button
 * that opens the order screen. The static helpers toShop, goods and choose take any AppTest, and
 * OrderActivityTest builds its cart with them.
 */
package com.neo.mylauncher;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.neo.mylauncher.adapter.ShopListPagerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShopActivityTest extends AppTest {

    /**
     * Static and taking an AppTest so other test classes can reach the shop the same way.
     */
    static void toShop(AppTest test) {
        test.toMain();
        test.openMain(3);
        assertTrue(test.on(ShopActivity.class));
    }

    /** The goods list of that category page, once its goods are bound. */
    static RecyclerView goods(AppTest test, int page) {
        ViewPager pager = (ViewPager) test.phone.view("view_pager");
        // Pages are created by the pager's adapter after the data loads, so this waits first for
        // the adapter and for the page fragment's view.
        assertTrue(test.phone.runUntil(() -> pager.getAdapter() != null && ((ShopListPagerAdapter) pager.getAdapter()).getItem(page).getView() != null, 15000));
        RecyclerView list = ((ShopListPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.shop_recyclerview);
        // Waits until every goods item is a laid-out child, so that child index matches position
        // in choose and badge.
        assertTrue(test.phone.runUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount(), 15000));
        return list;
    }

    static void choose(RecyclerView goods, int position, int times) {
        // Each click adds one piece of that goods item to the cart.
        for (int i = 0; i < times; i++) goods.getChildAt(position).performClick();
    }

    private String badge(RecyclerView goods, int position) {
        TextView badge = goods.getChildAt(position).findViewById(R.id.count_textview);
        // A hidden badge is reported as "", so tests can compare a single string.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private void assertCart(String lines, String total) {
        // num_cart counts cart lines, not pieces, and is read as "" while hidden.
        assertEquals(lines, phone.view("num_cart").getVisibility() == View.VISIBLE ? text("num_cart") : "");
        assertEquals(total, text("totel_price_textview"));
    }

    /** Job 8: tabs and pages per category; chosen goods fill the cart; submit opens the order with the cart and total. */
    @Test
    public void chosenGoodsFillTheCartAndSubmitOpensTheOrder() {
        toShop(this);
        RecyclerView drinks = goods(this, 0);
        ViewGroup tabs = (ViewGroup) phone.view("title_ll");
        assertEquals(2, tabs.getChildCount());
        assertEquals("Snacks", ((TextView) tabs.getChildAt(1).findViewById(R.id.name_textview)).getText().toString());
        assertEquals("6.5", ((TextView) drinks.getChildAt(1).findViewById(R.id.price_textview)).getText().toString());
        choose(drinks, 0, 2);
        choose(drinks, 1, 1);
        choose(goods(this, 1), 0, 1);
        assertEquals("2", badge(drinks, 0));
        // Three lines hold four pieces: 2 × 5.0 + 6.5 + the snack's price gives 28.5, so the first
        // snack costs 12.0.
        assertCart("3", "28.5");
        phone.step("click submit");
        assertTrue(on(OrderActivity.class));
        assertEquals("28.5", text("pay_amount_textview"));
        // The order list has 4 rows: the header plus the three cart lines.
        assertEquals(4, ((ListView) phone.view("order_listview")).getAdapter().getCount());
    }

    @Test
    public void cartDialogKeysChangeCountsAndRemoveLines() {
        toShop(this);
        RecyclerView drinks = goods(this, 0);
        choose(drinks, 0, 1);
        choose(drinks, 1, 1);
        phone.step("click shopping_cart_fl");
        ListView lines = (ListView) phone.view("cart_listview");
        assertEquals(2, lines.getCount());
        // RIGHT on the focused first line adds a water. That gives 2 × 5.0 + 6.5 = 16.5, still on
        // two lines.
        phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertCart("2", "16.5");
        assertEquals("10.0", ((TextView) lines.getChildAt(0).findViewById(R.id.price_textview)).getText().toString());
        phone.key(KeyEvent.KEYCODE_DPAD_DOWN);
        // LEFT on the second line takes away its only piece, which drops the line and clears that
        // row's badge.
        phone.key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, lines.getCount());
        assertCart("1", "10.0");
        assertEquals("", badge(drinks, 1));
        phone.key(KeyEvent.KEYCODE_DPAD_LEFT);
        // Two more LEFT presses take the water from 2 to 0. Emptying the cart closes the dialog
        // and hides num_cart.
        phone.key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertCart("", "0");
    }

    @Test
    public void cancelClearsTheCartAndAnEmptyCartAsksForGoods() {
        toShop(this);
        String ask = phone.current().getString(R.string.please_select_goods);
        // Each of the three actions on an empty cart adds one toast; the last of them asks for
        // goods.
        int toasts = ShadowToast.shownToastCount();
        phone.step("click submit");
        phone.step("click shopping_cart_fl");
        phone.step("click cancle");
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertEquals(ask, ShadowToast.getTextOfLatestToast());
        assertTrue(on(ShopActivity.class));
        RecyclerView drinks = goods(this, 0);
        choose(drinks, 0, 2);
        // Cancel with goods in the cart clears both the totals and the row badge.
        phone.step("click cancle");
        assertCart("", "0");
        assertEquals("", badge(drinks, 0));
    }

    @Test
    public void upFromAPageFocusesItsTab() {
        toShop(this);
        goods(this, 0);
        ViewGroup tabs = (ViewGroup) phone.view("title_ll");
        // Focusing tab 1 turns the pager to the snacks page before its goods are read.
        tabs.getChildAt(1).requestFocus();
        RecyclerView snacks = goods(this, 1);
        snacks.getChildAt(0).requestFocus();
        // UP from a goods row moves focus to its own tab, and the pager stays on that page.
        phone.key(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(tabs.getChildAt(1).hasFocus());
        assertEquals(1, ((ViewPager) phone.view("view_pager")).getCurrentItem());
    }

    @Test
    public void emptyCategoryListShowsErrorAndCloses() throws Exception {
        // With no categories, the app shows the data error toast and returns to the main screen.
        serve(data -> data.getAsJsonObject("category").add("categories", new JsonArray()));
        toMain();
        openMain(3);
        assertTrue(toasted(phone.current().getString(R.string.getdata_error)));
        assertTrue(on(MainActivity.class));
    }
}
