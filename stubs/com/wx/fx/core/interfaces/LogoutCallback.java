/* Stand-in for the publishing SDK's logout listener, as its callers use it. */
package com.wx.fx.core.interfaces;

public interface LogoutCallback {
    void logout();
}
