/* Stand-in for the publishing SDK's game-side order, with what UserSdk sets and WXinSDK reads. */
package com.lingwan.lssuedsdk.bean.params;

public class PayParams {
    private String gorder;
    private String serverID;
    private String serverName;
    private String roleID;
    private String accessToken;
    private String roleLevel;
    private String roleVipLevel;
    private String roleName;
    private int money;
    private int rate;
    private String productDesc;
    private String productId;
    private String productName;
    private String productNumber;
    private String extension;
    private String notifyUrl;

    public String getGorder() { return gorder; }

    public void setGorder(String gorder) { this.gorder = gorder; }

    public void setServerID(String serverID) { this.serverID = serverID; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public String getRoleID() { return roleID; }

    public void setRoleID(String roleID) { this.roleID = roleID; }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setRoleVipLevel(String roleVipLevel) { this.roleVipLevel = roleVipLevel; }

    public String getRoleName() { return roleName; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public int getMoney() { return money; }

    public void setMoney(int money) { this.money = money; }

    public int getRate() { return rate; }

    public void setRate(int rate) { this.rate = rate; }

    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }

    public String getProductId() { return productId; }

    public void setProductId(String productId) { this.productId = productId; }

    public String getProductName() { return productName; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setProductNumber(String productNumber) { this.productNumber = productNumber; }

    public String getExtension() { return extension; }

    public void setExtension(String extension) { this.extension = extension; }

    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }
}
