/* Stand-in for the publishing SDK's plugin logout listener, as the channel plugin uses it. */
package com.hzwx.fx.sdk.core.listener;

public interface LogoutCallback {
    void logout();
}
