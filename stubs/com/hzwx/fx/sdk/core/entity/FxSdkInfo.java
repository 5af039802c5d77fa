/* Stand-in for the publishing SDK's device info, as the channel plugin uses it. */
package com.hzwx.fx.sdk.core.entity;

public class FxSdkInfo {
    private String imei;
    private String oaid;

    public String getImei() { return imei; }

    public void setImei(String imei) { this.imei = imei; }

    public String getOaid() { return oaid; }
}
