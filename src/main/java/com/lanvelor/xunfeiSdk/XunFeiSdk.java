/* Starts iFlytek speech with the manifest's XUNFEI_APPID. */
package com.lanvelor.xunfeiSdk;

import android.app.Activity;
import android.os.Bundle;

import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;

import org.cocos2dx.lib.Cocos2dxHelper;

public class XunFeiSdk {
    public static void onCreate(Bundle savedInstanceState) {
        Activity activity = Cocos2dxHelper.getActivity();
        // Passes a single "APPID=value" parameter to the speech SDK. The value falls back to an
        // empty string when the manifest has no XUNFEI_APPID, and the SDK is still created.
        SpeechUtility.createUtility(activity, SpeechConstant.APPID + "=" + AppUtil.getMetaData(activity, "XUNFEI_APPID", ""));
    }
}
