/*
 * Carries the result of an LY account login: the status, the platform name, the LY uid and token,
 * and flags for a first join and a switch login. TaskManager passes a null uid and token and
 * firstJoin false when the login fails.
 */
package com.brirator.task.login.bean;

/**
 * LY账号登录结果
 */
public class SdkAccountResultEvent {
    private final AccountStatusCode res;
    private final AccountPlatform accountPlatform;
    private final String platformUId;
    private final String authToken;
    private final boolean firstJoin;
    private final boolean switchLogin;

    public SdkAccountResultEvent(AccountStatusCode res, String platformName, String platformUId, String authToken,
                                 boolean firstJoin, boolean switchLogin) {
        this.res = res;
        // A new AccountPlatform wraps the name for each event; a null name is kept as it is.
        this.accountPlatform = new AccountPlatform(platformName);
        this.platformUId = platformUId;
        this.authToken = authToken;
        this.firstJoin = firstJoin;
        this.switchLogin = switchLogin;
    }

    public AccountStatusCode getRes() {
        return res;
    }

    public AccountPlatform getAccountPlatform() {
        return accountPlatform;
    }

    public String getPlatformUId() {
        return platformUId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public boolean isFirstJoin() {
        return firstJoin;
    }

    public boolean isSwitchLogin() {
        return switchLogin;
    }

    /**
     * Holds only the platform name. Its constructor is package-private, so only classes in this
     * package create instances.
     */
    public static class AccountPlatform {
        private final String platformName;

        AccountPlatform(String platformName) {
            this.platformName = platformName;
        }

        public String getPlatformName() {
            return platformName;
        }
    }
}
