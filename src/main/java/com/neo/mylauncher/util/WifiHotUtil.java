package com.neo.mylauncher.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Turns the box's Wi-Fi hotspot on.
 */
public class WifiHotUtil {

    private static final String TAG = "WifiHotUtil";
    /**
     * WifiConfiguration.KeyMgmt.WPA2_PSK, hidden in the public SDK.
     */
    private static final int KEY_MGMT_WPA2_PSK = 4;

    private final WifiManager wifiManager;

    public WifiHotUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Turns Wi-Fi off (station and hotspot cannot run together) and the hotspot on with this SSID
     * and WPA2 password, through WifiManager's hidden setWifiApEnabled.
     */
    public void startWifiAp(String ssid, String password) {
        try {
            if (wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
            }
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = ssid;
            config.preSharedKey = password;
            config.allowedKeyManagement.set(KEY_MGMT_WPA2_PSK);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled",
                    WifiConfiguration.class, boolean.class);
            Object result = method.invoke(wifiManager, config, true);
            Log.e(TAG, "setWifiApEnabled " + ssid + " ---" + result);
        } catch (Exception e) {
            Log.e(TAG, "startWifiAp failed---" + e);
        }
    }
}
