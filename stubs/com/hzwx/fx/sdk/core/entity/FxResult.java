/* Stand-in for the publishing SDK's result codes, as the channel plugin uses them. */
package com.hzwx.fx.sdk.core.entity;

public enum FxResult {
    SUCCESS, FAILURE
}
