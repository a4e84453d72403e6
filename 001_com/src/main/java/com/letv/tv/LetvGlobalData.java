/*
 * Holds process-wide settings in static fields. Screen size and play flags are plain public
 * values, the ids and names are kept in memory only, and the terminal series, display login name
 * and play format are backed by storage. The terminal series goes both to a file through
 * LoginUtils and to default shared preferences; reads try the file first and fall back to
 * preferences. Implementing LetvSetting brings its constants into scope, but the private
 * LOGIN_NAME here hides the interface's LOGIN_NAME, so the lower-case key is the one stored.
 */
package com.letv.tv;

import android.content.Context;
import android.content.SharedPreferences;

import com.letv.core.utils.SharedPreferenceUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.utils.LoginUtils;

public class LetvGlobalData implements LetvSetting {

    /**
     * Starting values stay in place until other code assigns the real screen metrics; nothing in
     * this class changes them.
     */
    public static int ScreenWidth = 480;
    public static int ScreenHeight = 800;
    public static int ScreenDpi = 240;
    public static boolean isNeedRegetHistroy = true;
    public static boolean isPlaySoon = false;
    public static boolean isPlayhistoryDel = false;

    /**
     * This is a cached copy: getPlayFormat overwrites it from preferences, so a value set only
     * through setPlayFormat lasts until the next get.
     */
    private static boolean expectTS = true; // 期望下载 是 ts 还是 mp4 true:ts

    private static String terminalUuid = ""; //terminal标识
    private static String identifyCode = "";

    private static String versionName = "";//版本名称

    private static String terminalUnique = ""; //本机唯一码
    private static final String TERMINALSERIES = "terminalseries";
    private static final String TERMINAL_SERIES = "terminalSeries";
    private static String terminalSeries = "";//本机型号

    private static final String LOGIN_NAME = "login_name";
    private static final String BROADCAST_ID = "broadcast_id";

    public static String getTerminalUuid() {
        return terminalUuid;
    }


    public static void setTerminalUuid(String terminalUuid) {
        LetvGlobalData.terminalUuid = terminalUuid;
    }


    public static String getIdentifyCode() {
        return identifyCode;
    }


    public static void setIdentifyCode(String identifyCode) {
        LetvGlobalData.identifyCode = identifyCode;
    }


    public static String getVersionName() {
        return versionName;
    }


    public static void setVersionName(String versionName) {
        LetvGlobalData.versionName = versionName;
    }


    public static String getTerminalUnique() {
        return terminalUnique;
    }


    public static void setTerminalUnique(String terminalUnique) {
        LetvGlobalData.terminalUnique = terminalUnique;
    }

    /**
     * A non-empty file value always wins and refreshes the cache. The preference is read only when
     * the file gives null or empty and the cache is empty by StringUtils.equalsNull. Otherwise the
     * earlier cached value is returned.
     */
    public static String getTerminalSeries(Context context) {
        String temp = LoginUtils.readFileData(TERMINALSERIES, context);
        if (temp != null && !"".equals(temp)) {
            terminalSeries = temp;
        } else if (StringUtils.equalsNull(terminalSeries)) {
            // Unlike the login-name methods, this path does not call SharedPreferenceUtils.init
            // first.
            terminalSeries = SharedPreferenceUtils.getDefaultPreference(null).getString(TERMINAL_SERIES, "");
        }
        return terminalSeries;
    }

    /**
     * Both stores get the same value, so getTerminalSeries finds it whichever one it reads. commit
     * writes the preference synchronously before returning.
     */
    public static void setTerminalSeries(String terminalSeries, Context context) {
        LoginUtils.writeFileData(TERMINALSERIES, terminalSeries, context);
        LetvGlobalData.terminalSeries = terminalSeries;

        SharedPreferences preferences = SharedPreferenceUtils.getDefaultPreference(null);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TERMINAL_SERIES, terminalSeries);
        editor.commit();
    }
    public static String loginNameForShow = "";


    /**
     * Reads the preference again on every call and refreshes the public field, so the field
     * mirrors the last read or write. It returns an empty string when nothing was saved.
     */
    public static String getLoginNameForShow(Context context) {
        SharedPreferenceUtils.init(context);
        loginNameForShow = SharedPreferenceUtils.getDefaultPreference(null).getString(LOGIN_NAME, "");
        return loginNameForShow;
    }

    public static void setLoginNameForShow(Context context, String loginNameForShow) {
        LetvGlobalData.loginNameForShow = loginNameForShow;
        SharedPreferenceUtils.init(context);
        SharedPreferences preferences = SharedPreferenceUtils.getDefaultPreference(null);
        preferences.edit().putString(LOGIN_NAME, loginNameForShow).commit();
    }

    public static boolean getPlayFormat() {
        // The preference is read with true as its default, so when nothing is stored the expected
        // format is ts.
        expectTS = SharedPreferenceUtils.getDefaultPreference(null).getBoolean("is_play_format", true);
        return expectTS;
    }

    /**
     * Changes only the cache, not the is_play_format preference, so the next getPlayFormat call
     * replaces this value.
     */
    public static void setPlayFormat(boolean playFormat) {
        expectTS = playFormat;
    }
}
