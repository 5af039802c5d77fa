/*
 * Stand-in for the iFlytek speech SDK's entry point, which no registry serves: there is no speech
 * engine, so it only logs the parameters it was created with.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        Log.i("SpeechUtility", "createUtility " + params);
        return new SpeechUtility();
    }
}
