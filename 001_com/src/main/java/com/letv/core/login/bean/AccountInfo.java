/*
 * Holds one signed-in account's token, login name, UID, nickname, contact details, area fields and
 * a JSON object of user info, plus a timestamp. The constructor fills every field and stamps ts
 * with the current wall-clock time, so ts tells when the object was built unless setTs later
 * overwrites it. All getters and setters are plain field access with no checks, and null is
 * accepted everywhere.
 */
package com.letv.core.login.bean;

import org.json.JSONObject;

/**
 * 乐视账号信息封装类
 */

public class AccountInfo {
    private String AuthToken;
    private String LoginName;
    private String UID;
    private JSONObject userInfo;
    private String Nickname;
    private String mobile;
    private String email;
    private String Areacode;
    private String Area;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis; the only field not
     * supplied by a constructor argument.
     */
    private long ts;

    /**
     * Takes nine values in this order: token, login name, UID, JSON info, nickname, mobile, email,
     * area code, area. They are stored as given, and the JSONObject is kept by reference, so later
     * changes to the caller's object show through here.
     */
    public AccountInfo(String authToken, String loginName, String UID, JSONObject userInfo, String nickname, String mobile, String email, String Areacode, String area) {
        AuthToken = authToken;
        this.LoginName = loginName;
        this.UID = UID;
        this.userInfo = userInfo;
        this.Nickname = nickname;
        this.mobile = mobile;
        this.email = email;
        this.Areacode = Areacode;
        this.Area = area;
        // Stamped here rather than passed in, so two objects built from identical arguments still
        // differ by their creation time.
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
        this.LoginName = loginName;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public JSONObject getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        this.Nickname = nickname;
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
        this.Areacode = areacode;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        this.Area = area;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        // Prints every field, rendering the JSON info through its own toString and ts as a raw
        // millisecond number.
        return "AccountInfo{" +
                "AuthToken='" + AuthToken + '\'' +
                ", LoginName='" + LoginName + '\'' +
                ", UID='" + UID + '\'' +
                ", UserInfo='" + userInfo + '\'' +
                ", Nickname='" + Nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", Areacode='" + Areacode + '\'' +
                ", Area='" + Area + '\'' +
                ", ts=" + ts +
                '}';
    }
}
