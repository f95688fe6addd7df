/*
 * Drives the app-list screen on Robolectric: two packages go into the shadow package manager,
 * SettingActivityTest.toSettings reaches settings, and the grid is checked for which apps it
 * lists, what the centre key launches, what MENU's dialog sends and how the grid reacts to a
 * package-removed broadcast. The test registers itself on the default EventBus, so its subscriber
 * collects each music message into the music list; the @After method unregisters it. Launch and
 * uninstall intents are read as the last element of phone.outside after each action.
 */
package com.neo.mylauncher;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.neo.mylauncher.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppListActivityTest extends AppTest {
    /**
     * Robolectric's application, used for its package manager and to send the removal broadcast.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Messages received while registered, in arrival order; it is compared whole through toString,
     * so "[startMusic]" means exactly one message so far.
     */
    public final List<String> music = new ArrayList<>();

    /**
     * EventBus calls this for each posted MessageEvent once the test has registered itself.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        music.add(event.getMessage());
    }

    /**
     * Linear scan of the adapter items, each cast to PackageInfo; returns the first index whose
     * packageName matches, or -1 when none does, which is how the test proves a package is left
     * out.
     */
    private int position(GridView grid, String packageName) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (((PackageInfo) grid.getItemAtPosition(i)).packageName.equals(packageName)) return i;
        }
        return -1;
    }

    /** Non-system apps only; centre launches, MENU offers uninstall; removal refreshes the grid. */
    @Test
    public void gridLaunchesAndUninstallsApps() {
        // Flags 0 makes an ordinary app; the next install carries FLAG_SYSTEM and must not appear
        // in the grid.
        MainActivityTest.install("com.hotel.music", "Hotel music", 0);
        MainActivityTest.install("com.vendor.system", "System app", ApplicationInfo.FLAG_SYSTEM);
        SettingActivityTest.toSettings(this);
        // Registered only after toSettings, so nothing posted on the way to settings is collected;
        // the first expected message comes when the list opens.
        EventBus.getDefault().register(this);
        phone.step("click open_applist");
        assertTrue(on(AppListActivity.class));
        assertEquals("[startMusic]", music.toString());
        GridView grid = (GridView) phone.view("gridview");
        // Two entries: the music app and, as the last assertion shows, the launcher's own package;
        // the system app is absent.
        assertEquals(2, grid.getCount());
        assertEquals(-1, position(grid, "com.vendor.system"));
        int musicApp = position(grid, "com.hotel.music");
        // Runs the looper for 500 ms so the grid has laid out its children before getChildAt is
        // read.
        phone.run(500);
        assertEquals("Hotel music", ((TextView) grid.getChildAt(musicApp).findViewById(R.id.title_textview)).getText().toString());

        // The selection decides which item the centre key and MENU act on.
        grid.setSelection(musicApp);
        phone.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent launch = phone.outside.get(phone.outside.size() - 1);
        assertEquals("com.hotel.music", launch.getComponent().getPackageName());
        // Launching an app adds pauseMusic after startMusic.
        assertEquals("[startMusic, pauseMusic]", music.toString());

        // MENU on the still-selected music app opens a dialog whose negativeButton asks for an
        // ACTION_DELETE with a package: URI.
        phone.key(KeyEvent.KEYCODE_MENU);
        assertTrue(shown("negativeButton"));
        phone.step("click negativeButton");
        Intent uninstall = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.hotel.music", uninstall.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The system removes the app and says so.
        shadowOf(app.getPackageManager()).removePackage("com.hotel.music");
        // Removing the package from the shadow manager is followed by the broadcast the screen is
        // expected to react to.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.hotel.music")));
        phone.run(300);
        grid = (GridView) phone.view("gridview");
        assertEquals(1, grid.getCount());
        // After the removal only the launcher's own package is left at position 0.
        assertEquals(app.getPackageName(), ((PackageInfo) grid.getItemAtPosition(0)).packageName);
    }

    @After
    public void unregister() {
        // The default bus is process-wide, so the test must leave it as it found it for later
        // tests.
        EventBus.getDefault().unregister(this);
    }
}
