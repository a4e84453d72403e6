package com.letv.search.plugin.util2;

import android.text.TextUtils;

import com.letv.core.util.TerminalUtils;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.config.manager.ParamManager;

import java.util.Map;

public final class SearchConfig {
    // for default
    private static int searchType = 14;

    private static String hostPackageName = HostConfigManager.getHostPackageName();

    /**
     * Returns the current search type
     *
     */
    public static int getSearchType() {
        return searchType;
    }

    /**
     * Sets the search type to take effect
     *
     */
    public static void setSearchType(int type, String appId) {
        // The appId replaces the host package name, so later getHostPackageName calls return it
        // unless it is empty.
        searchType = type;
        hostPackageName = appId;
    }

    public static String getHostPackageName() {
        // An empty or unset host package falls back to the terminal channel, and the result is
        // cached for later calls.
        if (hostPackageName == null || TextUtils.isEmpty(hostPackageName)) {
            hostPackageName = TerminalUtils.getChannel();
        }
        return hostPackageName;
    }

    public static boolean isSearchType9() {
        return 9 == searchType;
    }

    public static boolean isSearchType10() {
        return 10 == searchType;
    }

    public static boolean isSearchType13() {
        return 13 == searchType;
    }

    public static boolean isSearchType2() {
        return 2 == searchType;
    }

    public static boolean isSearchType7() {
        return 7 == searchType;
    }

    public static boolean isSearchType8() {
        return 8 == searchType;
    }

    public static boolean isSearchType15() {
        return 15 == searchType;
    }

    public static boolean isDefaultEnabled() {
        return true;
    }

    public static String getParamForType() {
        // "tv_super15" is used when no param is configured for the search type
        String paramForType = "tv_super15";
        Map<String, String> paramFromTypes = ParamManager.getParamFromTypes();
        // Keys are the search type as a decimal string, for example type 14 looks up "14".
        if (paramFromTypes != null
                && paramFromTypes.containsKey(searchType + "")) {
            // A mapped null value is returned as null rather than the default.
            paramForType = paramFromTypes.get(searchType + "");
        }
        return paramForType;
    }

    /** Search type 9 hides every corner label (see CornerLabelUtils.applyLabel). */
    public static boolean isVipTagHidden() {
        return isSearchType9();
    }

    /** Search type 15 is the CIBN build: only the CIBN VIP label shows (see CornerLabelUtils). */
    public static boolean isCibnVersion() {
        return isSearchType15();
    }
}
