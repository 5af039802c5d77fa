/*
 * Bridges the Cocos2d-x game to WXinSDK. Static methods called by the game forward login, payment,
 * role reports, account and role switching, and exit to the SDK, mostly by posting the work to the
 * UI thread of the activity that Cocos2dxHelper returns. Activity lifecycle hooks forward to the
 * SDK's matching methods. onCreate must run first so that the activity and saved state are stored;
 * initSDK then starts the other SDKs, initializes WXinSDK and registers login and logout
 * listeners, whose results reach the game through UserSdkHelper. Static fields hold this shared
 * state, the init flag, and the channel values that getInfo reads from the manifest.
 */
package com.lanvelor.userSdk;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.lanvelor.AppActivity;
import com.lanvelor.buglySdk.BuglySdk;
import com.lanvelor.dataSdk.DataSdk;
import com.lanvelor.xunfeiSdk.XunFeiSdk;
import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.WXinSDK;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSdk {
    private static final String TAG = "User";
    /**
     * Defaults kept until getInfo overwrites them, and returned unchanged when the package lookup
     * there fails.
     */
    private static String channel = "";
    private static String subChannel = "0";
    private static String pfName = "";
    private static AppActivity activity;
    /**
     * Set by the first onCreate and never cleared in this class, so every later onCreate first
     * finishes the activity that Cocos2dxHelper currently reports.
     */
    private static boolean isFront = false;
    /**
     * True only after the WXinSDK init success callback; a failure sets it back to false.
     */
    private static boolean isHaveInit = false;
    private static CallBackListener accountCallback;
    /**
     * The Bundle saved by onCreate, passed to each sub-SDK's onCreate in initSDK and to Bugly once
     * init succeeds.
     */
    private static Bundle instanceState;
    private static LogoutCallback logoutCallback;
    /**
     * Stores the activity and state that initSDK later reads, so it must be called before
     * enterLoginView.
     */
    public static void onCreate(Bundle savedInstanceState, AppActivity activity) {
        if(isFront) {
            Cocos2dxHelper.getActivity().finish();
        }
        isFront = true;
        UserSdk.activity = activity;
        UserSdk.instanceState = savedInstanceState;
    }
    /**
     * Starts DataSdk, XunFeiSdk and MonitorPowerSignal before WXinSDK init. Bugly starts only
     * inside the success callback. The account and logout listeners are registered right after the
     * init call, whatever its outcome. Reached through enterLoginView, which runs it on the UI
     * thread; each call repeats the whole sequence and replaces both listeners.
     */
    public static void initSDK(){
        DataSdk.onCreate(instanceState);
        XunFeiSdk.onCreate(instanceState);
        MonitorPowerSignal.onCreate(instanceState);
        WXinSDK.getInstance().init(Cocos2dxHelper.getActivity(), new CallBackListener() {
            @Override
            public void onSuccess(Object o) {
                Log.d(TAG, "init success");
                BuglySdk.onCreate(instanceState);
                // Reports success to the game with code 1; the failure path reports 0.
                UserSdkHelper.onInit(1);
                isHaveInit = true;
                /*注册生命周期*/
                WXinSDK.getInstance().onCreate(Cocos2dxHelper.getActivity(), null);
                // Uses the activity stored by onCreate.
                activity.initOrientationDetector();

            }

            @Override
            public void onFailure(int i, String s) {
                Log.d(TAG, "init fail");
                isHaveInit = false;
                UserSdkHelper.onInit(0);
            }
        });
        // The login result's toString() is parsed as JSON and passed to the game with code 0. If
        // parsing fails, the error is printed and the game gets nothing. Login failures are only
        // logged.
        accountCallback = new CallBackListener() {
            @Override
            public void onSuccess(Object o) {
                Log.d(TAG, "login succ: " + o.toString());
                try {
                    UserSdkHelper.onLogin(0, new JSONObject(o.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                Log.d(TAG, "login fail: " + i + s);
            }
        };
        WXinSDK.getInstance().setAccountCallBackLister(Cocos2dxHelper.getActivity(), accountCallback);
        logoutCallback = new LogoutCallback() {
            @Override
            public void logout() {
                // A logout from the SDK side reaches the game as code 0 with an empty message.
                UserSdkHelper.onLogout(0, "");
            }
        };
        WXinSDK.getInstance().setLogoutCallback(logoutCallback);
    }
    //USDK是否初始化成功
    public static boolean getIsHaveInit(){
        return isHaveInit;
    }
    /**
     * This and the following lifecycle hooks do not check isHaveInit, so they reach the SDK even
     * before init or after a failed init.
     */
    public static void onStart() {
        /*注册生命周期*/
        WXinSDK.getInstance().onStart(Cocos2dxHelper.getActivity());
    }

    public static void onRestart() {
        /*注册生命周期*/
        WXinSDK.getInstance().onRestart(Cocos2dxHelper.getActivity());
    }

    public static void onResume() {
        /*注册生命周期*/
        WXinSDK.getInstance().onResume(Cocos2dxHelper.getActivity());

    }

    public static void onPause() {
        /*注册生命周期*/
        WXinSDK.getInstance().onPause(Cocos2dxHelper.getActivity());
    }

    public static void onStop() {
        /*注册生命周期*/
        WXinSDK.getInstance().onStop(Cocos2dxHelper.getActivity());

    }

    public static void onDestroy() {
        /*注册生命周期*/
        WXinSDK.getInstance().onDestroy(Cocos2dxHelper.getActivity());
    }

    /**
     * Passes the activity's focus change to the SDK unchanged.
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        WXinSDK.getInstance().onWindowFocusChanged(Cocos2dxHelper.getActivity(), hasFocus);

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*注册生命周期*/
        WXinSDK.getInstance().onActivityResult(Cocos2dxHelper.getActivity(), requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent newIntent) {
        WXinSDK.getInstance().onNewIntent(Cocos2dxHelper.getActivity(), newIntent);
    }
    /**
     * Hands the five callback ids to UserSdkHelper unchanged.
     */
    public static void registerLuaFunc(int onLoginId, int onSubmitInfoId, int onRePayId, int onBackId, int onPlayCB) {
        UserSdkHelper.registerLuaFunc(onLoginId, onSubmitInfoId, onRePayId, onBackId, onPlayCB);
    }
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        WXinSDK.getInstance().onRequestPermissionsResult(Cocos2dxHelper.getActivity(),requestCode,permissions,grantResults);
    }
    /**
     * Re-reads the manifest metadata on every call and caches it in the static fields. If the
     * package lookup throws, the previous values are returned, which are "", "0" and "" before any
     * successful read. It returns null only when building the JSON fails.
     */
    public static String getInfo() {
        JSONObject ret = new JSONObject();
        try {
            try {
                ApplicationInfo info = Cocos2dxHelper.getActivity().getPackageManager().getApplicationInfo(Cocos2dxHelper.getActivity().getPackageName(), PackageManager.GET_META_DATA);
                // String.valueOf on an absent key gives the text "null". For example, with no
                // hd_subChannel entry the result carries subChannel "null", not the default "0".
                channel = String.valueOf(info.metaData.get("hd_channel"));
                subChannel = String.valueOf(info.metaData.get("hd_subChannel"));
                pfName = String.valueOf(info.metaData.get("hd_pfName"));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            ret.put("channel", channel);
            ret.put("subChannel", subChannel);
            ret.put("pfName", pfName);
            return ret.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns at once. The login outcome arrives later through accountCallback, not here.
     */
    public static void login(){
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXinSDK.getInstance().login(Cocos2dxHelper.getActivity(), null);
            }
        });
    }
    public static void notifyFCM(String data){

    }
    public static void notifyBackBefore(){
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXinSDK.getInstance().onBackGameEntranceBefore();
            }
        });
    }

    /**
     * The SDK switches the account on the UI thread; any new login reaches the game through
     * accountCallback.
     */
    public static void switchAccount(){
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXinSDK.getInstance().switchAccount(Cocos2dxHelper.getActivity());
            }
        });
    }
    /**
     * The game's entry point for SDK setup, which runs initSDK on the UI thread.
     */
    public static void enterLoginView(){
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initSDK();
            }
        });
    }
    /**
     * All four keys must be present. A missing key throws before anything is posted, so the float
     * view is not shown and no user info is sent.
     */
    public static void initUserInfo(String json){
        try {
            JSONObject arr = new JSONObject(json);
            String token = arr.getString("token");//登录标识
            String userID = arr.getString("account");//渠道用户唯一标识
            String userName = arr.getString("userName");//渠道用户昵称
            String content = arr.getString("content");//各渠道登录成功之后的参数(json字符串)
            Log.d(TAG,"initUserInfo: userID="+userID+"userName = "+userName);
            Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WXinSDK.getInstance().showFloatView(Cocos2dxHelper.getActivity());
                    // An empty content string selects the token, account and name form; any other
                    // content is passed as the single argument instead.
                    if (content.equals("")) {
                        WXinSDK.getInstance().initUserInfo(Cocos2dxHelper.getActivity(), token, userID, userName);
                    } else {
                        /**
                         * 各渠道登录成功之后的参数(json字符串)
                         */
                        WXinSDK.getInstance().initUserInfo(Cocos2dxHelper.getActivity(), content);
                    }
                }
            });

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Every listed key is required. The first missing or mistyped one throws JSONException, and no
     * payment starts. The values are read on the calling thread, and the PayParams object is built
     * and submitted on the UI thread. The pay result is only logged, so the game is not told of
     * success or failure here.
     */
    public static void payGold(String json){
        try {
            JSONObject arr = new JSONObject(json);
            //订单号
            final String orderId = arr.getString("orderId");
            //区服id
            final String serverId = "" + arr.getInt("serverId");
            //服务器名称
            final String serverName = arr.getString("serverName");
            //角色id
            final String playerId = arr.getString("playerId");
            //平台返回的统一用户身份凭证
            final String accessToken = arr.getString("accessToken");
            //角色等级
            final String playerLevel = arr.getString("playerLevel");
            //角色VIP等级
            final String vip = arr.getString("vip");
            //角色昵称
            final String playerName = arr.getString("playerName");
            //价格
            final int price = arr.getInt("price");
            //比例
            final int rate = arr.getInt("rate");
            //金币描述
            final String goldDes = arr.getString("goldDes");
            //金币名称
            final String goldName = arr.getString("goldName");
            //商品id
            final String goodsId = arr.getString("goodsId");
            //订单数量
            final String goodNum = arr.getString("goodNum");
            //游戏拓展信息
            final String ext = arr.getString("ext");
            //回调地址
            final String notifyUrl = arr.getString("notifyUrl");

            Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayParams payParams = new PayParams();
                    payParams.setGorder(orderId);//订单号
                    payParams.setServerID(serverId);//区服ID
                    payParams.setServerName(serverName);//区服名称
                    payParams.setRoleID(playerId);//角色id
                    payParams.setAccessToken(accessToken);//平台返回的token
                    payParams.setRoleLevel(playerLevel);//角色等级
                    payParams.setRoleVipLevel(vip);//VIP等级
                    payParams.setRoleName(playerName);//角色名称
                    // price and rate were read with getInt, so fractional or non-numeric values
                    // throw before this point.
                    payParams.setMoney(price);
                    payParams.setRate(rate);//比例
                    payParams.setProductDesc(goldDes);//金币描述
                    payParams.setProductId(goodsId);//道具id
                    payParams.setProductName(goldName);//金币/钻石
                    payParams.setProductNumber(goodNum);//订单数量
                    payParams.setExtension(ext);
                    payParams.setNotifyUrl(notifyUrl);
                    // Passes the activity and the filled PayParams; the callback only writes logs.
                    WXinSDK.getInstance().pay(Cocos2dxHelper.getActivity(),payParams, new LWCallBackListener() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.d(TAG, "pay onSuccess");
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            Log.d(TAG, "pay onFailure");
                        }
                    });
                    // Logged after pay has been called, so this line prints regardless of the
                    // payment result.
                    Log.d(TAG, "payGoods: orderId="+orderId + ",serverId="+ serverId + ",serverName="+serverName + ",playerId="+playerId + ",playerName="+playerName+ ",price="+price+ ",ext="+ext+ ",goodsId="+goodsId+",playerLevel="+playerLevel+",vip="+vip+",rate="+rate+",goldDes="+goldDes+",goldName="+goldName+",goodNum="+goodNum+",notifyUrl="+notifyUrl);
                }
            });





        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * The whole GameRoleParams object is filled on the calling thread, and only the submit is
     * posted to the UI thread. A missing key throws before anything is posted, so a partial report
     * is never sent.
     */
    public static void notifyRoleInfo(String json){
        try {
            JSONObject arr = new JSONObject(json);
            //游戏数据上报类型
             int logType = arr.getInt("logType");
            GameRoleParams roleParams = new GameRoleParams();
            roleParams.setReportType(logType);
            roleParams.setRoleId(arr.getString("playerId"));//角色ID
            roleParams.setRoleName(arr.getString("playerName"));//角色名
            roleParams.setRoleLevel(arr.getString("playerLevel"));//角色等级
            roleParams.setRoleUnionName(arr.getString("guildName"));//角色公会
            roleParams.setServerId(arr.getString("serverId"));//区服ID
            roleParams.setServerName(arr.getString("serverName"));//区服名称
            roleParams.setServerCreatedTime(arr.getString("openday"));//服务器开服时间
            // Seconds are multiplied by 1000 to give milliseconds; for example, createTime 90
            // becomes 90000. uplevelTime below is scaled the same way.
            roleParams.setRoleCreateTime(arr.getLong("createTime") * 1000);//角色创建时间,秒转毫秒
            roleParams.setRoleVipLevel(arr.getString("vip"));
            roleParams.setRoleUpLevelTime(arr.getLong("uplevelTime") * 1000);
            roleParams.setRoleBalance(arr.getInt("balance"));//玩家余额
            // Always sends 0 for total recharge, whatever the JSON holds.
            roleParams.setTotal_recharge(0);//累计充值金额
            String SectionType = arr.getString("SectionType");//string 主线/支线/剧情
            int MainSectionNo = arr.getInt("MainSectionNo");//int 当前的主线任务节数
            String SectionValue = arr.getString("SectionValue");//string 闯关之境进度
            String SectionName = arr.getString("SectionName");//string 当前关卡
            String SectionId = arr.getString("SectionId");//string 当前关卡id
            int SectionSum = arr.getInt("SectionSum");//int 角色通关进度
            String QuestType = arr.getString("QuestType");//string 当前任务类型
            int QuestValue = arr.getInt("QuestValue");//int 当前任务进度
            String QuestId = arr.getString("QuestId");//string 当前任务id
            String QuestName = arr.getString("QuestName");//string 当前任务名称
            String ShopId = arr.getString("ShopId");//string 风中小筑款式
            // gamerole_sum is read here as an int, so a non-numeric value aborts the report.
            roleParams.setFxGameroleSum(arr.getInt("gamerole_sum"));
            roleParams.setFxSectionType(SectionType);
            roleParams.setFxMainSectionNo(MainSectionNo);
            roleParams.setFxSectionValue(SectionValue);
            roleParams.setFxSectionName(SectionName);
            roleParams.setFxSectionId(SectionId);
            roleParams.setFxSectionSum(SectionSum);
            roleParams.setFxQuestType(QuestType);
            roleParams.setFxQuestValue(QuestValue);
            roleParams.setFxQuestId(QuestId);
            roleParams.setFxQuestName(QuestName);
            roleParams.setFxShopId(ShopId);
            Log.d(TAG, "notifyRoleInfo: SectionType="+SectionType + ",MainSectionNo="+MainSectionNo + ",SectionValue="+SectionValue+",SectionName="+SectionName + ",SectionId="+SectionId + ",SectionSum="+SectionSum+",QuestType="+QuestType+",QuestValue="+QuestValue+",QuestId="+QuestId+",QuestName="+QuestName+",ShopId="+ShopId);

            Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // roleParams is effectively final, so the Runnable can capture the fully built
                    // object.
                    WXinSDK.getInstance().submitRoleInfo(Cocos2dxHelper.getActivity(), roleParams);
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Hands exit to the SDK on the UI thread; this method does not close the activity itself.
     */
    public static void quit(){
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXinSDK.getInstance().exit(Cocos2dxHelper.getActivity());
            }
        });
    }
    /**
     * Asks the SDK to switch roles on the UI thread, with no callback to the game from this
     * method.
     */
    public static void roleOut(){
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXinSDK.getInstance().switchRoles(Cocos2dxHelper.getActivity());
            }
        });
    }
}
