/*
 * Bridges the host game framework's platform interface to the QYManager channel SDK, with every
 * account, payment and reporting call forwarded to that singleton. Startup runs in a fixed order:
 * init shows the privacy dialog, and only consent starts QYManager.init with the shared mListener.
 * Its onInit success sets isInit, which login checks before it collects device info and starts the
 * SDK login. All SDK results come back through mListener. It routes them to the callbacks stored
 * earlier by init, setLoginCallback, setLogoutCallback and pay. The fields mActivity and fxSdkInfo
 * are shared across these steps. Activity lifecycle events are mostly passed straight on to
 * QYManager.
 */
package com.lanneza.third.fx.lianyun;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.hzwx.fx.sdk.core.entity.FxAuthInfo;
import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.FxPayResult;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.hzwx.fx.sdk.core.entity.FxSdkInfo;
import com.hzwx.fx.sdk.core.entity.FxUserBean;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.listener.FxSplashListener;
import com.hzwx.fx.sdk.core.listener.InitCallback;
import com.hzwx.fx.sdk.core.listener.LoginCallback;
import com.hzwx.fx.sdk.core.listener.LogoutCallback;
import com.hzwx.fx.sdk.core.listener.PayResultListener;
import com.hzwx.fx.sdk.core.listener.SdkInfoCallback;
import com.hzwx.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.PrivacyCallback;
import com.pgame.sdkall.listener.SDKListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * 第三方游戏接入
 */
public class ThirdGamePlugins extends AbstractPlatformInterface {
    /**
     * Log tag used by every message in this class, so all of its output can be filtered as one
     * stream.
     */
    private static final String TAG = "fx-third-联运";
    /**
     * Holds the latest Activity from init, login, pay, onCreate, initUserInfo or onActivityResult.
     * It is used later by the privacy dialog, getSDkInfo, the login metadata reads and finishGame,
     * so it must be set before any of those run.
     */
    private Activity mActivity;
    /**
     * Becomes true only in mListener.onInit with code 0. Until then login returns at once and
     * gives its caller no callback.
     */
    private boolean isInit = false;
    /**
     * Receives loginResult from mListener.onLogin. If it is still null when the SDK answers, the
     * login result is dropped.
     */
    private LoginCallback mAccountCallBackLister;
    private InitCallback mInitCallback;
    private PayResultListener mWxPayCallback;
    private String sdkOaid = "";
    /**
     * Separator that onLogin puts between the four login fields when it builds the credential
     * string passed as the first FxAuthInfo argument.
     */
    private String linkChar = "__qy__";
    private boolean isPermissionShow = true;

    /**
     * Reads the app label through its resource id. When the label is a literal rather than a
     * resource, labelRes is 0, getString throws, and the catch makes the method return null.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication: ");
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener listener) {
        Log.w(TAG, "showSplashView: ");
    }

    /**
     * Saves the callback and Activity, then shows the SDK privacy dialog on the UI thread.
     * initCallback is only called later from mListener.onInit, and only on success. A failed init
     * code is just logged, so the caller gets no answer.
     */
    @Override
    public void init(Activity activity, FxInitConfig initConfig, final InitCallback initCallback) {
        Log.w(TAG, "init: ");
        mInitCallback = initCallback;
        mActivity = activity;
        WXGameAppUtils.runInUiThread(() -> {
            QYManager.getInstace().showPrivace(mActivity, new PrivacyCallback() {
                @Override
                public void Agree(int duration, String company, String name) {
                    // The duration, company and name sent by the dialog are not used. Only the
                    // Activity goes into SdkInitInfo, and mListener is registered here as the
                    // single receiver for all later SDK results.
                    SdkInitInfo info = new SdkInitInfo();
                    info.setmCtx(mActivity);
                    QYManager.getInstace().init(info, mListener);
                }

                @Override
                public void disAgree() {
                    // Refusing the privacy terms ends the whole process through finishGame.
                    finishGame();
                }
            });
        });
    }

