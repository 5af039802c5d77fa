/* Stand-in for the channel SDK's result listener; code 0 is success. */
package com.pgame.sdkall.listener;

public interface SDKListener {
    void onInit(int code);

    void onLogin(Object o, int code);

    void onLogout(int code);

    void onPay(int code);

    void onExit(int code);
}
