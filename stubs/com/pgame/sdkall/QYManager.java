/*
 * Stand-in for the channel SDK's sign-in and billing, which can't be had here. It signs in local
 * guests, answers every payment unpaid (paid only when a test sets answerPaid), and logs each
 * order and role report as JSON. Dialogs stand for the SDK's privacy and exit screens.
 */
package com.pgame.sdkall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.PrivacyCallback;
import com.pgame.sdkall.listener.SDKListener;

public class QYManager {
    private static final String TAG = "QYManager";
    private static final String PLATFORM_ID = "local";
    private static QYManager instance;
    /** Set by tests alone; the billing stand-in answers unpaid otherwise. */
    public static boolean answerPaid = false;
    private final Gson gson = new Gson();
    private Context context;
    private SDKListener listener;
    private long guestId = 10001;

    public static QYManager getInstace() {
        if (instance == null) {
            instance = new QYManager();
        }
        return instance;
    }

    public void showPrivace(Activity activity, PrivacyCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("隐私政策")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> callback.Agree(0, "", ""))
                .setNegativeButton("不同意", (dialog, which) -> callback.disAgree())
                .show();
    }

    public void init(SdkInitInfo info, SDKListener listener) {
        this.context = info.getmCtx();
        this.listener = listener;
        Log.i(TAG, "init");
        listener.onInit(0);
    }

    public void login() {
        CallbackInfo info = new CallbackInfo();
        info.userId = String.valueOf(guestId);
        info.platformId = PLATFORM_ID;
        info.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        info.sign = Integer.toHexString((info.userId + info.platformId + info.timestamp).hashCode());
        Log.i(TAG, "login guest " + info.userId);
        listener.onLogin(info, 0);
    }

    public void logout() {
        Log.i(TAG, "logout");
        listener.onLogout(0);
    }

    public void sdkSwitchUser() {
        Log.i(TAG, "sdkSwitchUser");
        listener.onLogout(0);
        guestId++;
        login();
    }

    public void pay(QYPayInfo payInfo) {
        Log.i(TAG, "pay " + gson.toJson(payInfo));
        listener.onPay(answerPaid ? 0 : -1);
    }

    public void sdkRoleInfo(RoleInfos roleInfos) {
        Log.i(TAG, "sdkRoleInfo " + gson.toJson(roleInfos));
    }

    public void sdkExit() {
        new AlertDialog.Builder(context)
                .setMessage("退出游戏？")
                .setPositiveButton("确定", (dialog, which) -> listener.onExit(0))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(-1))
                .show();
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void sdkDestroy() {
        Log.i(TAG, "sdkDestroy");
    }
}
