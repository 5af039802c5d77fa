/* Stand-in for the publishing SDK's order as it hands it to the channel plugin; totalFee is in fen. */
package com.hzwx.fx.sdk.core.entity;

public class PlatformPayParams {
    private String cpTradeNo;
    private String appRoleId;
    private String appRoleName;
    private String tp;
    private String totalFee;
    private String product;
    private String productId;
    private Object contentObj;

    public String getCpTradeNo() { return cpTradeNo; }

    public void setCpTradeNo(String cpTradeNo) { this.cpTradeNo = cpTradeNo; }

    public String getAppRoleId() { return appRoleId; }

    public void setAppRoleId(String appRoleId) { this.appRoleId = appRoleId; }

    public String getAppRoleName() { return appRoleName; }

    public void setAppRoleName(String appRoleName) { this.appRoleName = appRoleName; }

    public String getTp() { return tp; }

    public void setTp(String tp) { this.tp = tp; }

    public String getTotalFee() { return totalFee; }

    public void setTotalFee(String totalFee) { this.totalFee = totalFee; }

    public String getProduct() { return product; }

    public void setProduct(String product) { this.product = product; }

    public String getProductId() { return productId; }

    public void setProductId(String productId) { this.productId = productId; }

    public Object getContentObj() { return contentObj; }

    public void setContentObj(Object contentObj) { this.contentObj = contentObj; }
}
