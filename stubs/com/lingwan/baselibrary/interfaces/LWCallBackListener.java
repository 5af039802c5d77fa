/* Stand-in for the publishing SDK's pay listener, as its callers use it. */
package com.lingwan.baselibrary.interfaces;

public interface LWCallBackListener {
    void onSuccess(Object o);

    void onFailure(int code, String msg);
}
