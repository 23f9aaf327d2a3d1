/*
 * Caches the charging state and the charge percentage in static fields on each battery broadcast,
 * where any code can read them.
 */
package com.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the latest battery state; BaseApp registers it for ACTION_BATTERY_CHANGED.
 */
public class BatteryReceiver extends BroadcastReceiver {

    public static boolean status;
    public static int battery;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status extra gives -1, which counts as not charging.
        int state = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        status = state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL;
        // The level is multiplied before dividing so integer division keeps the percentage: level
        // 45 of scale 50 gives 45 * 100 / 50 = 90.
        battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }
}
