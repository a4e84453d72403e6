package com.letv.core.model;

import java.io.Serializable;

/**
 * The account kept on this device after a sign-in: enough to log in again with the token.
 */
public class LocalAccountInfo implements Serializable {
    /**
     * Account copies written to the device only read back while this stays 1. Changing it makes
     * them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String uid;
    private String token;
    private String username;
    private String loginName;
    /**
     * Kept as the server's text and not parsed here.
     */
    private String loginTime;
    private String displayName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        // Prints only uid, username and loginTime. The token, loginName and displayName never
        // appear in it.
        return "LocalAccountInfo{uid='" + uid + "', username='" + username + "', loginTime='" + loginTime + "'}";
    }
}
