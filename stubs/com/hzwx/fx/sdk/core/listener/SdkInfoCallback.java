/* Stand-in for the publishing SDK's device info listener, as the channel plugin uses it. */
package com.hzwx.fx.sdk.core.listener;

import com.hzwx.fx.sdk.core.entity.FxSdkInfo;

public interface SdkInfoCallback {
    void onResult(int status, FxSdkInfo info, String msg);
}
