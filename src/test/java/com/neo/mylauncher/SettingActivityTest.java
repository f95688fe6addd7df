package com.neo.mylauncher;

import android.app.Application;
import android.view.KeyEvent;

import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** From the main screen: the update dialog closed, MENU, the config's password. */
    static void toSettings(AppTest test) {
        test.toMain();
        test.closeUpdate();
        test.phone.key(KeyEvent.KEYCODE_MENU);
        test.phone.step("type password_edittext 8888");
        test.phone.step("click negativeButton");
        assertTrue(test.on(SettingActivity.class));
    }

    /** Save stores both values trimmed and logs in again with them; back returns to the main screen. */
    @Test
    public void saveStoresTrimmedValuesAndLogsInAgain() {
        toSettings(this);
        assertEquals("hotel", text("username_edittext"));
        assertEquals("8001", text("roomnum_edittext"));
        String token = SPUtil.getString(app, NetConstants.token);
        phone.step("type username_edittext  hotel ");
        phone.step("type roomnum_edittext 8002  ");
        phone.step("click save_button");
        assertTrue(toasted(app.getString(R.string.save_success)));
        assertEquals("hotel", SPUtil.getString(app, NetConstants.username));
        assertEquals("8002", SPUtil.getString(app, NetConstants.roomnum));
        assertTrue(phone.runUntil(() -> !token.equals(SPUtil.getString(app, NetConstants.token)), 15000));
        // A room the server refuses is saved too, and the token stays.
        String token2 = SPUtil.getString(app, NetConstants.token);
        phone.step("type roomnum_edittext 9999");
        phone.step("click save_button");
        phone.run(2000);
        assertEquals("9999", SPUtil.getString(app, NetConstants.roomnum));
        assertEquals(token2, SPUtil.getString(app, NetConstants.token));
        phone.step("click back_button");
        assertTrue(on(MainActivity.class));
    }

    /** open_systemsetting asks the system for its settings; open_applist opens the app list. */
    @Test
    public void opensSystemSettingsAndAppList() {
        toSettings(this);
        phone.step("click open_systemsetting");
        assertTrue(phone.outside.stream().anyMatch(i -> i.getComponent() != null
                && i.getComponent().flattenToString().equals("com.android.settings/com.android.settings.Settings")));
        assertTrue(phone.current() instanceof SettingActivity);
        phone.step("click open_applist");
        assertTrue(on(AppListActivity.class));
    }
}
