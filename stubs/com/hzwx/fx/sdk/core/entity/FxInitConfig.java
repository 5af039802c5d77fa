/* Stand-in for the publishing SDK's init settings; the plugin reads none of them. */
package com.hzwx.fx.sdk.core.entity;

public class FxInitConfig {
}
