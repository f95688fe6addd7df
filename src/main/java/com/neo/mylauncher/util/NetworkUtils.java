/*
 * Reports the active network's type and IPv4 address through one ConnectivityManager held by a
 * lazily created singleton. On Android M and later the address comes from the active network's
 * link properties; before M, or when those are unavailable, it comes from a scan of the device's
 * network interfaces.
 */
package com.neo.mylauncher.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Type and address of the active network.
 */
public class NetworkUtils {

    private static NetworkUtils instance;
    private final ConnectivityManager connectivityManager;

    private NetworkUtils(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * synchronized, so two threads calling at once never create two instances.
     */
    public static synchronized NetworkUtils getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, not the caller's, so the singleton does not hold an
            // activity alive.
            instance = new NetworkUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The ConnectivityManager type of the active network (9 is ethernet), -1 when there is none.
     */
    public int getNetworkType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    /**
     * The IPv4 address of the active network, "" when there is none.
     */
    public String getNetworkIP() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getActiveNetwork exists only from API 23, hence the version check.
            LinkProperties linkProperties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
            if (linkProperties != null) {
                for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                    InetAddress address = linkAddress.getAddress();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
                // With link properties present but no non-loopback IPv4 address, e.g. an IPv6-only
                // link, the interface scan is skipped and "" is returned.
                return "";
            }
        }
        // Without link properties: the first IPv4 address of an interface that is up.
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces, hence the
            // null check.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address) {
                        // The first IPv4 address of the first up interface wins, and that
                        // interface need not be the active network's.
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failed scan falls through to "".
            e.printStackTrace();
        }
        return "";
    }
}
