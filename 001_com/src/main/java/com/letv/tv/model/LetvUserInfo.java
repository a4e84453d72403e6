package com.letv.tv.model;

import java.io.Serializable;

/** The account an account query answers (UserDAO.getUserInfo): the names a signed-in user is shown by. */
public class LetvUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Each name starts null and is set only by its setter. None is required, so a display needs a
     * fallback.
     */
    private String username;
    private String nickname;
    private String mobile;
    private String email;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
