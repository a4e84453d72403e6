package com.letv.core.model;

import java.io.Serializable;

/**
 * Answer of the token login: the signed-in user's ids and names.
 */
public class TokenLoginInfo implements Serializable {
    /**
     * Keep this at 1L. A changed value makes instances serialized earlier fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String uid;
    private String token;
    private String openId;
    private String nickname;
    private String username;
    private String loginTime;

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

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    @Override
    public String toString() {
        // Leaves out token, openId and nickname, so logging this object never prints the token.
        return "TokenLoginInfo{uid='" + uid + "', username='" + username + "', loginTime='" + loginTime + "'}";
    }
}
