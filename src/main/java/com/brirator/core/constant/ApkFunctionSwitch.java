/*
 * Visibility flags for channel buttons. All start false; the public ones can be set directly, and
 * the two private ones can only be read through their getters.
 */
package com.brirator.core.constant;

/**
 * 渠道相关按钮的显示开关
 */
public class ApkFunctionSwitch {
    public boolean loginBtn;
    public boolean switchAccountBtn;
    public boolean logoutBtn;
    public boolean settingBtn;
    public boolean bindAccountBtn;
    public boolean destroyAccount;
    public boolean customerBtn;
    public boolean communityBtn;
    private boolean publishingHouse;
    private boolean allowJoinQQGroup;

    public boolean isPublishingHouse() {
        return publishingHouse;
    }

    public boolean isAllowJoinQQGroup() {
        return allowJoinQQGroup;
    }
}
