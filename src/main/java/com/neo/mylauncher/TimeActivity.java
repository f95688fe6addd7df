/*
 * Shows three clocks and a weather view over the screen background. The first three time zones in
 * the shared app config, where present, go to the clocks in order. onDestroy releases every clock
 * and the weather view and clears Glide's memory cache.
 */
package com.neo.mylauncher;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.neo.mylauncher.widget.TimeView;
import com.neo.mylauncher.widget.WeatherView;

public class TimeActivity extends BaseActivity {

    private TimeView mTimeview1;
    private TimeView mTimeview2;
    private TimeView mTimeview3;
    private WeatherView weatherView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        bindViews();
        // Each zone has "UTC" rewritten to "GMT" and its spaces removed, so "UTC + 8" becomes
        // "GMT+8". The size checks let a config with fewer than three zones fill only the first
        // clocks.
        if (MyApplication.configBean != null && MyApplication.configBean.getTimezone() != null) {
            if (MyApplication.configBean.getTimezone().size() > 0) {
                mTimeview1.setTimeZone(MyApplication.configBean.getTimezone().get(0).replace("UTC", "GMT").replace(" ", ""));
            }
            if (MyApplication.configBean.getTimezone().size() > 1) {
                mTimeview2.setTimeZone(MyApplication.configBean.getTimezone().get(1).replace("UTC", "GMT").replace(" ", ""));
            }
            if (MyApplication.configBean.getTimezone().size() > 2) {
                mTimeview3.setTimeZone(MyApplication.configBean.getTimezone().get(2).replace("UTC", "GMT").replace(" ", ""));
            }

        }
        setBg(findViewById(R.id.main_ll));
    }

    private void bindViews() {
        weatherView = (WeatherView) findViewById(R.id.weatherview);
        mTimeview1 = (TimeView) findViewById(R.id.timeview1);
        mTimeview2 = (TimeView) findViewById(R.id.timeview2);
        mTimeview3 = (TimeView) findViewById(R.id.timeview3);
    }

    @Override
    protected void onDestroy() {
        if (mTimeview1 != null) {
            mTimeview1.unit();
        }
        if (mTimeview2 != null) {
            mTimeview2.unit();
        }
        if (mTimeview3 != null) {
            mTimeview3.unit();
        }
        if (weatherView != null) {
            weatherView.unit();
        }
        Glide.get(this).clearMemory();
        super.onDestroy();
    }
}
