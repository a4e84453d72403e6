package com.letv.core.login;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.letv.core.log.Logger;
import com.letv.core.login.Interface.LoginCallBack;
import com.letv.core.login.bean.AccountInfo;
import com.letv.core.model.LocalAccountInfo;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A concrete LoginHelper that keeps the signed-in account in SpUtils under five keys and drives
 * login through AccountHelper. initLogin registers the broadcast receiver. jumpLoginPage opens the
 * QR page with this object as the callback. onLoginSuccess copies AccountInfo into a
 * LocalAccountInfo, saves it and notifies LoginUtils, while kickOut blanks every key.
 * getLocalAccountInfo rebuilds the account only when uid and token are both non-empty, so blanked
 * keys read as logged out.
 */
@RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
public class LoginOtherHelper extends LoginHelper implements LoginCallBack {
    public static final String USER_CACHE_LOGINE_NAME = "userinfologinname";
    public final String USER_CACHE_UID = "userinfouid";
    public final String USER_CACHE_TOKEN = "userinfotoken";
    public final String USER_CACHE_NAME = "userinfoname";
    public final String USER_CACHE_TIME = "userinfotime";

    @Override
    public LocalAccountInfo getLocalAccountInfo() {
        Logger.i("LoginOtherHelper", "getLocalAccountInfo");
        LocalAccountInfo info = null;
        // "" marks an empty slot. Username, login name and time may still be "" in the result.
        if (!SpUtils.getString(USER_CACHE_UID, "").equals("") && !SpUtils.getString(USER_CACHE_TOKEN, "").equals("")) {
            info = new LocalAccountInfo();
            info.setUid(SpUtils.getString(USER_CACHE_UID, ""));
            info.setToken(SpUtils.getString(USER_CACHE_TOKEN, ""));
            info.setUsername(SpUtils.getString(USER_CACHE_NAME, ""));
            info.setLoginName(SpUtils.getString(USER_CACHE_LOGINE_NAME, ""));
            info.setLoginTime(SpUtils.getString(USER_CACHE_TIME, ""));
        } 
        return info;
    }

    @Override
    public void initLogin() {
        AccountHelper.getInstance().init(ContextProvider.getApplication());
    }

    @Override
    public void jumpLoginPage() {
        AccountHelper.getInstance().doLogin(this);
    }
    
    @Override
    public void kickOut() {
        // Passing null writes "" to every key rather than removing them, which matches the empty
        // check in getLocalAccountInfo.
        saveUser(null);
        LoginUtils.getInstance().onAccountChanged();
    }

    private void saveUser(LocalAccountInfo loginData) {
        if (loginData == null) {
            SpUtils.putString(USER_CACHE_UID, "");
            SpUtils.putString(USER_CACHE_TOKEN, "");
            SpUtils.putString(USER_CACHE_NAME, "");
            SpUtils.putString(USER_CACHE_LOGINE_NAME, "");
            SpUtils.putString(USER_CACHE_TIME, "");
        } else {
            SpUtils.putString(USER_CACHE_UID, loginData.getUid());
            SpUtils.putString(USER_CACHE_TOKEN, loginData.getToken());
            SpUtils.putString(USER_CACHE_NAME, loginData.getUsername());
            SpUtils.putString(USER_CACHE_LOGINE_NAME, loginData.getLoginName());
            SpUtils.putString(USER_CACHE_TIME, loginData.getLoginTime());
        }
    }

    /**
     * 将时间戳转为字符串
     */
    public static String longToString(long cc_time) {
        // Date reads cc_time as milliseconds since the epoch, and the format uses the default time
        // zone and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String retStrFormatNowDate = dateFormat.format(new Date(cc_time));
        return retStrFormatNowDate;
    }

    @Override
    public void onLoginSuccess(AccountInfo info) {
        // info and its user-info JSON must both be non-null here.
        Logger.print("LoginOtherHelper", "uid:" + info.getUID() + "name:" + info.getLoginName());
        LocalAccountInfo accountInfo = new LocalAccountInfo();
        JSONObject userinfo = info.getUserInfo();
        // If "username" is missing, the JSONException is logged. The account is still saved with
        // token, login name and uid, but with no username or login time.
        try {
            accountInfo.setToken(info.getAuthToken());
            accountInfo.setLoginName(info.getLoginName());
            accountInfo.setUid(info.getUID());
            accountInfo.setUsername(userinfo.getString("username"));
            accountInfo.setLoginTime(longToString(info.getTs()));
            Logger.print("LoginOtherHelper", "username:" + userinfo.getString("username"));
        } catch (JSONException e) {
            Logger.print("LoginOtherHelper", "Exception: " + e.getMessage());
            e.printStackTrace();
        }
        saveUser(accountInfo);
        //登录成功后调用登录模块更新账户信息
        LoginUtils.getInstance().onAccountChanged();
    }

    @Override
    public void onLoginFailed(String message, int errorCode, String appId) {
        Logger.print("LoginOtherHelper", "回调失败:" + message);
        // Storage is not touched, so any account cached earlier stays in place.
        LoginUtils.getInstance().onAccountChanged();
    }

}
