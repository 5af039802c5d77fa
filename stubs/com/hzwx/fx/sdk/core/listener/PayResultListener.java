/* Stand-in for the publishing SDK's plugin pay listener, as the channel plugin uses it. */
package com.hzwx.fx.sdk.core.listener;

import com.hzwx.fx.sdk.core.entity.FxPayResult;

public interface PayResultListener {
    void finish(FxPayResult result, String msg);
}
