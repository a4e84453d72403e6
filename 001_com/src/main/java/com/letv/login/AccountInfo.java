/*
 * Holds the account data carried by a successful login broadcast, together with the moment the
 * object was created. Every field can be read and replaced through its getter and setter.
 */
package com.letv.login;

import org.json.JSONObject;

public class AccountInfo {

    /**
     * These "" defaults never survive construction: the only constructor overwrites every string
     * field, so each one may end up null if the broadcast lacked that extra.
     */
    private String AuthToken = "";
    private String LoginName = "";
    private String UID = "";
    /**
     * Parsed from the UserInfo string of the login broadcast; when that parse fails, no
     * AccountInfo is built at all.
     */
    private JSONObject UserInfo = null;
    private String Nickname = "";
    private String mobile = "";
    private String email = "";
    private String Areacode = "";
    private String Area = "";
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis() in the constructor;
     * setTs can overwrite it later.
     */
    private long ts;

    public AccountInfo(String AuthToken, String LoginName, String UID, JSONObject UserInfo, String
            Nickname, String mobile, String email, String Areacode, String Area) {
        this.AuthToken = AuthToken;
        this.LoginName = LoginName;
        this.UID = UID;
        this.UserInfo = UserInfo;
        this.Nickname = Nickname;
        this.mobile = mobile;
        this.email = email;
        this.Areacode = Areacode;
        this.Area = Area;
        this.ts = System.currentTimeMillis();
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    /**
     * Returns the stored JSONObject itself, so changes the caller makes to it show up in this
     * object.
     */
    public JSONObject getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(JSONObject userInfo) {
        UserInfo = userInfo;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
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

    public String getAreacode() {
        return Areacode;
    }

    public void setAreacode(String areacode) {
        Areacode = areacode;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        // Prints AuthToken and the contact fields in full, and UserInfo through the JSONObject's
        // own string form.
        return "AccountInfo{" +
                "AuthToken='" + AuthToken + '\'' +
                ", LoginName='" + LoginName + '\'' +
                ", UID='" + UID + '\'' +
                ", UserInfo='" + UserInfo + '\'' +
                ", Nickname='" + Nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", Areacode='" + Areacode + '\'' +
                ", Area='" + Area + '\'' +
                ", ts=" + ts +
                '}';
    }
}
