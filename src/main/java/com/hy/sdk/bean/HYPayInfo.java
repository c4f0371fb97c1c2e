/*
 * Carries one purchase request as a plain serializable bean: what is bought (product name and id,
 * Google product id, amount, original currency and price), who buys it (role and server), and
 * order references such as the game's order id, a query id and a free custom field. Values are set
 * one by one through setters and read back through getters. Nothing here checks or converts them.
 */
package com.hy.sdk.bean;

import java.io.Serializable;

/**
 * 支付信息
 */
public class HYPayInfo implements Serializable {

    /**
     * 金额
     */
    private String amount;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 产品ID
     */
    private String productId;
    /**
     * 角色ID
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
     * 游戏等级
     */
    private String gameLevel;

    /**
     * 服务器ID
     */
    private String serverId;
    /**
     * 服务器名称
     */
    private String serverName;
    /**
     * 自定义字段
     */
    private String custom;
    /**
     * 游戏CP订单号
     */
    private String cpOrderId;
    /**
     * 查询订单号
     */
    private String queryId;
    /**
     * 谷歌商品Id
     */
    private String googleProductId;
    /**
     * 是否是测试订单
     */
    private boolean isTestOrder = false;
    /**
     * 原始货币
     */
    private String originalCurrency;
    /**
     * 原始价格
     */
    private String originalPrice;

    @Override
    public String toString() {
        return "HYPayInfo{" +
                "amount='" + amount + '\'' +
                ", productName='" + productName + '\'' +
                ", productId='" + productId + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", gameLevel='" + gameLevel + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", custom='" + custom + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", queryId='" + queryId + '\'' +
                ", googleProductId='" + googleProductId + '\'' +
                ", isTestOrder=" + isTestOrder +
                '}';
    }

    /**
     * The amount is kept as a String exactly as given. No number format is enforced here, so any
     * parsing is up to the reader.
     */
    public String getAmount() {
        return amount;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getCustom() {
        return custom;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getGoogleProductId() {
        return googleProductId;
    }

    /**
     * Original currency and price sit beside amount as separate Strings. Nothing here links them
     * or derives one from another.
     */
    public String getOriginalCurrency() {
        return originalCurrency;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * queryId is kept apart from cpOrderId, and both are opaque Strings supplied by the caller.
     */
    public String getQueryId() {
        return queryId;
    }

    public String getRoleId() {
        return roleId;
    }

    /**
     * Role level is an int while gameLevel is a String, so the two levels need a conversion before
     * they can be compared.
     */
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

    /**
     * The field is named isTestOrder, so the accessors follow boolean bean style: isTestOrder
     * reads it and setTestOrder writes it, giving a property named testOrder.
     */
    public boolean isTestOrder() {
        return isTestOrder;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setGameLevel(String gameLevel) {
        this.gameLevel = gameLevel;
    }

    public void setGoogleProductId(String googleProductId) {
        this.googleProductId = googleProductId;
    }

    public void setOriginalCurrency(String originalCurrency) {
        this.originalCurrency = originalCurrency;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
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
     * The parameter is named testOrder, so the assignment needs no this prefix. The field stays
     * false until this is called.
     */
    public void setTestOrder(boolean testOrder) {
        isTestOrder = testOrder;
    }
}
