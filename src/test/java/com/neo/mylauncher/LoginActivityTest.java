/*
 * Tests the login screen from launch to the language screen: the welcome picture then the form,
 * the ten-second wait without a network, the saved account, token and config, the start-up ad's
 * countdown in picture, video, zero-time and missing forms, and the refusals. Server variants come
 * from serve; stored values are read back through SPUtil under the NetConstants keys.
 * loginSeeingCountdown takes the countdown view before the login click, because the screen may
 * have moved on by the time the test could look it up.
 */
package com.neo.mylauncher;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonParser;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The refusal checks expect "" for a key that was never stored.
     */
    private String saved(String key) {
        return SPUtil.getString(app, key);
    }

    @Test
    public void launcherShowsWelcomeThenLoginForm() {
        phone.launch();
        assertTrue(phone.current() instanceof LoginActivity);
        assertTrue(phone.view("welcome_imageview").isShown());
        assertTrue(shown("login_ll"));
        assertTrue(phone.view("username_edittext").isShown());
        assertTrue(phone.view("hosturl_edittext").isShown());
        assertTrue(phone.view("login_button").isShown());
        // On a first launch the username field starts empty.
        assertEquals("", text("username_edittext"));
    }

    @Test
    public void withoutUsableNetworkTheFormComesAfterTenSeconds() {
        // A null active network info means the app sees no network at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        phone.launch();
        // At 9.9 s the form is still hidden; 200 ms more passes the 10 s mark and it shows, which
        // pins the wait between those two bounds.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertFalse(phone.view("login_ll").isShown());
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(phone.view("login_ll").isShown());
    }

    /** Job 2 and 3: the account is saved, the payload accepted, the token stored, the config fetched, the ad counted down. */
    @Test
    public void loginStoresTokenAndConfigThenTheAdCountsDownToLanguageSelect() {
        login("8001");
        assertTrue(shown("ad_imageview"));
        // The countdown's last text is the time_left string followed by 1, and the config must
        // have loaded by then.
        assertTrue(phone.runUntil(() -> text("countdown_textview").equals(app.getString(R.string.time_left) + "1")
                && MyApplication.configBean != null, 15000));
        assertEquals("hotel", saved(NetConstants.username));
        assertEquals("8001", saved(NetConstants.roomnum));
        // The token is checked only by its length of 32, since its value comes from the server.
        assertEquals(32, saved(NetConstants.token).length());
        // The config's password "8888" is the one MainActivityTest's MENU dialog accepts.
        assertEquals("8888", MyApplication.configBean.getPwd());
        assertTrue(on(LanguageSelectActivity.class));
    }

    /** A network change while the ad counts down logs in no second time. */
    @Test
    public void networkChangeDuringTheAdDoesNotLogInAgain() {
        login("8001");
        assertTrue(shown("countdown_textview"));
        // Read once the countdown shows, that is after the login has stored a token.
        String token = saved(NetConstants.token);
        // The broadcast arrives while the ad still counts down; an unchanged token afterwards
        // shows no new login stored one.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 3 s of main-looper time plus 1.5 s of phone.run give any login the broadcast started
        // time to finish.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(3000));
        phone.run(1500);
        assertEquals(token, saved(NetConstants.token));
    }

    @Test
    public void emptyFieldThenWrongRoomAreRefused() {
        // An empty room is refused with a toast, and nothing is saved.
        login("");
        assertTrue(toasted(app.getString(R.string.username_not_null)));
        assertEquals("", saved(NetConstants.username));
        phone.step("type hosturl_edittext 9999");
        phone.step("click login_button");
        // The server's refusal text is shown with the call_admin string appended.
        assertTrue(toasted("wrong room 9999 for user hotel" + app.getString(R.string.call_admin)));
        assertEquals("", saved(NetConstants.token));
        assertTrue(phone.current() instanceof LoginActivity);
    }

    /** A saved account logs in by itself (loading dialog); refused, the form stays hidden until MENU and the password. */
    @Test
    public void savedAccountLogsInByItselfAndWhenRefusedMenuPasswordShowsTheForm() {
        // A saved username with room 9999 makes the launch try that account without the form, and
        // the server refuses it.
        SPUtil.put(app, NetConstants.username, "hotel");
        SPUtil.put(app, NetConstants.roomnum, "9999");
        phone.launch();
        assertTrue(toasted("wrong room 9999 for user hotel" + app.getString(R.string.call_admin)));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.loading), ((TextView) loading.findViewById(R.id.tv_tip)).getText().toString());
        // After the refusal the loading dialog is closed and the form stays hidden.
        assertFalse(loading.isShowing());
        assertFalse(phone.view("login_ll").isShown());
        phone.key(KeyEvent.KEYCODE_MENU);
        // Here 8888 is refused and 369258147 opens the form: the reverse of the settings dialog in
        // MainActivityTest, which takes the config's 8888.
        phone.step("type password_edittext 8888");
        phone.step("click negativeButton");
        assertTrue(toasted(app.getString(R.string.password_error)));
        phone.step("type password_edittext 369258147");
        phone.step("click negativeButton");
        assertTrue(phone.view("login_ll").isShown());
        // The form comes back filled with the saved room.
        assertEquals("9999", text("hosturl_edittext"));
    }

    /** login("8001"), answering the login screen's countdown view (the screen may be gone at once). */
    private View loginSeeingCountdown() {
        phone.launch();
        assertTrue(shown("login_ll"));
        // Taken before the login click; with no ad to wait for, the screen may be gone at once.
        View countdown = phone.view("countdown_textview");
        phone.step("type username_edittext hotel");
        phone.step("type hosturl_edittext 8001");
        phone.step("click login_button");
        return countdown;
    }

    @Test
    public void adOfTimeZeroGoesStraightOn() throws Exception {
        // An ad time of 0 skips the countdown.
        serve(data -> data.getAsJsonObject("apkstartupads").addProperty("time", 0));
        View countdown = loginSeeingCountdown();
        assertTrue(on(LanguageSelectActivity.class));
        // The countdown view was hidden rather than counted.
        assertEquals(View.GONE, countdown.getVisibility());
    }

    @Test
    public void failingAdGoesStraightOn() throws Exception {
        // With apkstartupads removed the ad request fails, and login goes on as with time 0.
        serve(data -> data.remove("apkstartupads"));
        View countdown = loginSeeingCountdown();
        assertTrue(on(LanguageSelectActivity.class));
        assertEquals(View.GONE, countdown.getVisibility());
    }

    /** The box plays the video (test's part): the countdown restarts from its length. */
    @Test
    public void videoAdCountsDownFromTheVideoLength() throws Exception {
        // Replaces the ad with a video whose time is 9.
        serve(data -> data.add("apkstartupads", JsonParser.parseString("{\"time\": 9, \"type\": \"video\", \"src\": \"/media/about.mp4\"}")));
        login("8001");
        assertTrue(shown("videoview"));
        ShadowVideoView video = shadowOf((VideoView) phone.view("videoview"));
        // The video path is the server's base URL joined with the ad's src.
        assertEquals(server.getBaseUrl() + "/media/about.mp4", video.getVideoPath());
        // Robolectric plays nothing, so the test sets a 2000 ms length and calls onPrepared
        // itself, which starts the video.
        video.setDuration(2000);
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // From a 2 s length the countdown reaches 1 within 3 s, which a count from the configured
        // 9 would not.
        assertTrue(phone.runUntil(() -> text("countdown_textview").equals(app.getString(R.string.time_left) + "1"), 3000));
        assertTrue(on(LanguageSelectActivity.class));
    }
}
