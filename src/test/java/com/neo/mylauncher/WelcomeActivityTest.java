/*
 * Robolectric tests that open WelcomeActivity directly and advance the main looper's clock instead
 * of waiting in real time. They check the activity's state after a back key press, and again when
 * the server cannot be reached.
 */
package com.neo.mylauncher;

import android.os.Looper;
import android.view.KeyEvent;

import com.neo.mylauncher.util.NetConstants;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the app starts WelcomeActivity: the system does, by its explicit intent. */
public class WelcomeActivityTest extends AppTest {

    @Test
    public void welcomeImageForSevenSecondsThenTheMainScreen() {
        phone.launch();
        phone.open("WelcomeActivity", null);
        assertTrue(on(WelcomeActivity.class));
        phone.key(KeyEvent.KEYCODE_BACK);
        // Runs at once every main-looper task that falls due within the next 6 s, so the
        // activity's timed steps fire without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertFalse(phone.current().isFinishing());
        assertTrue(phone.view("welcome_imageview").isShown());
        assertTrue(on(MainActivity.class));
    }

    @Test
    public void theMainScreenAlsoWhenTheServerFails() {
        phone.launch();
        // Port 1 on the loopback address normally has no listener, so connections to it are
        // refused.
        NetConstants.HOSTURL = "http://127.0.0.1:1";
        phone.open("WelcomeActivity", null);
        assertTrue(on(WelcomeActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        assertTrue(on(MainActivity.class));
    }
}
