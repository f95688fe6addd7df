package com.neo.mylauncher;

import android.app.Application;

import com.neo.mylauncher.bean.ConfigBean;
import com.neo.mylauncher.bean.WeatherBean;
import com.neo.mylauncher.util.LoginTask;

import java.util.List;
import java.util.Timer;

import org.xutils.x;

/**
 * Holds the state shared by all screens and starts the token heartbeat.
 */
public class MyApplication extends Application {

    /**
     * Delay before the first heartbeat, in ms.
     */
    private static final long HEARTBEAT_DELAY = 60 * 1000;
    /**
     * Time between heartbeats, in ms.
     */
    private static final long HEARTBEAT_PERIOD = 60 * 1000;

    public static ConfigBean configBean;
    public static List<WeatherBean> weatherBeans;
    /**
     * 0 cns, 1 cnt, 2 eng, 3 jp, 4 kr. Simplified Chinese until a language is chosen.
     */
    public static int languageType = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // xUtils must be ready before any request, the heartbeat's included.
        x.Ext.init(this);
        new Timer(true).schedule(new LoginTask(this), HEARTBEAT_DELAY, HEARTBEAT_PERIOD);
    }
}
