/*
 * Shows the current weather and a forecast of up to seven entries, using data already held in the
 * static fields of MyApplication; nothing is fetched here. onCreate inflates the layout, bindViews
 * looks up every view by id, and initData then copies the city from configBean and one WeatherBean
 * into each item view from weatherBeans. onDestroy releases the WeatherView through unit() and
 * clears Glide's memory cache before the activity is torn down.
 */
package com.neo.mylauncher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neo.mylauncher.bean.WeatherBean;
import com.neo.mylauncher.util.Utils;
import com.neo.mylauncher.widget.WeatherItemView;
import com.neo.mylauncher.widget.WeatherView;

public class WeatherActivity extends BaseActivity {

    /**
     * Drawn weather view; it is the only view here that gets an explicit release call, made in
     * onDestroy.
     */
    private WeatherView weatherView;
    private TextView city_textview;
    private ImageView mWeather_imageview;
    private TextView mCurrent_temperature_textview;
    private TextView mTemperature_textview;
    private TextView mAirquality_textview;
    private TextView mDate_textview;
    /**
     * Seven forecast slots filled by list index: slot 1 takes weatherBeans index 0 and slot 7
     * takes index 6.
     */
    private WeatherItemView mWeatheritemview1;
    private WeatherItemView mWeatheritemview2;
    private WeatherItemView mWeatheritemview3;
    private WeatherItemView mWeatheritemview4;
    private WeatherItemView mWeatheritemview5;
    private WeatherItemView mWeatheritemview6;
    private WeatherItemView mWeatheritemview7;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // bindViews must run before initData, which writes into the bound fields without null
        // checks.
        bindViews();
        initData();
    }

    private void bindViews() {
        weatherView = (WeatherView) findViewById(R.id.weatherview);
        city_textview = (TextView) findViewById(R.id.city_textview);
        mWeather_imageview = (ImageView) findViewById(R.id.weather_imageview);
        mCurrent_temperature_textview = (TextView) findViewById(R.id.current_temperature_textview);
        mTemperature_textview = (TextView) findViewById(R.id.temperature_textview);
        mAirquality_textview = (TextView) findViewById(R.id.airquality_textview);
        mDate_textview = (TextView) findViewById(R.id.date_textview);
        mWeatheritemview1 = (WeatherItemView) findViewById(R.id.weatheritemview1);
        mWeatheritemview2 = (WeatherItemView) findViewById(R.id.weatheritemview2);
        mWeatheritemview3 = (WeatherItemView) findViewById(R.id.weatheritemview3);
        mWeatheritemview4 = (WeatherItemView) findViewById(R.id.weatheritemview4);
        mWeatheritemview5 = (WeatherItemView) findViewById(R.id.weatheritemview5);
        mWeatheritemview6 = (WeatherItemView) findViewById(R.id.weatheritemview6);
        mWeatheritemview7 = (WeatherItemView) findViewById(R.id.weatheritemview7);
    }

    @Override
    protected void onDestroy() {
        if (weatherView != null) {
            weatherView.unit();
        }
        // Drops the images Glide holds in memory once this screen closes.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    private void initData() {
        // Both shared fields are checked for null; when one is null the matching views keep
        // whatever the layout inflated.
        if (MyApplication.configBean != null) {
            city_textview.setText(MyApplication.configBean.getCity());
        }
        if (MyApplication.weatherBeans != null) {
            if (MyApplication.weatherBeans.size() > 0) {
                // Index 0 is treated as today: it feeds the icon, both temperature views, the
                // date, the air quality and also the first forecast slot.
                WeatherBean weatherBean = MyApplication.weatherBeans.get(0);
                Utils.loadWeatherImage(mWeather_imageview, MyApplication.weatherBeans.get(0).getText());
                mCurrent_temperature_textview.setText(weatherBean.getTemperature());
                // Summary line of condition text, temperature and wind, separated by runs of
                // spaces.
                mTemperature_textview.setText("   " + weatherBean.getText() + "   " + weatherBean.getTemperature() + "  " + weatherBean.getWind());
                mDate_textview.setText(weatherBean.getDay());
                mWeatheritemview1.setWeatherBean(weatherBean);
                // Appending "" turns the PM2.5 value into a String, so the text overload of
                // setText is used.
                mAirquality_textview.setText(weatherBean.getPm25() + "");
            }
            // Each later slot is set only when the list is long enough. With 3 beans, slots 1 to 3
            // are filled and slots 4 to 7 keep their layout content; beans past index 6 are never
            // shown.
            if (MyApplication.weatherBeans.size() > 1) {
                WeatherBean weatherBean = MyApplication.weatherBeans.get(1);
                mWeatheritemview2.setWeatherBean(weatherBean);
            }
            if (MyApplication.weatherBeans.size() > 2) {
                WeatherBean weatherBean = MyApplication.weatherBeans.get(2);
                mWeatheritemview3.setWeatherBean(weatherBean);
            }
            if (MyApplication.weatherBeans.size() > 3) {
                WeatherBean weatherBean = MyApplication.weatherBeans.get(3);
                mWeatheritemview4.setWeatherBean(weatherBean);
            }
            if (MyApplication.weatherBeans.size() > 4) {
                WeatherBean weatherBean = MyApplication.weatherBeans.get(4);
                mWeatheritemview5.setWeatherBean(weatherBean);
            }
            if (MyApplication.weatherBeans.size() > 5) {
                WeatherBean weatherBean = MyApplication.weatherBeans.get(5);
                mWeatheritemview6.setWeatherBean(weatherBean);
            }
            if (MyApplication.weatherBeans.size() > 6) {
                WeatherBean weatherBean = MyApplication.weatherBeans.get(6);
                mWeatheritemview7.setWeatherBean(weatherBean);
            }

        }
    }
}
