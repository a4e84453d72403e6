/*
 * Forwards analytics events to LetvManagerUtil.reportEvent under the fixed app name "TVAccount",
 * using the application context captured when the class loads. A user id set through updateUid is
 * attached to "expose" events. The public key constants name parameters that callers can place
 * into the event map.
 */
package com.quadatec.t2.account.manager;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.utils.ContextProvider;
import com.quadatec.t2.account.util.LetvManagerUtil;

import java.util.HashMap;

public class LetvReportManager {
    private static String mUid;
    public static final String LETV_UID_KEY = "letv_uid";
    public static final String SPMID_KEY = "spmid";
    public static final String APP_VERSION = "app_version";
    public static final String RESULT_KEY = "account_explain";
    public static final String LETV_UID_DEFAULT = "unknown";
    private static final String ACTION_ONLINE = "userOnline";
    private static final String ACTION_LOGIN = "userLogin";
    private static final String ACTION_REGISTER = "userRegister";
    private static final String APP_NAME = "TVAccount";
    /**
     * Captured once at class initialisation, so ContextProvider must already hold the application
     * context when this class is first used.
     */
    private static final Context mAppContext = ContextProvider.getApplicationContext();
    private static HashMap<String, String> mEventProps = new HashMap<String, String>();

    private LetvReportManager() {
    }

    public static HashMap<String, String> updateEventProps(String key, String value) {
        return mEventProps;
    }

    public static void reportOnlineEvent(Context context, String serverUrl) {
    }

    public static void reportLoginEvent(Context context, String serverUrl) {
    }

    public static void reportRegisterEvent(Context context, String serverUrl) {
    }

    private static void reportEvent(Context context, String action, String serverUrl) {
        StringBuilder strb = new StringBuilder("action=").append(action).append("&uid=").append(serverUrl);
    }

    public static void reportEvent(Context context, String pgid, String cid, String lid, HashMap<String, String> wid) {
    }

    public static void reportUpgrade(String artist, HashMap<String, String> designer) {
    }

    /**
     * Changes the caller's params map: for key "expose" it adds LETV_UID_KEY with the last value
     * passed to updateUid, which is null if none has been set. A null params with "expose" throws.
     * Any other key is forwarded with params unchanged.
     */
    public static void report(String key, HashMap<String, String> params) {
        if (TextUtils.equals(key, "expose")) {
            initUid();
            params.put(LETV_UID_KEY, mUid);
        }
        LetvManagerUtil.reportEvent(mAppContext, APP_NAME, null, key, params);
    }

    /**
     * Stored statically and shared by all later report calls until it is replaced.
     */
    public static void updateUid(String uid) {
        LetvReportManager.mUid = uid;
    }

    private static void initUid() {
    }
}
