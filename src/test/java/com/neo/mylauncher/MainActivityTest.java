/*
 * Tests the main screen reached through toMain, mostly against the HotelServer data: weather,
 * contact and Wi-Fi details, the banner and background, the list and what each entry opens, the
 * MENU password, the update dialog and its download, Glide's setup, music events and config
 * fallbacks. install is static so AppListActivityTest can also put launchable packages into
 * Robolectric's package manager. The app's installer requests are read from phone.outside, and the
 * background music player is taken from the activity's mediaPlayer field by reflection and
 * inspected through its shadow.
 */
package com.neo.mylauncher;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.GlideBuilder;
import com.google.gson.JsonObject;
import com.neo.mylauncher.bean.ConfigBean;
import com.neo.mylauncher.bean.MessageEvent;
import com.neo.mylauncher.util.MyGlideModule;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.youth.banner.Banner;
import com.youth.banner.transformer.NGGuidePageTransformer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs a package with a launcher activity in the phone's package manager. */
    static void install(String packageName, String label, int flags) {
        // The package name, label and flags are what the launcher reads; passing FLAG_SYSTEM marks
        // a system app.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(info);
        // A .Main activity with a MAIN/LAUNCHER filter makes the package resolve as launchable;
        // addActivityIfNotPresent adds that activity only if it is not already registered.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Whether the app asked the system for a file of that name (the installer). */
    private boolean asked(String file) {
        // Matches on the end of each intent's data string; String.valueOf turns a null URI into
        // "null", so intents without data do not throw.
        return phone.runUntil(() -> phone.outside.stream().anyMatch(i -> String.valueOf(i.getData()).endsWith(file)), 15000);
    }

    /** The main screen's background music player. */
    private ShadowMediaPlayer player() {
        // Reflection on the name "mediaPlayer": the activity's field must keep that name for these
        // lookups to work.
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(phone.current(), "mediaPlayer"));
    }

    private State music() {
        return player().getState();
    }

    private CharSequence title(int position) {
        // Reads a laid-out child of the list, so the position must be one the list currently shows
        // as a child.
        return ((TextView) ((ViewGroup) phone.view("list_view")).getChildAt(position).findViewById(R.id.title_textview)).getText();
    }

    /** On ethernet with an address: everything the main screen takes from the server. */
    @Test
    public void mainScreenShowsTheHotelsContent() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethernet = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(ConnectivityManager.TYPE_ETHERNET), ethernet);
        shadowOf(connectivity).setActiveNetworkInfo(ethernet);
        LinkProperties link = new LinkProperties();
        link.addLinkAddress(new LinkAddress("192.168.1.20/24"));
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts enabled; once the content has loaded it is off.
        assertTrue(wifi.isWifiEnabled());

        toMain();
        // Weather comes from the server after the screen opens, hence the wait.
        assertTrue(phone.runUntil(() -> text("wd_textview").equals("18~26℃"), 15000));
        assertEquals("晴", text("weather_textview"));
        assertTrue(phone.runUntil(() -> text("room_num").equals("Reception: 8000"), 15000));
        assertEquals("Room phone: 8001", text("room_phone"));
        assertEquals("Scan to follow the hotel", text("gzh_textview"));
        assertEquals("Wi-Fi: Hotel-Room", text("wifi_name"));
        assertEquals("Password: 12345678", text("wifi_password"));
        assertFalse(wifi.isWifiEnabled());
        assertTrue(text("scroll_textview").contains("早餐时间 7:00-10:00，二楼餐厅"));
        Banner banner = (Banner) phone.view("main_banner");
        assertTrue(banner.isShown());
        // Four pages mean two pictures by the pictures-plus-two count seen in BannerActivityTest.
        assertEquals(4, banner.viewPager.getAdapter().getCount());
        assertTrue(ReflectionHelpers.getField(banner.viewPager, "mPageTransformer") instanceof NGGuidePageTransformer);
        // Reaching item 2 within 7 s shows the banner rotating on its own.
        assertTrue(phone.runUntil(() -> banner.viewPager.getCurrentItem() == 2, 7000));
        // The background turns into a bitmap from the server; with bgmode "0" in
        // configFallbacksAndVideoRotation it stays the main_bg resource.
        assertTrue(phone.runUntil(() -> phone.view("main_ll").getBackground() instanceof BitmapDrawable, 15000));
        assertTrue(phone.runUntil(() -> music() == State.STARTED, 15000));
        // The music source is the server's /media/bgm.mp3.
        assertTrue(player().getSourceUri().toString().endsWith("/media/bgm.mp3"));

        // Nine entries; titles 0, 7 and 8 come from the server's list when no app replaces them.
        assertEquals(9, ((AdapterView<?>) phone.view("list_view")).getCount());
        assertEquals("Live TV", title(0));
        assertEquals("Music", title(7));
        assertEquals("City guide", title(8));
        // The missing TV app and native apps are downloaded and handed to the installer.
        assertTrue(asked("tvlive.apk"));
        assertTrue(asked("hotelmusic.apk"));
        // The boot animation's file name is stored under animname, and the file lands in
        // target/startupanimation relative to the working directory.
        assertTrue(phone.runUntil(() -> "bootanimation.zip".equals(SPUtil.getString(app, NetConstants.animname)), 15000));
        assertTrue(new File("target/startupanimation/bootanimation.zip").isFile());
        // The open dialog is the update dialog for the server's newer version; with version_name
        // "1.0" no dialog appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text("content").startsWith("New version 2.0.0:\n1. "));
    }

    /** Each entry opens its screen or app; the TV entry and native apps pause the music. */
    @Test
    public void listOpensScreensAndApps() {
        // With the TV package installed, entry 0 opens it instead of a download, and the music
        // app's label replaces entry 7's title.
        install("com.hotel.tvlive", "TV", 0);
        install("com.hotel.music", "Hotel music", 0);
        toMain();
        // closeUpdate dismisses the update dialog with BACK so the list receives the clicks.
        closeUpdate();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Hotel music", title(7));
        Class<?>[] screens = {AboutUsActivity.class, RoomServiceActivity.class, ShopActivity.class,
                ViewPointListActivity.class, WeatherActivity.class, TimeActivity.class};
        // Entry i + 1 must open screens[i]: positions 1 to 6 map in order to these six screens.
        for (int i = 0; i < screens.length; i++) {
            openMain(i + 1);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // The music is playing before entry 0 is opened, so the pause that follows comes from the
        // TV entry.
        assertTrue(phone.runUntil(() -> music() == State.STARTED, 15000));
        openMain(0);
        assertEquals("com.hotel.tvlive", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(State.PAUSED, music());
        openMain(7);
        assertEquals("com.hotel.music", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Without a token nothing opens.
        SPUtil.put(app, NetConstants.token, "");
        // With an empty token the click toasts login_frist and starts nothing.
        openMain(1);
        assertTrue(toasted(app.getString(R.string.login_frist)));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The TV app is there, so it is not downloaded.
        assertTrue(phone.outside.stream().noneMatch(i -> String.valueOf(i.getData()).endsWith("tvlive.apk")));
    }

    /** MENU: the settings password dialog; no config, a wrong and the config's password. */
    @Test
    public void menuPasswordOpensSettings() {
        toMain();
        closeUpdate();
        phone.key(KeyEvent.KEYCODE_MENU);
        assertTrue(shown("password_edittext"));
        // The config is taken away and then put back, so the first click meets a null configBean
        // and toasts initing.
        ConfigBean config = MyApplication.configBean;
        MyApplication.configBean = null;
        phone.step("click negativeButton");
        assertTrue(toasted(app.getString(R.string.initing)));
        MyApplication.configBean = config;
        // 369258147 is refused here and 8888, the config's password, opens settings.
        phone.step("type password_edittext 369258147");
        phone.step("click negativeButton");
        assertTrue(toasted(app.getString(R.string.password_error)));
        // A wrong password keeps the dialog open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        phone.step("type password_edittext 8888");
        phone.step("click negativeButton");
        assertTrue(on(SettingActivity.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The update dialog's button downloads the new version with progress and hands it to the installer. */
    @Test
    public void updateDownloadsAndInstalls() {
        toMain();
        assertTrue(shown("submit_button"));
        assertFalse(phone.view("seekbar").isShown());
        // The centre key presses the focused submit button, which shows the seekbar and starts the
        // download.
        phone.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(phone.view("seekbar").isShown());
        assertTrue(asked("iptv_neo/iptv2.0.0.apk"));
        // Progress ends at 100 once the installer has been asked for the file.
        assertEquals(100, ((SeekBar) phone.view("seekbar")).getProgress());
        // The file is stored on external storage under iptv_neo, named from the version:
        // iptv2.0.0.apk.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "iptv_neo/iptv2.0.0.apk").isFile());
        assertTrue(phone.view("submit_button").isEnabled());
    }

    @Test
    public void updateDownloadFailureIsShown() throws Exception {
        // Points the update at a file the server does not have, so the download fails.
        serve(data -> data.getAsJsonObject("update").addProperty("update_url", "/media/none.apk"));
        toMain();
        phone.step("click submit_button");
        assertTrue(toasted(app.getString(R.string.download_fail)));
        assertTrue(phone.view("submit_button").isEnabled());
        // After the failure no request for an iptv file goes out.
        assertTrue(phone.outside.stream().noneMatch(i -> i.getData().getPath().contains("iptv")));
    }

    /** Without mounted external storage Glide sets up its disk cache all the same. */
    @Test
    public void glideSetsUpWithoutExternalStorage() {
        // A context whose external cache directory is null; the test passes if applyOptions
        // returns without throwing.
        Context noExternal = new ContextWrapper(app) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        new MyGlideModule().applyOptions(noExternal, new GlideBuilder(noExternal));
    }

    /** Other screens pause and resume the background music through events; a recreated screen releases its player. */
    @Test
    public void musicFollowsPauseAndStartEvents() {
        toMain();
        assertTrue(phone.runUntil(() -> music() == State.STARTED, 15000));
        // The state is checked right after each post, with no looper run between.
        EventBus.getDefault().post(new MessageEvent("pauseMusic"));
        assertEquals(State.PAUSED, music());
        EventBus.getDefault().post(new MessageEvent("startMusic"));
        assertEquals(State.STARTED, music());
        ShadowMediaPlayer old = player();
        // recreate destroys this instance; its old player must reach END, meaning it was released.
        phone.current().recreate();
        phone.run(200);
        assertEquals(State.END, old.getState());
    }

    /** No Wi-Fi name or password, bgmode "0" and a video rotation: the other branches. */
    @Test
    public void configFallbacksAndVideoRotation() throws Exception {
        // Empty wifiname and wifipwd, bgmode "0", a video as the first rotation item, and
        // version_name "1.0".
        serve(data -> {
            JsonObject config = data.getAsJsonObject("config");
            config.addProperty("wifiname", "");
            config.addProperty("wifipwd", "");
            config.addProperty("bgmode", "0");
            data.getAsJsonObject("indexrotations").getAsJsonArray("items").get(0).getAsJsonObject().addProperty("type", "video");
            data.getAsJsonObject("update").addProperty("version_name", "1.0");
        });
        toMain();
        // With wifiname empty, the name shown is "hotel", and Wi-Fi stays enabled.
        assertTrue(phone.runUntil(() -> text("wifi_name").equals("Wi-Fi: hotel"), 15000));
        assertTrue(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        // With wifipwd empty the password line still shows digits.
        assertTrue(text("wifi_password").matches("Password: \\d+"));
        // A video first item shows videoview and hides the banner.
        assertTrue(phone.view("videoview").isShown());
        assertFalse(phone.view("main_banner").isShown());
        assertNull(ShadowDialog.getLatestDialog());
        // Both drawables come from the same resource id, so the background is main_bg.
        assertEquals(shadowOf(app.getResources().getDrawable(R.drawable.main_bg)).getCreatedFromResId(),
                shadowOf(phone.view("main_ll").getBackground()).getCreatedFromResId());
    }
}
