/*
 * Describes a game role for a data report: server, role identity and levels, power, coin balance,
 * and a subType that says which moment is being reported. Callers fill it through setters, with
 * subType set to one of the Type_ constants, and read it back through getters.
 */
package com.hy.sdk.bean;

/**
 * 角色信息
 */
public class HYRoleInfo {

    /**
     * The four report kinds as the Strings "0" to "3", matching the subType codes. Compare them
     * with equals, since a subType read from elsewhere need not be the same String object.
     */
    public final static String Type_CreateRole = "0";
    public final static String Type_EnterGame = "1";
    public final static String Type_RoleUpgrade = "2";
    public final static String Type_SelectServer = "3";

    /**
     * 区服Id
     */
    private String serverId;
    /**
     * 区服名称
     */
    private String serverName;
    /**
     * 角色Id
     */
    private String roleId;
    /**
     * 角色名称
     */
    private String roleName;
    /**
     * 角色等级
     */
    private int roleLevel;
    /**
     * VIP等级
     */
    private int vipLevel;
    /**
     * 角色数据上报类型 0-创建角色 1-进入游戏 2-角色升级 3-选择服务器
     */
    private String subType;
    /**
     * 游戏等级
     */
    private String gameLevel;
    /**
     * 战力
     */
    private String power;
    /**
     * 角色拥有的游戏币数量
     */
    private int balance;

    /**
     * Lists every field, with subType shown as its raw code.
     */
    @Override
    public String toString() {
        return "HYRoleInfo{" +
                "serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", vipLevel=" + vipLevel +
                ", subType='" + subType + '\'' +
                ", gameLevel='" + gameLevel + '\'' +
                ", power='" + power + '\'' +
                ", balance=" + balance +
                '}';
    }

    /**
     * balance, roleLevel and vipLevel are ints that start at 0 until set, while power and
     * gameLevel are Strings that start as null.
     */
    public int getBalance() {
        return balance;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getPower() {
        return power;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getSubType() {
        return subType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setGameLevel(String gameLevel) {
        this.gameLevel = gameLevel;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Any String is stored. Nothing checks that it is one of the Type_ constants.
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
