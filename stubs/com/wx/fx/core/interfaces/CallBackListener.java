/* Stand-in for the publishing SDK's result listener, as its callers use it. */
package com.wx.fx.core.interfaces;

public interface CallBackListener {
    void onSuccess(Object o);

    void onFailure(int code, String msg);
}
