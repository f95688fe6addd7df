/*
 * Broadcast receiver whose onReceive is empty, so any intent delivered to it causes no action.
 */
package com.neo.mylauncher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoBootBroadCase extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
