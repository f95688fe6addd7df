/*
 * Covers the room service list opened from main entry 2. Choosing a service sends an order to the
 * test server and shows a panel that counts down and returns to the main screen. The panel's
 * buttons go back to the list or to the main screen. An item that names an app package launches
 * that app instead and sends no order. The remaining tests cover a rejected token, a server
 * refusal with its own message, and an empty item list.
 */
package com.neo.mylauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.widget.RoomListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoomServiceActivityTest extends AppTest {

    /**
     * The server's kefang data holds three items, so the list must lay out three rows within 15 s.
     */
    private RoomListView services() {
        toMain();
        openMain(2);
        assertTrue(on(RoomServiceActivity.class));
        RoomListView list = (RoomListView) phone.view("list_view");
        assertTrue(phone.runUntil(() -> list.getChildCount() == 3, 15000));
        return list;
    }

    private void choose(RoomListView list, int position) {
        // performItemClick with the row's view, its position and id 0 runs the list's item click
        // listener the way a real selection would.
        list.performItemClick(list.getChildAt(position), position, 0);
    }

    /** Job 7: an ordered service reaches the server; the panel shows its contents, counts down from 10 and closes. */
    @Test
    public void orderedServiceShowsPanelThatCountsDownAndCloses() {
        RoomListView list = services();
        assertEquals("Room cleaning", ((TextView) list.getChildAt(1).findViewById(R.id.item_title)).getText().toString());
        choose(list, 1);
        assertTrue(shown("alert_rl"));
        assertFalse(list.isShown());
        assertEquals("Housekeeping is on the way", text("alert_textview"));
        assertEquals(1, server.getServiceOrders().size());
        // Row 1 sends serviceId 2, so the id comes from the item data, not from the row position.
        assertEquals(2, server.getServiceOrders().get(0).serviceId);
        // The countdown starts at 10, so the first tick shows 9, after which the screen must end
        // on the main screen.
        assertTrue(phone.runUntil(() -> "9".equals(text("count_textview")), 3000));
        assertTrue(on(MainActivity.class));
    }

    @Test
    public void backLastReturnsToTheListAndBackMainCloses() {
        RoomListView list = services();
        choose(list, 2);
        assertTrue(shown("alert_rl"));
        // Lets about one tick pass before going back to the list.
        phone.run(1100);
        phone.step("click back_last_button");
        assertTrue(list.isShown());
        assertFalse(phone.view("alert_rl").isShown());
        String left = text("count_textview");
        phone.run(2000);
        // The count is frozen 2 s later, which shows the countdown stopped when the panel was
        // left.
        assertEquals(left, text("count_textview"));
        choose(list, 1);
        assertTrue(shown("alert_rl"));
        phone.step("click back_main_button");
        assertTrue(on(MainActivity.class));
        // Both choices sent an order, row 2 first and then row 1.
        assertEquals(2, server.getServiceOrders().size());
    }

    @Test
    public void appServiceLaunchesThePackageItNames() {
        // Registers a launchable activity for com.hotel.tvlive, so a launch intent for that
        // package can be resolved.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName tv = new ComponentName("com.hotel.tvlive", "com.hotel.tvlive.Live");
        packages.addActivityIfNotPresent(tv);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(tv, launcher);
        RoomListView list = services();
        choose(list, 0);
        // Waits until phone.outside holds an intent aimed at that component.
        assertTrue(phone.runUntil(() -> phone.outside.stream().anyMatch(i -> tv.equals(i.getComponent())), 5000));
        assertTrue(server.getServiceOrders().isEmpty());
        assertFalse(phone.view("alert_rl").isShown());
    }

    @Test
    public void unknownTokenShowsSendFailedAndLogsInAgain() {
        RoomListView list = services();
        SPUtil.put(phone.current(), NetConstants.token, "bogus");
        choose(list, 1);
        assertTrue(toasted(phone.current().getString(R.string.send_failed)));
        assertTrue(phone.runUntil(() -> !"bogus".equals(SPUtil.getString(phone.current(), NetConstants.token)), 15000));
        assertFalse(phone.view("alert_rl").isShown());
        choose(list, 1);
        assertTrue(shown("alert_rl"));
        // Only the retry reached the server; the refused attempt left no order.
        assertEquals(1, server.getServiceOrders().size());
    }

    @Test
    public void otherRefusalShowsTheServersMessage() throws Exception {
        // With the id removed from item 2, the server's reply names service 0, and the toast shows
        // that text verbatim.
        serve(data -> data.getAsJsonObject("kefang").getAsJsonArray("items").get(2).getAsJsonObject().remove("id"));
        choose(services(), 2);
        assertTrue(toasted("unknown service 0"));
        assertFalse(phone.view("alert_rl").isShown());
    }

    @Test
    public void emptyAnswerShowsErrorAndCloses() throws Exception {
        // With no items, the app shows the data error toast and falls back to the main screen.
        serve(data -> data.getAsJsonObject("kefang").add("items", new JsonArray()));
        toMain();
        openMain(2);
        assertTrue(toasted(phone.current().getString(R.string.getdata_error)));
        assertTrue(on(MainActivity.class));
    }
}
