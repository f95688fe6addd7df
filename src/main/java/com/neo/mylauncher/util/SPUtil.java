package com.neo.mylauncher.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved settings (username, room number, token ...) in one SharedPreferences file.
 */
public class SPUtil {

    private static final String FILE_NAME = "launcher_config";

    /**
     * Returns "" when the key is unset.
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
