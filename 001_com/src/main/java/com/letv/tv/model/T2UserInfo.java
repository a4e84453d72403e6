package com.letv.tv.model;

import java.io.Serializable;

/**
 * The box's shared account (the account provider's row, LoginUtils.queryInfoFromBox): sign-in and
 * shown names, password, uid, token and the account's bean; kept serialized in the preferences.
 */
public class T2UserInfo implements Serializable {

    /**
     * The whole object is serialized into the preferences, so changing this id makes the stored
     * copy unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String userName;
    private String showName;
    private String passwd;
    private String uid;
    private String token;
    /**
     * T2UserBean must stay Serializable, or writing this object throws NotSerializableException.
     */
    private T2UserBean userBean;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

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

    public T2UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(T2UserBean userBean) {
        this.userBean = userBean;
    }
}
