/* Stand-in for the channel SDK's order; the SDK logs it as JSON. */
package com.pgame.sdkall.entity;

public class QYPayInfo {
    private String cpOrderId;
    private String roleId;
    private String roleName;
    private String callBackStr;
    private int money;
    private int payType;
    private int moreCharge;
    private int rate;
    private String gameGold;
    private String productId;
    private String productName;
    private String currency;
    private String exStr;

    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setCallBackStr(String callBackStr) { this.callBackStr = callBackStr; }

    public void setMoney(int money) { this.money = money; }

    public void setPayType(int payType) { this.payType = payType; }

    public void setMoreCharge(int moreCharge) { this.moreCharge = moreCharge; }

    public void setRate(int rate) { this.rate = rate; }

    public void setGameGold(String gameGold) { this.gameGold = gameGold; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setCurrency(String currency) { this.currency = currency; }

    public void setExStr(String exStr) { this.exStr = exStr; }
}
