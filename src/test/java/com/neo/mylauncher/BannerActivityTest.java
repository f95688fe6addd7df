/*
 * Opens BannerActivity by explicit intent through phone.open and checks how its Banner pages
 * pictures as the main looper's clock is advanced. The shows helper waits until the banner's
 * ViewPager adapter holds the given number of pictures plus two pages and returns the banner for
 * the timing checks.
 */
package com.neo.mylauncher;

import android.os.Looper;
import android.widget.ImageView;

import com.youth.banner.Banner;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the app starts BannerActivity: the system does, by its explicit intent. */
public class BannerActivityTest extends AppTest {

    @Test
    public void aboutUsPicturesEveryThreeSecondsByDefault() {
        phone.launch();
        phone.open("BannerActivity", null);
        assertTrue(on(BannerActivity.class));
        // Two pictures give an adapter count of four.
        Banner banner = shows(2);
        // one step in any 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // With no type the page has moved from item 1 to item 2 within 3 s.
        assertEquals(2, banner.viewPager.getCurrentItem());
        // Both picture pages, children 1 and 2, must have a drawable loaded.
        assertTrue(phone.runUntil(() -> ((ImageView) banner.viewPager.getChildAt(1)).getDrawable() != null
                && ((ImageView) banner.viewPager.getChildAt(2)).getDrawable() != null, 15000));
    }

    @Test
    public void anyOtherTypeShowsTheMlsdPicturesEveryFourSeconds() {
        phone.launch();
        phone.open("BannerActivity", "type 2");
        assertTrue(on(BannerActivity.class));
        Banner banner = shows(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // With "type 2" nothing has moved at 3 s; the step comes after one more second, at 4 s.
        assertEquals(1, banner.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, banner.viewPager.getCurrentItem());
    }

    private Banner shows(int pictures) {
        Banner banner = (Banner) phone.view("banner");
        // The expected count is pictures plus two extra pages, so 2 pictures mean a count of 4.
        assertTrue(phone.runUntil(() -> banner.viewPager.getAdapter() != null && banner.viewPager.getAdapter().getCount() == pictures + 2, 15000));
        return banner;
    }
}
