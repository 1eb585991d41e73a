/*
 * Carries role details to the login plugin's updateRoleInfo; SysaRiaSDK writes type before passing
 * it on.
 */
package com.sysaria.sdk.base.model;

/**
 * The game role reported to the login plugin; type 2 when entering the game, else 1.
 */
public class SZRoleInfo {
    /**
     * 0 until SysaRiaSDK.updateRoleInfo sets 1 or 2.
     */
    private int type;
    /**
     * Held as an int, while SZOrderInfo carries its server as the string serverId.
     */
    private int roleServerId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverName;
    private String vipLevel;
    private String gameAccountId;
    private String coin;
    private String partyName;
    private String partyId;
    private String ce;

    /**
     * Plugins read the value that SysaRiaSDK set, so after an enter-game report this returns 2.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRoleServerId() {
        return roleServerId;
    }

    public void setRoleServerId(int roleServerId) {
        this.roleServerId = roleServerId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setGameAccountId(String gameAccountId) {
        this.gameAccountId = gameAccountId;
    }

    public String getCoin() {
        return coin;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getCe() {
        return ce;
    }
}
