/* Reports the app's start with its channel values; the project has no data server, so to the log. */
package com.lanvelor.dataSdk;

import android.os.Bundle;
import android.util.Log;

import com.lanvelor.userSdk.UserSdk;

public class DataSdk {
    public static void onCreate(Bundle savedInstanceState) {
        Log.i("DataSdk", "app start " + UserSdk.getInfo());
    }
}
