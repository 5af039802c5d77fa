/*
 * Stand-in for the Cocos2d-x Lua bridge: there is no Lua engine, so each call to a Lua function
 * is written to the log as "lua <id> <- <value>".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i("Cocos2dxLuaJavaBridge", "lua " + luaFunctionId + " <- " + value);
        return 0;
    }
}
