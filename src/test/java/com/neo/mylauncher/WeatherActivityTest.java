/*
 * Checks that the weather screen from main entry 5 shows the forecast the main screen loaded into
 * MyApplication.weatherBeans. The screen shows the city, today's range and summary line, the PM2.5
 * value and icon, and seven day views (weatheritemview1 to 7). Each day view has a date, weekday,
 * weather, temperature, air quality and an icon. The second test cuts the server data to two days
 * and expects days 3 to 7 to stay blank.
 */
package com.neo.mylauncher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.neo.mylauncher.bean.WeatherBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeatherActivityTest extends AppTest {

    @Test
    public void todayAndSevenDaysAsTheMainScreenLoadedThem() {
        toMain();
        openMain(5);
        assertTrue(on(WeatherActivity.class));
        assertEquals("深圳", text("city_textview"));
        assertEquals("18~26℃", text("current_temperature_textview"));
        assertEquals("   晴   18~26℃  东北风3级", text("temperature_textview"));
        assertEquals("05-01", text("date_textview"));
        WeatherBean today = MyApplication.weatherBeans.get(0);
        // The PM2.5 value is not fixed in the data, so the test bounds it and compares the text
        // with the loaded bean.
        assertTrue(today.getPm25() >= 1 && today.getPm25() <= 40);
        assertEquals(String.valueOf(today.getPm25()), text("airquality_textview"));
        // Icons are compared by the resource id the drawable was built from.
        assertEquals(R.drawable.weather_q, icon(phone.current().findViewById(R.id.weather_imageview)));
        assertDay(1, "05-01", "周三", "晴", "18~26℃", "优", R.drawable.weather_q);
        assertDay(3, "05-03", "周五", "小雨", "17~22℃", "优", R.drawable.weather_yu);
        assertDay(7, "05-07", "周二", "多云", "20~28℃", "良", R.drawable.weather_dyun);
    }

    @Test
    public void daysWithoutWeatherStayEmpty() throws Exception {
        serve(data -> {
            JsonArray weather = data.getAsJsonArray("weather");
            while (weather.size() > 2) weather.remove(2);
        });
        toMain();
        openMain(5);
        assertTrue(on(WeatherActivity.class));
        // Day 2 still has data, so only the days after it should be blank.
        assertEquals("05-02", in(2, R.id.date_textivew));
        for (int day = 3; day <= 7; day++) {
            assertEquals("", in(day, R.id.date_textivew) + in(day, R.id.weather_textview) + in(day, R.id.wd_textivew));
        }
    }

    private void assertDay(int day, String date, String weekday, String weather, String temperature, String air, int icon) {
        // The five text fields are joined into one string so a single assertion covers the whole
        // day.
        assertEquals(date + weekday + weather + temperature + air, in(day, R.id.date_textivew) + in(day, R.id.sj_textivew)
                + in(day, R.id.weather_textview) + in(day, R.id.wd_textivew) + in(day, R.id.kq_textivew));
        assertEquals(icon, icon(phone.view("weatheritemview" + day).findViewById(R.id.weather_imageview)));
    }

    private String in(int day, int id) {
        return ((TextView) phone.view("weatheritemview" + day).findViewById(id)).getText().toString();
    }

    private static int icon(View image) {
        // The Robolectric shadow records the drawable's source resource, which identifies the
        // weather picture that was set.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
