/*
 * Carries the SDK's results to the game: each becomes a JSON string handed, on the engine's GL
 * thread, to the Lua function that registerLuaFunc named for it.
 */
package com.lanvelor.userSdk;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSdkHelper {
    private static final String TAG = "UserSdkHelper";
    /**
     * These fields hold the Lua function ids. They stay 0 until registerLuaFunc stores the game's
     * ids, so results must not be delivered before the game registers them.
     */
    private static int onLoginId;
    private static int onSubmitInfoId;
    private static int onRePayId;
    private static int onBackId;
    private static int onPlayCB;

    public static void registerLuaFunc(int onLoginId, int onSubmitInfoId, int onRePayId, int onBackId, int onPlayCB) {
        UserSdkHelper.onLoginId = onLoginId;
        UserSdkHelper.onSubmitInfoId = onSubmitInfoId;
        UserSdkHelper.onRePayId = onRePayId;
        UserSdkHelper.onBackId = onBackId;
        UserSdkHelper.onPlayCB = onPlayCB;
    }

    /**
     * Init and login results both go to the login function, and Lua tells them apart by the "type"
     * field. Logout goes to the back function.
     */
    public static void onInit(int code) {
        callLua(onLoginId, "init", code, null, null);
    }

    public static void onLogin(int code, JSONObject data) {
        callLua(onLoginId, "login", code, "data", data);
    }

    public static void onLogout(int code, String msg) {
        callLua(onBackId, "logout", code, "msg", msg);
    }

    /**
     * Builds {"type", "code"} and adds key only when it is non-null. For example, onLogout(0, "")
     * gives {"type":"logout","code":0,"msg":""}. The JSON is built on the calling thread and only
     * the call into Lua is posted to the GL thread. A JSONException is logged and Lua receives
     * nothing.
     */
    private static void callLua(int luaFunctionId, String type, int code, String key, Object value) {
        try {
            JSONObject json = new JSONObject().put("type", type).put("code", code);
            if (key != null) {
                json.put(key, value);
            }
            // Converting to a string before posting means the GL-thread task carries only the
            // finished text.
            String text = json.toString();
            Cocos2dxHelper.runOnGLThread(() -> Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, text));
        } catch (JSONException e) {
            Log.e(TAG, "callLua: " + type, e);
        }
    }
}
