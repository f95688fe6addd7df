/*
 * Shows a clock panel with the current time, date and weekday plus today's weather. Each
 * constructor inflates weather_view_ll, binds its views, fills the weather once from the first
 * entry of MyApplication.weatherBeans, and calls init. init writes the time fields and posts a
 * message one second ahead; the handler answers it by calling init again, so the clock refreshes
 * about once a second until unit clears the queue. The weather views are not touched by that loop.
 */
package com.neo.mylauncher.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neo.mylauncher.MyApplication;
import com.neo.mylauncher.R;
import com.neo.mylauncher.util.Utils;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class WeatherView extends FrameLayout {
    private Context context;
    private View contentView;

    private TextView mTime_textview, mDate_textview, mXq_textview, mWeather_textview, mWd_textview;
    private LinearLayout mDate_ll, mWeather_ll;
    private ImageView mWeather_imageview;

    private void bindViews(View contentView) {
        mTime_textview = (TextView) contentView.findViewById(R.id.time_textview);
        mDate_ll = (LinearLayout) contentView.findViewById(R.id.date_ll);
        mDate_textview = (TextView) contentView.findViewById(R.id.date_textview);
        mXq_textview = (TextView) contentView.findViewById(R.id.xq_textview);
        mWeather_imageview = (ImageView) contentView.findViewById(R.id.weather_imageview);
        mWeather_ll = (LinearLayout) contentView.findViewById(R.id.weather_ll);
        mWeather_textview = (TextView) contentView.findViewById(R.id.weather_textview);
        mWd_textview = (TextView) contentView.findViewById(R.id.wd_textview);

        // With a null or empty shared list the weather views keep the layout's defaults; only
        // index 0 is read.
        if (MyApplication.weatherBeans != null && MyApplication.weatherBeans.size() > 0) {
            mWeather_textview.setText(MyApplication.weatherBeans.get(0).getText());
            mWd_textview.setText(MyApplication.weatherBeans.get(0).getTemperature());
            Utils.loadWeatherImage(mWeather_imageview, MyApplication.weatherBeans.get(0).getText());
        }
    }

    private void init() {
        // java.sql.Date extends java.util.Date and keeps the full millisecond value, so the HH:mm
        // pattern still yields the time of day, e.g. 9:05 in the evening gives 21:05.
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String time = formatter.format(curDate);
        mTime_textview.setText(time);

        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter1.format(curDate);
        mDate_textview.setText(date);
        mXq_textview.setText(Utils.StringData());
        // Each call schedules the next one, forming a repeating one-second tick, so a minute
        // change shows within about a second.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Assigned by a field initializer, which runs after super() but before the constructor body,
     * so it exists when the constructors call init; the no-argument Handler binds to the looper of
     * the thread that builds the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (WeatherView.this.context == null) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    init();
                }
            }
        }
    };

    /**
     * Removes every pending tick so the loop stops; otherwise the handler keeps reposting and
     * keeps a reference to this view.
     */
    public void unit() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public WeatherView(Context context) {
        super(context);
        this.context = context.getApplicationContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.weather_view_ll, null, false);
        bindViews(contentView);
        this.addView(contentView);
        init();
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context.getApplicationContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.weather_view_ll, null, false);
        bindViews(contentView);
        this.addView(contentView);
        init();
    }
}
