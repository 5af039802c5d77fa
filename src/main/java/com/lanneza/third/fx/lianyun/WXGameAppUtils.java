/* Thread help for the channel plugin. */
package com.lanneza.third.fx.lianyun;

import android.os.Handler;
import android.os.Looper;

public class WXGameAppUtils {
    /** Runs runnable on the main thread: at once when already there, else posted to it. */
    public static void runInUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
