/* Stand-in for the publishing SDK's plugin init listener, as the channel plugin uses it. */
package com.hzwx.fx.sdk.core.listener;

public interface InitCallback {
    void initFinish();
}
