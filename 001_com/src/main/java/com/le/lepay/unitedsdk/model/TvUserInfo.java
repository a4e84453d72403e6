package com.le.lepay.unitedsdk.model;

import java.io.Serializable;

/**
 * The logged-in user that the host hands to the pay SDK.
 */
public class TvUserInfo implements Serializable {
    /**
     * GetUserInfoManager stores this class as fastjson JSON and reads single fields back by the
     * property names of these getters, e.g. "token" and "picture". Renaming a getter changes its
     * key. There is no serialVersionUID, so changing a field breaks older serialized copies.
     */
    private String uid;
    private String token;
    private String nick_name;
    private String mobile;
    private String login_name;
    private String picture;
    private String bean;
    private String nickname;
    private String username;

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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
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
}
