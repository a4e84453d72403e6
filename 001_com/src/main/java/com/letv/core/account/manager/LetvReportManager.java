package com.letv.core.account.manager;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.account.util.LetvManagerUtil;
import com.letv.core.utils.ContextProvider;

import java.util.HashMap;

/**
 * 事件添加类
 */
public class LetvReportManager {

    private static final String APP_NAME = "TVAccount";

    public static final String SPMID_KEY = "spmid";
    public static final String RESULT_KEY = "account_explain";
    public static final String LETV_UID_KEY = "letv_uid";
    public static final String LETV_UID_DEFAULT = "unknown";
    public static final String APP_VERSION = "app_version";

    private static String mUid;
    private final static HashMap<String, String> mEventProps = new HashMap<String, String>();

    private LetvReportManager() {

    }

    public static void reportOnlineEvent(Context context, String pageName) {
    }

    public static void reportLoginEvent(Context context, String pageName) {
    }

    public static void reportRegisterEvent(Context context, String pageName) {
    }

    private static void reportEvent(Context context, String pageName, String eventId) {
    }

    public static void reportEvent(Context context, String pageName, String eventId, String eventName, HashMap<String, String> props) {
    }

    /**
     * 升级
     */
    public static void reportUpgrade(String eventId, HashMap<String, String> props) {
    }

    /**
     * Only the "expose" event gets letv_uid added, and it goes into the caller's map, so props
     * must be non-null and mutable for that event.
     */
    public static void report(String eventName, HashMap<String, String> props) {

        // 曝光事件关联uid
        if (TextUtils.equals(eventName, "expose")) {
            // 增加letv_uid
            initUid();
            // initUid has an empty body, so mUid holds whatever updateUid last set, and stays null
            // until then.
            props.put(LETV_UID_KEY, mUid);
        }

        // Reported under APP_NAME with a null page type; eventName becomes the event id.
        LetvManagerUtil.reportEvent(ContextProvider.getApplicationContext(), APP_NAME, null,
                eventName, props);
    }

    /**
     * The key and value are ignored; the shared static map is returned as it stands.
     */
    public static HashMap<String, String> updateEventProps(String key, String value) {
        return mEventProps;
    }

    /**
     * Later "expose" reports carry this value as letv_uid.
     */
    public static void updateUid(String uid) {
        mUid = uid;
    }

    private static void initUid() {
    }
}
