/*
 * Mounts the two menu adapters in RecyclerViews inside a started screen and checks what their rows
 * show and what their click listeners report. The room service screen is opened only to get a live
 * BaseActivity. The kefang item list is fetched from the test server over HTTP and decoded with
 * Gson, and the menu adapter gets two fixed MenuItems. Both listeners write into the shared
 * clicked list, so one assertion checks the order of the clicks and which adapter reported each
 * one.
 */
package com.neo.mylauncher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.neo.mylauncher.adapter.RecyclerViewItemAdapter;
import com.neo.mylauncher.adapter.RoomRecyclerViewAdapter;
import com.neo.mylauncher.bean.MenuItem;
import com.neo.mylauncher.bean.RoomService;
import com.neo.mylauncher.util.NetConstants;

import org.junit.Test;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the menu adapters (no screen uses them) in a RecyclerView of a started screen, as a caller would. */
public class MenuAdaptersTest extends AppTest {
    /**
     * Both listeners add to this list, and menu positions are stored plus 10, so menu row 1
     * records 11 and can't be confused with service row 1.
     */
    private final List<Integer> clicked = new ArrayList<>();

    /**
     * Attaches the list under main_ll with full width and a height of 300 px so its rows get laid
     * out. It then waits up to 5 s for exactly rows children, so a wrong row count fails here
     * rather than in a later getChildAt call.
     */
    private RecyclerView show(BaseActivity screen, RecyclerView.Adapter<?> adapter, int rows) {
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(screen.getLinearLayoutManager());
        list.setAdapter(adapter);
        ((ViewGroup) screen.findViewById(R.id.main_ll)).addView(list, new ViewGroup.LayoutParams(-1, 300));
        assertTrue(phone.runUntil(() -> list.getChildCount() == rows, 5000));
        return list;
    }

    /**
     * Child index works as the adapter position here because show waited until every row was a
     * laid-out child.
     */
    private String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.item_title)).getText().toString();
    }

    /**
     * item_bg is the picture view that both adapters fill.
     */
    private ImageView picture(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.item_bg);
    }

    @Test
    public void rowsShowTitleAndPictureAndReportTheClickedPosition() throws Exception {
        toMain();
        openMain(2);
        assertTrue(on(RoomServiceActivity.class));
        BaseActivity screen = (BaseActivity) phone.current();
        // The service rows use the same item list the server hands the app, so row titles follow
        // the server data.
        RoomService kefang = new Gson().fromJson(new InputStreamReader(new URL(NetConstants.HOSTURL + "/api/2.0/hotel/kefang").openStream(),
                StandardCharsets.UTF_8), RoomService.class);
        // The kefang data holds three items, so show waits for three rows.
        RecyclerView services = show(screen, new RoomRecyclerViewAdapter(screen, kefang.getItems(), new RoomRecyclerViewAdapter.OnRecyclerViewClickListener() {
            public void onItemClick(View v, int position) { clicked.add(position); }
            public void onClick(View v) { }
        }), 3);
        RecyclerView menu = show(screen, new RecyclerViewItemAdapter(screen, Arrays.asList(new MenuItem(R.drawable.icon_shop, "Shop"),
                new MenuItem(R.drawable.icon_time, "World time")), new RecyclerViewItemAdapter.OnRecyclerViewClickListener() {
            public void onItemClick(View v, int position) { clicked.add(10 + position); }
            public void onClick(View v) { }
        }), 2);
        assertEquals("Water", title(services, 2));
        // The service picture is set later than the title, so the test waits for a drawable
        // instead of reading it at once.
        assertTrue(phone.runUntil(() -> picture(services, 2).getDrawable() != null, 5000));
        assertEquals("World time", title(menu, 1));
        // The Robolectric shadow records which resource the drawable was built from, which proves
        // the menu row uses the MenuItem's drawable id.
        assertEquals(R.drawable.icon_time, shadowOf(picture(menu, 1).getDrawable()).getCreatedFromResId());
        // The click goes to main_fl inside the row, where the adapter's listener is attached, not
        // to the row itself.
        services.getChildAt(2).findViewById(R.id.main_fl).performClick();
        menu.getChildAt(1).findViewById(R.id.main_fl).performClick();
        // Service row 2 reports 2 and menu row 1 reports 10 + 1 = 11, in the order they were
        // clicked.
        assertEquals(Arrays.asList(2, 11), clicked);
    }
}
