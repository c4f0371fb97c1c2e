/*
 * Holds a login response as a serializable bean that Gson fills by its @SerializedName keys: the
 * outer object carries a status code, a message, an ec flag and a nested ddto with the account
 * details under the JSON key "d". Callers read the values through plain getters, and the setters
 * let code build or change a result by hand.
 */
package com.hy.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登陆信息
 */
public class HYLoginResult implements Serializable {


    @SerializedName("msg")
    private String msg;
    /**
     * Primitive int, so a response without a "code" key leaves it at 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * The JSON key is "d" while the field is data, and the accessors getD and setD follow the key.
     * Renaming the field changes neither the JSON mapping nor the accessor names.
     */
    @SerializedName("d")
    private ddto data;
    /**
     * Boxed Boolean, so a response without an "ec" key leaves it null rather than false. Callers
     * that unbox it must check for null first.
     */
    @SerializedName("ec")
    private Boolean ec;

    @Override
    public String toString() {
        return "HYLoginResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", d=" + data +
                ", ec=" + ec +
                '}';
    }

    public int getCode() {
        return code;
    }

    public ddto getD() {
        return data;
    }

    public Boolean getEc() {
        return ec;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setD(ddto data) {
        this.data = data;
    }

    public void setEc(Boolean ec) {
        this.ec = ec;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Account data nested under "d". It is static, so it can be created without an HYLoginResult
     * instance. It is Serializable, so the whole result can be serialized together.
     */
    public static class ddto implements Serializable {


        /**
         * Keys mix snake_case (account_name, account_type, account_state) with camelCase
         * (loginType, isNew). Each key must match the server's spelling exactly, or Gson leaves
         * that field at its default.
         */
        @SerializedName("account_name")
        private String accountName;
        @SerializedName("account_type")
        private int accountType;
        @SerializedName("account_state")
        private int accountState;
        @SerializedName("loginType")
        private String loginType;
        @SerializedName("game")
        private String game;
        @SerializedName("uid")
        private String uid;
        @SerializedName("isNew")
        private int isNew;
        @SerializedName("token")
        private String token;
        @SerializedName("account")
        private String account;
        @SerializedName("password")
        private String password;

        public String getAccount() {
            return account;
        }

        @Override
        public String toString() {
            return "ddto{" +
                    "accountName='" + accountName + '\'' +
                    ", accountType=" + accountType +
                    ", loginType='" + loginType + '\'' +
                    ", game='" + game + '\'' +
                    ", uid='" + uid + '\'' +
                    ", isNew=" + isNew +
                    ", token='" + token + '\'' +
                    ", account='" + account + '\'' +
                    ", password='" + password + '\'' +
                    '}';
        }

        public String getAccountName() {
            return accountName;
        }

        public int getAccountState() {
            return accountState;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getGame() {
            return game;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getPassword() {
            return password;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountState(int accountState) {
            this.accountState = accountState;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setGame(String game) {
            this.game = game;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

}
