/* Stand-in for the publishing SDK's role report, with what UserSdk sets and WXinSDK reads. */
package com.lingwan.lssuedsdk.bean.params;

public class GameRoleParams {
    private int reportType;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleUnionName;
    private String serverId;
    private String serverName;
    private String serverCreatedTime;
    private long roleCreateTime;
    private String roleVipLevel;
    private long roleUpLevelTime;
    private int roleBalance;
    private int total_recharge;
    private int fxGameroleSum;
    private String fxSectionType;
    private int fxMainSectionNo;
    private String fxSectionValue;
    private String fxSectionName;
    private String fxSectionId;
    private int fxSectionSum;
    private String fxQuestType;
    private int fxQuestValue;
    private String fxQuestId;
    private String fxQuestName;
    private String fxShopId;

    public int getReportType() { return reportType; }

    public void setReportType(int reportType) { this.reportType = reportType; }

    public String getRoleId() { return roleId; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public String getRoleName() { return roleName; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public String getRoleLevel() { return roleLevel; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setRoleUnionName(String roleUnionName) { this.roleUnionName = roleUnionName; }

    public String getServerId() { return serverId; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public String getServerName() { return serverName; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setServerCreatedTime(String serverCreatedTime) { this.serverCreatedTime = serverCreatedTime; }

    public long getRoleCreateTime() { return roleCreateTime; }

    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }

    public String getRoleVipLevel() { return roleVipLevel; }

    public void setRoleVipLevel(String roleVipLevel) { this.roleVipLevel = roleVipLevel; }

    public void setRoleUpLevelTime(long roleUpLevelTime) { this.roleUpLevelTime = roleUpLevelTime; }

    public void setRoleBalance(int roleBalance) { this.roleBalance = roleBalance; }

    public void setTotal_recharge(int total_recharge) { this.total_recharge = total_recharge; }

    public void setFxGameroleSum(int fxGameroleSum) { this.fxGameroleSum = fxGameroleSum; }

    public void setFxSectionType(String fxSectionType) { this.fxSectionType = fxSectionType; }

    public void setFxMainSectionNo(int fxMainSectionNo) { this.fxMainSectionNo = fxMainSectionNo; }

    public void setFxSectionValue(String fxSectionValue) { this.fxSectionValue = fxSectionValue; }

    public void setFxSectionName(String fxSectionName) { this.fxSectionName = fxSectionName; }

    public void setFxSectionId(String fxSectionId) { this.fxSectionId = fxSectionId; }

    public void setFxSectionSum(int fxSectionSum) { this.fxSectionSum = fxSectionSum; }

    public void setFxQuestType(String fxQuestType) { this.fxQuestType = fxQuestType; }

    public void setFxQuestValue(int fxQuestValue) { this.fxQuestValue = fxQuestValue; }

    public void setFxQuestId(String fxQuestId) { this.fxQuestId = fxQuestId; }

    public void setFxQuestName(String fxQuestName) { this.fxQuestName = fxQuestName; }

    public void setFxShopId(String fxShopId) { this.fxShopId = fxShopId; }
}
