/*
 * Carries a channel login's platform name, third-party uid and token, and whether it is a switch
 * login; TaskManager sends the first three to the LY server and copies the switch flag unchanged
 * into the resulting account event.
 */
package com.brirator.task.login.bean;

/**
 * 渠道(第三方)登录成功后，向LY服务端换取账号
 */
public class ThirdLoginEvent {
    private final String platform;
    private final String thirdUid;
    private final String thirdToken;
    private final boolean switchLogin;

    public ThirdLoginEvent(String platform, String thirdUid, String thirdToken, boolean switchLogin) {
        this.platform = platform;
        this.thirdUid = thirdUid;
        this.thirdToken = thirdToken;
        this.switchLogin = switchLogin;
    }

    public String getPlatform() {
        return platform;
    }

    public String getThirdUid() {
        return thirdUid;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public boolean isSwitchLogin() {
        return switchLogin;
    }
}
