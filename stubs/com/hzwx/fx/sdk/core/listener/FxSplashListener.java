/* Stand-in for the publishing SDK's splash listener, as the channel plugin uses it. */
package com.hzwx.fx.sdk.core.listener;

public interface FxSplashListener {
}
