package com.le.lepay.unitedsdk.userinfo;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.le.lepay.unitedsdk.model.TvUserInfo;

import java.util.Observable;

/**
 * Keeps the user that the host logged in (initUserInfo) in the SDK's preferences, so the pay pages
 * can read it; observers hear of an account change.
 */
public class GetUserInfoManager extends Observable {
    private static final String PREFS = "lepay_united_userinfo";
    private static final String KEY_USER = "user";
    /** Account type of the system account that logs the user in. */
    private static final String ACCOUNT_TYPE = "com.letv";
    /**
     * Created on the first getInstance call and never reset. getInstance is synchronized, so all
     * threads share this one instance.
     */
    private static GetUserInfoManager sInstance;
    /**
     * Set only by initUserInfo and getUserInfo(Context). Until one of them runs in this process,
     * getUserInfoAvatar cannot fall back to the stored picture and isAccountManagerLogin returns
     * false.
     */
    private Context appContext;

    public static synchronized GetUserInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new GetUserInfoManager();
        }
        return sInstance;
    }

    public void initUserInfo(Context context, TvUserInfo userInfo) {
        appContext = context.getApplicationContext();
        // A null user writes null, which SharedPreferences treats as removing the key, so
        // getUserInfo then returns null. apply updates memory at once and writes the file later.
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER, userInfo == null ? null : JSON.toJSONString(userInfo)).apply();
    }

    /**
     * The stored user, or null when the host has logged no one in.
     */
    public TvUserInfo getUserInfo(Context context) {
        appContext = context.getApplicationContext();
        String json = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER, null);
        // Null and an empty string both mean no user.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, TvUserInfo.class);
    }

    /**
     * One field of the stored user by its name (e.g. "token"), or null.
     */
    public String getUserInfo(Context context, String key) {
        TvUserInfo userInfo = getUserInfo(context);
        // The user becomes a JSONObject keyed by property name; an unknown key gives null.
        return userInfo == null ? null : ((JSONObject) JSON.toJSON(userInfo)).getString(key);
    }

    /**
     * The avatar URL: the "avatar" or "picture" of the account bean (a JSON object) when it names
     * one, else the stored user's picture; of a comma-separated list, the first.
     */
    public String getUserInfoAvatar(String bean) {
        String avatar = null;
        try {
            JSONObject json = TextUtils.isEmpty(bean) ? null : JSON.parseObject(bean);
            if (json != null) {
                // "avatar" wins when non-empty, else "picture" is used, which may itself be empty.
                avatar = !TextUtils.isEmpty(json.getString("avatar")) ? json.getString("avatar") : json.getString("picture");
            }
        } catch (Exception e) {
            // Bean text that is not a JSON object falls back the same way as an empty bean.
            avatar = null;
        }
        if (TextUtils.isEmpty(avatar) && appContext != null) {
            avatar = getUserInfo(appContext, "picture");
        }
        // Null and "" are returned as they are. "a.jpg,b.jpg" gives "a.jpg".
        return TextUtils.isEmpty(avatar) ? avatar : avatar.split(",")[0];
    }

    /**
     * True while a user with a token is logged in.
     */
    public boolean isAccountManagerLogin() {
        // Requires a stored user whose token is non-empty.
        return appContext != null && !TextUtils.isEmpty(getUserInfo(appContext, "token"));
    }

    /**
     * Opens the system login for the account type; the callback hears the result.
     */
    public void callLoginUI(Activity activity, AccountManagerCallback<Bundle> callback) {
        AccountManager.get(activity).addAccount(ACCOUNT_TYPE, null, null, null, activity, callback, null);
    }

    @Override
    public void notifyObservers() {
        // Observable only notifies after setChanged; without this call, observers would hear
        // nothing.
        setChanged();
        super.notifyObservers();
    }
}
