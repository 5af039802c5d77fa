/* Stand-in for the publishing SDK's role as it hands it to the channel plugin. */
package com.hzwx.fx.sdk.core.entity;

public class RoleMessage {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String level;
    private String vipLevel;
    private String battlePower;
    private String roleCreateTime;

    public String getRoleId() { return roleId; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public String getRoleName() { return roleName; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public String getServerId() { return serverId; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public String getServerName() { return serverName; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public String getLevel() { return level; }

    public void setLevel(String level) { this.level = level; }

    public String getVipLevel() { return vipLevel; }

    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }

    public String getBattlePower() { return battlePower; }

    public String getRoleCreateTime() { return roleCreateTime; }

    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
}
