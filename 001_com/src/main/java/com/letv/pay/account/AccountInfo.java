/*
 * Holds the logged-in user's details as one shared instance and tells registered observers
 * whenever they are replaced. setAccountInfo overwrites every field at once and then notifies.
 * isLogin treats the user as logged in only when seven of the fields are non-empty, and
 * PayTransactionManager checks it before a purchase may start.
 */
package com.letv.pay.account;

import android.text.TextUtils;

import com.letv.core.log.Logger;

import java.util.Observable;
import java.util.Observer;

public class AccountInfo extends Observable {

    private final String TAG = "AccountInfo";
    private String AuthToken = "";
    private String LoginName = "";
    private String UID       = "";
    private String Nickname  = "";
    private String mobile    = "";
    private String email     = "";
    private String Areacode  = "";
    private String Area      = "";
    private String loginTime  = "";//登录时间


    public void setAccountInfo(String authToken, String loginName, String uid, String nickName,
                               String mobile, String email, String areacode, String area, String loginTime) {
        AuthToken = authToken;
        LoginName = loginName;
        UID = uid;
        Nickname = nickName;
        this.mobile = mobile;
        this.email = email;
        Areacode = areacode;
        Area = area;
        this.loginTime = loginTime;
        // setChanged must come first, because Observable's notifyObservers does nothing unless the
        // changed flag is set. Observers receive a null argument and are notified on every call,
        // even when the values are unchanged.
        setChanged();
        notifyObservers();
    }

    public String getLoginTime(){
        return loginTime;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public String getLoginName() {
        return LoginName;
    }

    public String getUID() {
        return UID;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAreacode() {
        return Areacode;
    }

    public String getArea() {
        return Area;
    }

    /** 单例*/
    private static class AccountHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        private static AccountInfo accountInfo = new AccountInfo();
    }

    public static AccountInfo getInstance(){
       return  AccountHolder.accountInfo;
    }

    private AccountInfo(){}

    /**
     * Checks the fields in a fixed order and logs only the first empty one. mobile and email are
     * not checked, so both may be empty for a logged-in user. TextUtils.isEmpty counts null as
     * empty.
     */
    public boolean isLogin() {
        boolean isLogin = false;

        if (TextUtils.isEmpty(AuthToken)) {
            Logger.print(TAG, "AuthToken IS null");
        } else if (TextUtils.isEmpty(LoginName)) {
            Logger.print(TAG, "LoginName IS null");
        } else if (TextUtils.isEmpty(UID)) {
            Logger.print(TAG, "UID IS null");
        } else if (TextUtils.isEmpty(Nickname)) {
            Logger.print(TAG, "Nickname IS null");
        }else if (TextUtils.isEmpty(loginTime)) {
            Logger.print(TAG, "loginTime IS null");
        } else if (TextUtils.isEmpty(Areacode)) {
            Logger.print(TAG,"Areacode IS null");
        } else if (TextUtils.isEmpty(Area)) {
            Logger.print(TAG,"Area IS null");
        } else {
            isLogin = true;
        }
        return isLogin;
    }

    public void addLoginObserver(Observer observer) {
        this.addObserver(observer);
    }

    public void deleteLoginObserver(Observer observer) {
        this.deleteObserver(observer);
    }
}
