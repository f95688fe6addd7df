/*
 * Checks that left and right keys step the banner carousel on the attractions screen (main entry
 * 4) and move the HListView selection with it. Pager page 1 holds the first picture. Stepping past
 * either end lands on an extra page and, after settling, jumps to the matching real page.
 * Meanwhile the list selection wraps between 0 and 2. The last step checks that autoplay moves the
 * list too.
 */
package com.neo.mylauncher;

import android.os.Looper;
import android.view.KeyEvent;

import com.neo.mylauncher.widget.HListView;
import com.youth.banner.Banner;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ViewPointListActivityTest extends AppTest {

    @Test
    public void leftAndRightStepTheBannerAndTheListWithIt() {
        toMain();
        openMain(4);
        assertTrue(on(ViewPointListActivity.class));
        Banner banner = (Banner) phone.view("banner");
        HListView list = (HListView) phone.view("list_view");
        assertTrue(phone.runUntil(() -> list.getAdapter() != null, 15000));
        // three pictures on five pages, the list padded to ten cells
        assertEquals(5, banner.viewPager.getAdapter().getCount());
        assertEquals(10, list.getChildCount());
        assertTrue(list.isFocused());
        // The start is pager page 1, which shows the first picture, with list item 0 selected.
        assertEquals(1, banner.viewPager.getCurrentItem());
        assertEquals(0, list.getSelectedItemPosition());
        phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, banner.viewPager.getCurrentItem());
        assertEquals(1, list.getSelectedItemPosition());
        // each step from a settled pager (which holds only its neighbour pages)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The third RIGHT goes past the last picture, so the selection wraps from 2 to 0.
        assertEquals(0, list.getSelectedItemPosition());
        phone.run(700);
        // The pager stepped onto page 4, a copy of the first picture, and once settled it sits on
        // page 1.
        assertEquals(1, banner.viewPager.getCurrentItem());
        phone.key(KeyEvent.KEYCODE_DPAD_LEFT);
        // LEFT from the first picture wraps the selection to 2, the last picture.
        assertEquals(2, list.getSelectedItemPosition());
        phone.run(700);
        // Page 0 is a copy of the last picture, so the pager settles on page 3.
        assertEquals(3, banner.viewPager.getCurrentItem());
        // intval 5: one step in any 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // Autoplay from the last picture wraps the list selection back to 0.
        assertEquals(0, list.getSelectedItemPosition());
    }
}
