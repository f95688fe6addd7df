/*
 * Shows one day's weather as a card. Each constructor inflates the weather_item_view_ll layout,
 * caches its child views through bindViews and adds the layout as this frame's only child. After
 * that, setWeatherBean copies a WeatherBean's condition text, temperature, air quality, weekday
 * and day into those views.
 */
package com.neo.mylauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.neo.mylauncher.R;
import com.neo.mylauncher.bean.WeatherBean;
import com.neo.mylauncher.util.Utils;

public class WeatherItemView extends FrameLayout {
    private Context context;

    private View contentView;

    private ImageView mWeather_imageview;
    private TextView mWeather_textview;
    private TextView mWd_textivew;
    private TextView mKq_textivew;
    private TextView mSj_textivew;
    private TextView mDate_textivew;

    /**
     * Must run before setWeatherBean, which writes into these fields; an id missing from the
     * layout leaves its field null.
     */
    private void bindViews(View contentView) {
        mWeather_imageview = (ImageView) contentView.findViewById(R.id.weather_imageview);
        mWeather_textview = (TextView) contentView.findViewById(R.id.weather_textview);
        mWd_textivew = (TextView) contentView.findViewById(R.id.wd_textivew);
        mKq_textivew = (TextView) contentView.findViewById(R.id.kq_textivew);
        mSj_textivew = (TextView) contentView.findViewById(R.id.sj_textivew);
        mDate_textivew = (TextView) contentView.findViewById(R.id.date_textivew);
    }

    /**
     * A null bean is ignored, so the card keeps whatever it last showed; the same condition text
     * both labels the card and selects the icon through Utils.loadWeatherImage.
     */
    public void setWeatherBean(WeatherBean weatherBean) {
        if (weatherBean != null) {
            Utils.loadWeatherImage(mWeather_imageview, weatherBean.getText());
            mWeather_textview.setText(weatherBean.getText());
            mWd_textivew.setText(weatherBean.getTemperature());
            mKq_textivew.setText(weatherBean.getAirquality());
            mSj_textivew.setText(weatherBean.getDayofweek());
            mDate_textivew.setText(weatherBean.getDay());
        }
    }

    public WeatherItemView(Context context) {
        super(context);
        this.context = context.getApplicationContext();
        // Inflating with no parent drops the layout root's own width and height, so addView below
        // gives it FrameLayout's default layout params instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.weather_item_view_ll, null, false);
        bindViews(contentView);
        this.addView(contentView);
    }

    public WeatherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context.getApplicationContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.weather_item_view_ll, null, false);
        bindViews(contentView);
        this.addView(contentView);
    }
}
