/*
 * Starts Bugly's crash report with the manifest's BUGLY_APPID, uploading to the server that the
 * manifest's BUGLY_SERVER_URL names.
 */
package com.lanvelor.buglySdk;

import android.app.Activity;
import android.os.Bundle;

import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxHelper;

public class BuglySdk {
    public static void onCreate(Bundle savedInstanceState) {
        Activity activity = Cocos2dxHelper.getActivity();
        CrashReport.setServerUrl(AppUtil.getMetaData(activity, "BUGLY_SERVER_URL", ""));
        CrashReport.initCrashReport(activity.getApplicationContext(), AppUtil.getMetaData(activity, "BUGLY_APPID", ""), false);
    }
}
