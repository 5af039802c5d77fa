/* Stand-in for the channel SDK's role report; the SDK logs it as JSON. */
package com.pgame.sdkall.entity;

public class RoleInfos {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String roleLevel;
    private String vip;
    private String balance;
    private String fightPower;
    private String createRoleTime;
    private String roleUpLevelTime;
    private String partyName;
    private int infoType;

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setVip(String vip) { this.vip = vip; }

    public void setBalance(String balance) { this.balance = balance; }

    public void setFightPower(String fightPower) { this.fightPower = fightPower; }

    public void setCreateRoleTime(String createRoleTime) { this.createRoleTime = createRoleTime; }

    public void setRoleUpLevelTime(String roleUpLevelTime) { this.roleUpLevelTime = roleUpLevelTime; }

    public void setPartyName(String partyName) { this.partyName = partyName; }

    public void setInfoType(int infoType) { this.infoType = infoType; }
}
