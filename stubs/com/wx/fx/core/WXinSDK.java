/*
 * Stand-in for the publishing SDK's entry point. It hosts the channel plugin that the manifest's
 * WX_FX_PLUGIN meta-data names, created on the first call that brings an Activity, and hands each
 * call on to it; the plugin's results travel back to the game's listeners. Without a plugin, init
 * answers onFailure and the other calls do nothing.
 */
package com.wx.fx.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.FxPayResult;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class WXinSDK {
    private static final String TAG = "WXinSDK";
    private static WXinSDK instance;
    private AbstractPlatformInterface plugin;
    private boolean pluginLoaded;

    public static WXinSDK getInstance() {
        if (instance == null) {
            instance = new WXinSDK();
        }
        return instance;
    }

    /** Runs call on the plugin, creating it first when activity is the first one to arrive. */
    private void withPlugin(Activity activity, Consumer<AbstractPlatformInterface> call) {
        if (!pluginLoaded && activity != null) {
            pluginLoaded = true;
            String name = AppUtil.getMetaData(activity, "WX_FX_PLUGIN", "");
            try {
                plugin = (AbstractPlatformInterface) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e(TAG, "no channel plugin: " + name, e);
            }
        }
        if (plugin != null) {
            call.accept(plugin);
        }
    }

    public void init(Activity activity, CallBackListener listener) {
        withPlugin(activity, p -> p.init(activity, new FxInitConfig(), () -> listener.onSuccess("init")));
        if (plugin == null) {
            listener.onFailure(-1, "no channel plugin");
        }
    }

    public void setAccountCallBackLister(Activity activity, CallBackListener listener) {
        withPlugin(activity, p -> p.setLoginCallback((result, authInfo, msg, switchAccount) -> {
            if (result == FxResult.SUCCESS) {
                listener.onSuccess(AppUtil.toJson(authInfo));
            } else {
                listener.onFailure(-1, msg);
            }
        }));
    }

    public void setLogoutCallback(LogoutCallback callback) {
        withPlugin(null, p -> p.setLogoutCallback(callback::logout));
    }

    /** The login result reaches the listener given to setAccountCallBackLister. */
    public void login(Activity activity, CallBackListener listener) {
        withPlugin(activity, p -> p.login(activity));
    }

    public void switchAccount(Activity activity) {
        withPlugin(activity, p -> p.switchingAccount(activity));
    }

    public void onBackGameEntranceBefore() {
        withPlugin(null, p -> p.logout(false));
    }

    public void initUserInfo(Activity activity, String token, String uid, String userName) {
        withPlugin(activity, p -> p.initUserInfo(activity, token, uid, userName));
    }

    /** content is the login JSON that setAccountCallBackLister's listener received. */
    public void initUserInfo(Activity activity, String content) {
        try {
            JSONObject json = new JSONObject(content);
            initUserInfo(activity, json.optString("token"), json.optString("uid"), json.optString("userName"));
        } catch (JSONException e) {
            Log.e(TAG, "initUserInfo: content is no JSON", e);
        }
    }

    public void showFloatView(Activity activity) {
        Log.i(TAG, "showFloatView");
    }

    public void switchRoles(Activity activity) {
        Log.i(TAG, "switchRoles");
    }

    public void pay(Activity activity, PayParams payParams, LWCallBackListener listener) {
        PlatformPayParams params = new PlatformPayParams();
        params.setCpTradeNo(payParams.getGorder());
        params.setAppRoleId(payParams.getRoleID());
        params.setAppRoleName(payParams.getRoleName());
        params.setTp(payParams.getExtension());
        params.setTotalFee(String.valueOf(payParams.getMoney() * 100));
        params.setProduct(payParams.getProductName());
        params.setProductId(payParams.getProductId());
        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("rate", payParams.getRate());
        extInfo.put("gameGold", payParams.getProductName());
        Map<String, Object> content = new HashMap<>();
        content.put("ext_info", extInfo);
        params.setContentObj(content);
        withPlugin(activity, p -> p.pay(activity, params, (result, msg) -> {
            if (result == FxPayResult.SUCCESS) {
                listener.onSuccess(msg);
            } else {
                listener.onFailure(-1, msg);
            }
        }));
    }

    public void submitRoleInfo(Activity activity, GameRoleParams roleParams) {
        Report report;
        switch (roleParams.getReportType()) {
            case 1: report = Report.CREATE_ROLE; break;
            case 2: report = Report.ENTER_GAME; break;
            case 3: report = Report.UPGRADE_LEVEL; break;
            default: report = Report.EXIT_GAME;
        }
        RoleMessage role = new RoleMessage();
        role.setRoleId(roleParams.getRoleId());
        role.setRoleName(roleParams.getRoleName());
        role.setServerId(roleParams.getServerId());
        role.setServerName(roleParams.getServerName());
        role.setLevel(roleParams.getRoleLevel());
        role.setVipLevel(roleParams.getRoleVipLevel());
        role.setRoleCreateTime(String.valueOf(roleParams.getRoleCreateTime()));
        withPlugin(activity, p -> p.reportedData(report, role));
    }

    public void exit(Activity activity) {
        withPlugin(activity, p -> p.exitApp(activity));
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        withPlugin(activity, p -> p.onCreate(activity, savedInstanceState));
    }

    public void onStart(Activity activity) {
        withPlugin(activity, p -> p.onStart(activity));
    }

    public void onRestart(Activity activity) {
        withPlugin(activity, p -> p.onRestart(activity));
    }

    public void onResume(Activity activity) {
        withPlugin(activity, p -> p.onResume(activity));
    }

    public void onPause(Activity activity) {
        withPlugin(activity, p -> p.onPause(activity));
    }

    public void onStop(Activity activity) {
        withPlugin(activity, p -> p.onStop(activity));
    }

    public void onDestroy(Activity activity) {
        withPlugin(activity, p -> p.onDestroy(activity));
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        withPlugin(activity, p -> p.onWindowFocusChanged(activity, hasFocus));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        withPlugin(activity, p -> p.onActivityResult(activity, requestCode, resultCode, data));
    }

    public void onNewIntent(Activity activity, Intent intent) {
        withPlugin(activity, p -> p.onNewIntent(activity, intent));
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        withPlugin(activity, p -> p.onRequestPermissionsResult(activity, requestCode, permissions, grantResults));
    }
}
