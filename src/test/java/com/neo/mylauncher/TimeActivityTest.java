/*
 * Checks the world clock screen from main entry 6. It has three views, timeview1 to timeview3,
 * each showing a city name and a time. Each time text is parsed with LocalTime.parse and compared
 * with the current time in the zone the test expects. The second test gives the config a single
 * zone written with spaces.
 */
package com.neo.mylauncher;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class TimeActivityTest extends AppTest {

    @Test
    public void threeClocksTickInTheConfiguredZones() {
        toMain();
        openMain(6);
        assertTrue(on(TimeActivity.class));
        // Waits just over a second so the clocks have ticked at least once.
        phone.run(1100);
        String[][] clocks = {{"Beijing", "GMT+8"}, {"London", "GMT+0"}, {"New York", "GMT-5"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(clocks[i][0], in(i + 1, R.id.name_textview));
            assertShowsNow(clocks[i][1], in(i + 1, R.id.time_textview));
        }
        String shown = in(1, R.id.time_textview);
        phone.run(1100);
        // After another 1.1 s the Beijing text must differ, which shows the clock keeps ticking.
        assertNotEquals(shown, in(1, R.id.time_textview));
    }

    @Test
    public void aZoneWrittenWithSpacesIsRead() throws Exception {
        serve(data -> {
            JsonArray zones = new JsonArray();
            // "UTC + 9" must still be read as GMT+9, named Tokyo, and the two unused clocks stay
            // blank.
            zones.add("UTC + 9");
            data.getAsJsonObject("config").add("timezone", zones);
        });
        toMain();
        openMain(6);
        assertTrue(on(TimeActivity.class));
        assertEquals("Tokyo", in(1, R.id.name_textview));
        assertShowsNow("GMT+9", in(1, R.id.time_textview));
        assertEquals("", in(2, R.id.name_textview) + in(3, R.id.name_textview));
    }

    private String in(int clock, int id) {
        View view = phone.view("timeview" + clock);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertShowsNow(String zone, String shown) {
        // Near midnight the two times wrap around. For example, 23:59:59 against 00:00:01 gives
        // 86398 s, so differences of at least 86398 are also within 2 s.
        long apart = Math.abs(Duration.between(LocalTime.parse(shown), LocalTime.now(ZoneId.of(zone))).getSeconds());
        assertTrue(zone + " " + shown, apart <= 2 || apart >= 86398);
    }
}