    /**
     * Set by initUserInfo. No method shown here reads it.
     */
    private boolean isLogin = false;

    /**
     * Must be called before the SDK reports a login, because onLogin checks this field for null
     * when it fires.
     */
    @Override
    public void setLoginCallback(LoginCallback loginCallback) {
        Log.w(TAG, "setLoginCallback: ");
        mAccountCallBackLister = loginCallback;
    }

    /**
     * 登录
     */
    @Override
    public void login(Activity activity) {
        Log.w(TAG, "login ");
        // mActivity is refreshed first because getSDkInfo below and the metadata reads in onLogin
        // both use it.
        mActivity = activity;
        // A login request before SDK init succeeds is dropped without calling
        // mAccountCallBackLister.
        if (!isInit) {
            Log.e(TAG, "login: 初始化还未成功");
            return;
        }

        // Called for its side effect, which fills fxSdkInfo with the IMEI. onLogin later reads
        // fxSdkInfo.getImei() without a null check, so this call has to come before
        // QYManager.login. The empty callback is never needed here.
        getSDkInfo((status, info, msg) -> {

        });

        Log.w(TAG, "login: start");

        // The outcome does not come back from this call. It arrives asynchronously in
        // mListener.onLogin.
        WXGameAppUtils.runInUiThread(() -> {
            QYManager.getInstace().login();
        });
    }

    /**
     * Holds the SDK user id from the last successful onLogin. It is reused as the second and third
     * FxAuthInfo arguments.
     */
    private String mUserId = "";

    private String mToken = "";

    /**
     * Records the framework's uid in mFxUserId and marks the session as logged in. The token is
     * not stored, and uName is only logged.
     */
    @Override
    public void initUserInfo(Activity activity, String token, String uid, String uName) {
        Log.w(TAG, "initUserInfo: uid=" + uid + ",uName=" + uName);
        mActivity = activity;
        this.isLogin = true;
        this.mFxUserId = uid;
    }

