/*
 * Watches the device's battery and Wi-Fi signal for the game: one receiver on the activity logs
 * the battery level and the signal level at each change.
 */
package com.lanvelor.userSdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;

public class MonitorPowerSignal {
    private static final String TAG = "MonitorPowerSignal";

    public static void onCreate(Bundle savedInstanceState) {
        // One filter holds both actions, so a single receiver serves battery and Wi-Fi changes and
        // tells them apart by the action.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        Cocos2dxHelper.getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any intent that is not a battery change must be an RSSI change, since the filter
                // admits only those two actions.
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    // Multiplying before dividing keeps integer precision: level 21 with scale 50
                    // gives 2100 / 50 = 42%.
                    Log.i(TAG, "battery " + level * 100 / scale + "%");
                } else {
                    // -127 is used when the intent has no RSSI extra. With 5 levels,
                    // calculateSignalLevel returns 0 to 4, hence the "/4".
                    int rssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -127);
                    Log.i(TAG, "wifi signal " + WifiManager.calculateSignalLevel(rssi, 5) + "/4, rssi " + rssi);
                }
            }
        }, filter);
    }
}
