/*
 * Role data reported by the game and filled through Builder. Unset string fields stay null and
 * unset numbers stay 0. Only six values have getters; getRoleLevel is read by AdsEventManager for
 * ROLE_UPDATE reports.
 */
package com.brirator.core.entity.role;

import java.util.List;

/**
 * 角色信息，由游戏上报
 */
public class RoleInfo {
    private String serverId;
    private String serverName;
    private long serverCTime;
    private String platformUId;
    private String roleId;
    private String roleShowId;
    private String roleName;
    /**
     * Sent to Adjust as the "level" parameter on ROLE_UPDATE, for example 25 becomes "25".
     */
    private int roleLevel;
    private int roleGender;
    private int vipLevel;
    private String professionId;
    private String professionName;
    private long roleExp;
    private long roleCTime;
    private long loginTime;
    private long logoutTime;
    private long onlineTime;
    private String guildId;
    private String guildName;
    private String guildRoleId;
    private String guildRoleName;
    private long battleStrength;
    private int balanceId;
    private long roleBalance;
    private String roleBalanceName;
    private long roleUpdateTime;
    /**
     * The caller's list reference is kept as is, so later changes to that list show up here.
     */
    private List<RoleFriend> roleFriendList;

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * Every setter writes into one RoleInfo. Reusing a Builder after build therefore changes the
     * object already handed out.
     */
    public static class Builder {
        private final RoleInfo info = new RoleInfo();

        public Builder serverId(String v) { info.serverId = v; return this; }

        public Builder serverName(String v) { info.serverName = v; return this; }

        public Builder serverCTime(long v) { info.serverCTime = v; return this; }

        public Builder platformUId(String v) { info.platformUId = v; return this; }

        public Builder roleId(String v) { info.roleId = v; return this; }

        public Builder roleShowId(String v) { info.roleShowId = v; return this; }

        public Builder roleName(String v) { info.roleName = v; return this; }

        public Builder roleLevel(int v) { info.roleLevel = v; return this; }

        public Builder roleGender(int v) { info.roleGender = v; return this; }

        public Builder vipLevel(int v) { info.vipLevel = v; return this; }

        public Builder professionId(String v) { info.professionId = v; return this; }

        public Builder professionName(String v) { info.professionName = v; return this; }

        public Builder roleExp(long v) { info.roleExp = v; return this; }

        public Builder roleCTime(long v) { info.roleCTime = v; return this; }

        public Builder loginTime(long v) { info.loginTime = v; return this; }

        public Builder logoutTime(long v) { info.logoutTime = v; return this; }

        public Builder onlineTime(long v) { info.onlineTime = v; return this; }

        public Builder guildId(String v) { info.guildId = v; return this; }

        public Builder guildName(String v) { info.guildName = v; return this; }

        public Builder guildRoleId(String v) { info.guildRoleId = v; return this; }

        public Builder guildRoleName(String v) { info.guildRoleName = v; return this; }

        public Builder battleStrength(long v) { info.battleStrength = v; return this; }

        public Builder balanceId(int v) { info.balanceId = v; return this; }

        public Builder roleBalance(long v) { info.roleBalance = v; return this; }

        public Builder roleBalanceName(String v) { info.roleBalanceName = v; return this; }

        public Builder roleUpdateTime(long v) { info.roleUpdateTime = v; return this; }

        public Builder roleFriendList(List<RoleFriend> v) { info.roleFriendList = v; return this; }

        /**
         * Returns the same instance on every call; no new object is made.
         */
        public RoleInfo build() {
            return info;
        }
    }
}
