package com.letv.tv.model;

import java.io.Serializable;

/** The answer to a sign-in (UserDAO): the user name and the sign-in time the later requests send. */
public class LoginCsResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private String username;
    /**
     * Kept as text exactly as the server gave it. It is sent back unchanged, and nothing here
     * checks its format.
     */
    private String loginTime;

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
}