    /**
     * 支付
     */
    @Override
    public void pay(Activity activity, PlatformPayParams payParams, PayResultListener interfaceLister) {
        Log.w(TAG, "pay: " + AppUtil.toJson(payParams));
        // A null Activity or null params ends the call with no answer to interfaceLister.
        if (activity == null || payParams == null) {
            Log.d(TAG, "pay>>>>activity or payMap is null");
            return;
        }
        mActivity = activity;
        // Only the most recent listener is kept. If a second pay starts before the first reports,
        // the first listener never receives onPay.
        this.mWxPayCallback = interfaceLister;
        WXGameAppUtils.runInUiThread(() -> {
            try {
                Object contentObj = payParams.getContentObj();
                String cpOrderId = AppUtil.getValue(payParams.getCpTradeNo(), "");
                String roleId = AppUtil.getValue(payParams.getAppRoleId(), "");
                String roleName = AppUtil.getValue(payParams.getAppRoleName(), "");
                String callBackStr = AppUtil.getValue(payParams.getTp(), "");
                // totalFee is in fen. For example 600 becomes 6.00 and then 6. The int cast drops
                // fractions, so 1999 becomes 19.99 and then 19, and a value that cannot be parsed
                // gives 0.
                int money = (int) fenToYuan(String.valueOf(payParams.getTotalFee()));
                String product = AppUtil.getValue(payParams.getProduct(), "");
                String productId = AppUtil.getValue(payParams.getProductId(), "");

                String currency = "";
                // Defaults that apply when contentObj has no ext_info map, or when a key is
                // missing or fails to parse: payType 1, moreCharge 0, rate 1, the default gold
                // name, and an empty currency and exStr.
                int payType = 1;
                int moreCharge = 0;
                int rate = 1;
                String gameGold = "元宝";
                String exStr = "";

                try {
                    Log.e(TAG, "pay: contentObj = " + AppUtil.toJson(contentObj));
                    Map<String, Object> extMap = new HashMap<>();
                    // Only a Map payload is inspected. A payload of any other type, or a null one,
                    // leaves every default in place.
                    if (contentObj != null && contentObj instanceof Map) {
                        Map<String, Object> contentObjMap = (Map<String, Object>) contentObj;
                        if (contentObjMap.get("ext_info") != null) {
                            // The unchecked cast works only when ext_info is itself a Map.
                            // Otherwise a ClassCastException reaches the outer catch, and every
                            // default that has not been parsed yet is kept.
                            extMap = (Map<String, Object>) contentObjMap.get("ext_info");
                            Log.e(TAG, "pay: extMap = " + AppUtil.toJson(extMap));
                            if (extMap != null) {
                                if (extMap.get("payType") != null) {
                                    try {
                                        // Each key is parsed in its own try, so one bad value only
                                        // keeps its own default and the keys after it are still
                                        // read.
                                        payType = AppUtil.getValue(extMap.get("payType"), 1).intValue();
                                    } catch (Exception e) {
                                        Log.e(TAG, "pay: payType parse error", e);
                                    }
                                }

                                if (extMap.get("moreCharge") != null) {
                                    try {
                                        moreCharge = AppUtil.getValue(extMap.get("moreCharge"), 0).intValue();
                                    } catch (Exception e) {
                                        Log.e(TAG, "pay: moreCharge parse error", e);
                                    }
                                }

                                if (extMap.get("rate") != null) {
                                    try {
                                        rate = AppUtil.getValue(extMap.get("rate"), 1).intValue();
                                    } catch (Exception e) {
                                        Log.e(TAG, "pay: rate parse error", e);
                                    }
                                }

                                if (extMap.get("gameGold") != null) {
                                    try {
                                        gameGold = AppUtil.getValue(extMap.get("gameGold"), "元宝");
                                    } catch (Exception e) {
                                        Log.e(TAG, "pay: gameGold parse error", e);
                                    }
                                }

                                if (extMap.get("Currency") != null) {
                                    try {
                                        currency = AppUtil.getValue(extMap.get("Currency"), "");
                                    } catch (Exception e) {
                                        Log.e(TAG, "pay: currency parse error", e);
                                    }
                                }

                                if (extMap.get("exStr") != null) {
                                    try {
                                        // A direct cast, so a non-String exStr throws
                                        // ClassCastException. That is caught here and exStr stays
                                        // empty.
                                        exStr = (String) extMap.get("exStr");
                                    } catch (Exception e) {
                                        Log.e(TAG, "pay: ex_str parse error", e);
                                    }
                                }
                            } else {
                                Log.i(TAG, "extMap == null");
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.i(TAG, "contentObj error");
                    e.printStackTrace();
                }

                // Copies the resolved values into the SDK order. The outer catch at the end turns
                // any exception from here on into a log line, with no callback to mWxPayCallback.
                QYPayInfo payInfo = new QYPayInfo();
                payInfo.setCpOrderId(cpOrderId);
                payInfo.setRoleId(roleId);
                payInfo.setRoleName(roleName);
                payInfo.setCallBackStr(callBackStr);
                payInfo.setMoney(money);
                payInfo.setPayType(payType);
                payInfo.setMoreCharge(moreCharge);
                // An explicit rate of 0 is replaced with 1. Any other value, including a negative
                // one, is passed on unchanged.
                if (rate == 0) {
                    payInfo.setRate(1);
                } else {
                    payInfo.setRate(rate);
                }
                // gameGold can be empty if ext_info held an empty string, so the default gold name
                // is set again here.
                if (!TextUtils.isEmpty(gameGold)) {
                    payInfo.setGameGold(gameGold);
                } else {
                    payInfo.setGameGold("元宝");
                }

                payInfo.setProductId(productId);
                payInfo.setProductName(product);

                // Currency and exStr are only set when non-empty, so the SDK order keeps its own
                // defaults for them otherwise.
                if (!TextUtils.isEmpty(currency)) {
                    payInfo.setCurrency(currency);
                }
                if (!TextUtils.isEmpty(exStr)) {
                    payInfo.setExStr(exStr);
                }

                // The payment result is delivered later, through mListener.onPay.
                QYManager.getInstace().pay(payInfo);
                Log.v(TAG, "pay: QYManager-payInfo " + AppUtil.toJson(payInfo));
            } catch (Exception e) {
                Log.d(TAG, "pay 支付异常-Exception : e=" + e.getMessage());
            }
        });
    }

    /**
     * Converts a fen string to yuan, rounding half up to two places. For example "1999" gives
     * 19.99 and "5" gives 0.05. A parse failure, such as "null" or "abc", is printed and returns
     * 0.
     */
    private float fenToYuan(String fen) {
        float yuan = 0f;
        try {
            yuan = new BigDecimal(fen).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yuan;
    }

    /**
     * Turns a framework role event into an SDK RoleInfos report on the UI thread. Missing values
     * fall back to "0", or to "1" for level and VIP. Report values other than the three handled
     * fall out of the switch and send nothing.
     */
    @Override
    public void reportedData(Report report, final RoleMessage roleMessage) {
        Log.v(TAG, "reportedData: " + report + ": " + AppUtil.toJson(roleMessage));

        WXGameAppUtils.runInUiThread(() -> {
            try {
                // A null report or roleMessage throws a NullPointerException here or at the first
                // getter. The catch below logs it, and nothing is sent.
                switch (report) {
                    case CREATE_ROLE:
                        //创建角色
                        RoleInfos createRoleInfos = new RoleInfos();
                        createRoleInfos.setRoleId(AppUtil.getValue(roleMessage.getRoleId(), "0"));
                        createRoleInfos.setRoleName(AppUtil.getValue(roleMessage.getRoleName(), "0"));
                        createRoleInfos.setServerId(AppUtil.getValue(roleMessage.getServerId(), "0"));
                        createRoleInfos.setServerName(AppUtil.getValue(roleMessage.getServerName(), "0"));
                        createRoleInfos.setRoleLevel(AppUtil.getValue(roleMessage.getLevel(), "1"));
                        createRoleInfos.setVip(AppUtil.getValue(roleMessage.getVipLevel(), "1"));
                        createRoleInfos.setBalance("0");
                        createRoleInfos.setFightPower(AppUtil.getValue(roleMessage.getBattlePower(), "0"));
                        createRoleInfos.setCreateRoleTime(AppUtil.getValue(roleMessage.getRoleCreateTime(), "0"));
                        // The level-up time is filled from the role creation time, and balance and
                        // party name are fixed constants.
                        createRoleInfos.setRoleUpLevelTime(AppUtil.getValue(roleMessage.getRoleCreateTime(), "0"));
                        createRoleInfos.setPartyName("无帮派");
                        // infoType tells the SDK which event this is: 0 for role creation here, 1
                        // for entering the game, 2 for a level-up.
                        createRoleInfos.setInfoType(0);
                        QYManager.getInstace().sdkRoleInfo(createRoleInfos);
                        break;

                    case ENTER_GAME:
                        //进入游戏
                        RoleInfos enterGameInfos = new RoleInfos();
                        enterGameInfos.setRoleId(AppUtil.getValue(roleMessage.getRoleId(), "0"));
                        enterGameInfos.setRoleName(AppUtil.getValue(roleMessage.getRoleName(), "0"));
                        enterGameInfos.setServerId(AppUtil.getValue(roleMessage.getServerId(), "0"));
                        enterGameInfos.setServerName(AppUtil.getValue(roleMessage.getServerName(), "0"));
                        enterGameInfos.setRoleLevel(AppUtil.getValue(roleMessage.getLevel(), "1"));
                        enterGameInfos.setVip(AppUtil.getValue(roleMessage.getVipLevel(), "1"));
                        enterGameInfos.setBalance("0");
                        enterGameInfos.setFightPower(AppUtil.getValue(roleMessage.getBattlePower(), "0"));
                        enterGameInfos.setCreateRoleTime(AppUtil.getValue(roleMessage.getRoleCreateTime(), "0"));
                        enterGameInfos.setRoleUpLevelTime(AppUtil.getValue(roleMessage.getRoleCreateTime(), "0"));
                        enterGameInfos.setPartyName("无帮派");
                        // Same fields as role creation, with infoType 1.
                        enterGameInfos.setInfoType(1);
                        QYManager.getInstace().sdkRoleInfo(enterGameInfos);
                        break;

                    case UPGRADE_LEVEL:
                        //角色升级
                        RoleInfos roleUpLevelInfos = new RoleInfos();
                        roleUpLevelInfos.setRoleId(AppUtil.getValue(roleMessage.getRoleId(), "0"));
                        roleUpLevelInfos.setRoleName(AppUtil.getValue(roleMessage.getRoleName(), "0"));
                        roleUpLevelInfos.setServerId(AppUtil.getValue(roleMessage.getServerId(), "0"));
                        roleUpLevelInfos.setServerName(AppUtil.getValue(roleMessage.getServerName(), "0"));
                        roleUpLevelInfos.setRoleLevel(AppUtil.getValue(roleMessage.getLevel(), "1"));
                        roleUpLevelInfos.setVip(AppUtil.getValue(roleMessage.getVipLevel(), "1"));
                        roleUpLevelInfos.setBalance("0");
                        roleUpLevelInfos.setFightPower(AppUtil.getValue(roleMessage.getBattlePower(), "0"));
                        roleUpLevelInfos.setCreateRoleTime(AppUtil.getValue(roleMessage.getRoleCreateTime(), "0"));
                        roleUpLevelInfos.setRoleUpLevelTime(AppUtil.getValue(roleMessage.getRoleCreateTime(), "0"));
                        roleUpLevelInfos.setPartyName("无帮派");
                        // Same fields again, with infoType 2. The level-up time is still taken
                        // from the creation time.
                        roleUpLevelInfos.setInfoType(2);
                        QYManager.getInstace().sdkRoleInfo(roleUpLevelInfos);
                        break;
                }
            } catch (Exception e) {
                Log.d(TAG, "reportedData: Exception ==== e = " + e.getMessage());
            }
        });
    }

    /**
     * 退出游戏
     */
    @Override
    public void exitApp(Activity activity) {
        // Only asks the SDK to exit. The process ends only when mListener.onExit later reports
        // code 0.
        Log.w(TAG, "exitApp: ");
        WXGameAppUtils.runInUiThread(() -> {
            QYManager.getInstace().sdkExit();
        });
    }

    /**
     * Stored both here and by the superclass. mListener.onLogout calls only this copy.
     */
    private LogoutCallback mLogoutCallback;

    @Override
    public void setLogoutCallback(LogoutCallback interfaceLister) {
        super.setLogoutCallback(interfaceLister);
        Log.w(TAG, "setLogoutCallback: ");
        mLogoutCallback = interfaceLister;
    }

    /**
     * 注销
     */
    @Override
    public void logout(boolean dialog) {
        // The dialog flag is ignored. Success is reported to mLogoutCallback only from
        // mListener.onLogout.
        Log.w(TAG, "logout: ");
        WXGameAppUtils.runInUiThread(() -> {
            QYManager.getInstace().logout();
        });
    }

    /**
     * 切换账号
     */
    @Override
    public void switchingAccount(Activity activity) {
        // The superclass handling runs first, and then the SDK switch-user flow starts on the UI
        // thread.
        super.switchingAccount(activity);
        Log.w(TAG, "switchingAccount: ");

        WXGameAppUtils.runInUiThread(() -> {
            QYManager.getInstace().sdkSwitchUser();
        });

    }

    /**
     * Only stores the Activity. The SDK is not told about onCreate, because init does the SDK
     * setup.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.w(TAG, "onCreate: ");
        this.mActivity = activity;
    }

    /**
     * onStart, onResume, onPause, onStop, onNewIntent and onActivityResult are passed straight to
     * QYManager after the superclass handling.
     */
    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.w(TAG, "onStart: ");
        QYManager.getInstace().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.w(TAG, "onResume: ");
        QYManager.getInstace().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.w(TAG, "onPause: ");
        QYManager.getInstace().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        QYManager.getInstace().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.w(TAG, "onRestart: ");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.w(TAG, "onNewIntent: ");
        super.onNewIntent(activity, intent);
        QYManager.getInstace().onNewIntent(activity, intent);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.w(TAG, "onConfigurationChanged: ");
        super.onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        Log.w(TAG, "onWindowFocusChanged: ");
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Log.w(TAG, "onDestroy: ");

        // Releases the SDK when the host Activity is destroyed. finishGame makes the same call
        // before it ends the process.
        QYManager.getInstace().sdkDestroy();
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.w(TAG, "onRequestPermissionsResult: ");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: ");
        // Refreshes mActivity, so later metadata reads and finishGame use the Activity that
        // received the result.
        this.mActivity = activity;
        QYManager.getInstace().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        super.onSaveInstanceState(activity, outState);
        Log.w(TAG, "onSaveInstanceState: ");

    }

    /**
     * Created once on first use and then reused. getSDkInfo overwrites its IMEI on every call, and
     * onLogin reads it.
     */
    private FxSdkInfo fxSdkInfo;

    /**
     * Fills fxSdkInfo with the IMEI. Only the superclass receives sdkInfoCallback, and it is not
     * called here. Because mActivity is used without a null check, it must be set first, which
     * login does.
     */
    @Override
    public void getSDkInfo(SdkInfoCallback sdkInfoCallback) {
        super.getSDkInfo(sdkInfoCallback);
        Log.w(TAG, "getSDkInfo: ");

        if (fxSdkInfo == null) {
            fxSdkInfo = new FxSdkInfo();
        }

        //imei
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The IMEI is read only below Android 10 and only when READ_PHONE_STATE is already
            // granted. This method never asks for the permission.
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager manager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = manager.getDeviceId();// IMEI
                Log.w(TAG, "getSDkInfo Imei: " + imei);
                fxSdkInfo.setImei(imei);
            } else {
                // A denied permission and API 29 or higher both store an empty string, so onLogin
                // always finds a non-null IMEI.
                fxSdkInfo.setImei("");
            }
        } else {
            fxSdkInfo.setImei("");
        }
    }

    @Override
    public void reportGameBehaviorEvent(Map<String, Object> params) {
    }

    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);
        Log.w(TAG, "onBackPressed: ");

    }

    /**
     * Shared by privacy refusal and a successful SDK exit. It releases the SDK, finishes the
     * Activity if it is still alive, and then ends the process with status 0.
     */
    private void finishGame() {
        QYManager.getInstace().sdkDestroy();
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.finish();
        }
        // Runs even when no Activity could be finished, so the whole process always ends here.
        System.exit(0);
    }

    /**
     * Set by initUserInfo from the framework uid. It is separate from mUserId, which comes from
     * the SDK login.
     */
    private String mFxUserId;

    /**
     * The single SDK listener, registered in init. Each callback turns an SDK status code into the
     * matching framework callback, with 0 meaning success and any other code treated as failure.
     */
    private SDKListener mListener = new SDKListener() {
        @Override
        public void onInit(int code) {
            if (code == 0) {
                FxUserBean.getInstance().setIsInit(true);

                isInit = true;
                // initFinish is called without a null check. It relies on init having stored
                // mInitCallback before QYManager.init was called.
                mInitCallback.initFinish();
                Log.w(TAG, "初始化成功: ");
            } else {
                Log.w(TAG, "初始化失败: statusCode=" + code);
            }
        }

        @Override
        public void onLogin(Object o, int code) {
            if (code == 0) {
                // The payload is cast to CallbackInfo only on success. The failure path never
                // touches it.
                CallbackInfo callbackInfo = (CallbackInfo) o;
                mUserId = callbackInfo.userId;
                String platformId = callbackInfo.platformId;
                String timestamp = callbackInfo.timestamp;
                String sign = callbackInfo.sign;
                // The credential joins userId, platformId, timestamp and sign with linkChar. For
                // example, "u1", "p", "t" and "s" become "u1__qy__p__qy__t__qy__s".
                Log.w(TAG, "sdk登录成功,userid = " + mUserId + "，platformId = " + platformId + "，timestamp = " + timestamp);

                // 用户id、platformId、时间戳、签名拼接成登录凭证
                String username = mUserId + linkChar + platformId + linkChar + timestamp + linkChar + sign;
                FxAuthInfo fxAuthInfo = new FxAuthInfo(username, mUserId, mUserId);
                // Keys and ids are read from manifest metadata, with an empty string as the
                // default. GameId and extInfo both come from WX_FX_GAME_ID.
                fxAuthInfo.setAppKey(AppUtil.getMetaData(mActivity, "YW_APPKEY", ""));
                fxAuthInfo.setExtInfo(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                fxAuthInfo.setChannel(AppUtil.getMetaData(mActivity, "WX_FX_CHANNEL_ID", ""));
                fxAuthInfo.setGameId(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                fxAuthInfo.setGameSecret(AppUtil.getMetaData(mActivity, "WX_FX_GAME_SECRET", ""));

                // fxSdkInfo was filled by getSDkInfo during login. An empty IMEI is passed on as
                // an empty string.
                String imei = TextUtils.isEmpty(fxSdkInfo.getImei()) ? "" : fxSdkInfo.getImei();
                fxAuthInfo.setImei(imei);
                String oaid = "";
                if (!TextUtils.isEmpty(fxSdkInfo.getOaid()) || !TextUtils.isEmpty(sdkOaid)) {
                    oaid = TextUtils.isEmpty(fxSdkInfo.getOaid()) ? sdkOaid : fxSdkInfo.getOaid();
                }
                fxAuthInfo.setOaid(oaid);

                Log.i(TAG, "登录成功 : userId = " + mUserId);

                // The final false argument is the same on success and failure. If no login
                // callback was set, the result is dropped without a message.
                if (mAccountCallBackLister != null) {
                    mAccountCallBackLister.loginResult(FxResult.SUCCESS, fxAuthInfo, "登录成功", false);
                }
            } else {
                if (mAccountCallBackLister != null) {
                    mAccountCallBackLister.loginResult(FxResult.FAILURE, null, "登录失败", false);
                }
                Log.w(TAG, "login: 失败 statusCode=" + code);
            }
        }

        @Override
        public void onLogout(int code) {
            // Only code 0 reaches mLogoutCallback. A failed logout is only logged, so the
            // framework still treats the user as logged in.
            if (code == 0) {
                if (mLogoutCallback != null) {
                    mLogoutCallback.logout();
                }
                Log.w(TAG, "logout: onSuccess");
            } else {
                Log.w(TAG, "logout: fail  statusCode = " + code);
            }

        }

        @Override
        public void onPay(int code) {
            // Goes to the listener from the latest pay call. A listener that was never set means
            // the result is only logged.
            if (code == 0) {
                Log.i(TAG, "sdk支付回调：支付成功");
                if (mWxPayCallback != null) {
                    mWxPayCallback.finish(FxPayResult.SUCCESS, "支付成功");
                }

                Log.w(TAG, "支付成功 statusCode = " + code);
            } else {
                Log.e(TAG, "sdk支付回调：支付失败");
                // Any non-zero code, including a cancel if the SDK reports one that way, is passed
                // on as FAILURE.
                if (mWxPayCallback != null) {
                    mWxPayCallback.finish(FxPayResult.FAILURE, "支付失败");
                }
                Log.w(TAG, "支付失败: statusCode = " + code);
            }
        }

        @Override
        public void onExit(int code) {
            // Only code 0 ends the game. Any other code leaves the app running with no callback.
            if (code == 0) {
                finishGame();
            }
        }

    };

}
