/*
 * Holds an account string and a userKey string, each null until its setter runs and stored
 * unchanged.
 */
package com.norsalia.qiqi.users.beans;

public class AuthLoginResult {
    private String account;
    private String userKey;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

}
