/*
 * Holds the play-start modes, a default role id and lazily cached labels for the device a history
 * entry came from. Each getFrom method returns its cached label when StringUtils.equalsNull
 * reports it as set. Otherwise it loads the label from string resources through the given context
 * and caches it. With a null context and nothing cached, it returns an empty string without
 * caching, so a later call that has a context still loads the label.
 */
package com.letv.tv.playhistory;

import android.content.Context;

import com.letv.core.utils.StringUtils;
import com.letv.tv.R;

public class HistoryConstants {
    public static final int PLAY_CONTINUE = 0;
    public static final int PLAY_FROM_BEGIN = 1;
    public static String FROM_TV;
    public static String FROM_PHONE;
    public static String FROM_IPAD;
    public static String FROM_WEB;
    public static String FROM_PC;
    /**
     * Role id 0 is treated as the standard role: PlayHistoryObservable notifies only for it (or
     * for null), and deleteOnePlayHistory always sends it.
     */
    public static final Long STANDAND_ROLE_ID = 0L;


    public static String getFromPC(Context context) {
        if (!StringUtils.equalsNull(FROM_PC)) {
        } else if (context == null) {
            return "";
        } else {
            FROM_PC = context.getString(R.string.FROM_PC);
        }
        return FROM_PC;
    }

    public static String getFromWeb(Context context) {
        if (!StringUtils.equalsNull(FROM_WEB)) {
        } else if (context == null) {
            return "";
        } else {
            FROM_WEB = context.getString(R.string.FROM_WEB);
        }
        return FROM_WEB;
    }

    public static String getFromIpad(Context context) {
        if (!StringUtils.equalsNull(FROM_IPAD)) {
        } else if (context == null) {
            return "";
        } else {
            FROM_IPAD = context.getString(R.string.FROM_IPAD);
        }
        return FROM_IPAD;
    }

    public static String getFromPhone(Context context) {
        if (!StringUtils.equalsNull(FROM_PHONE)) {
        } else if (context == null) {
            return "";
        } else {
            FROM_PHONE = context.getString(R.string.FROM_PHONE);
        }
        return FROM_PHONE;
    }

    public static String getFromTv(Context context) {
        if (!StringUtils.equalsNull(FROM_TV)) {
        } else if (context == null) {
            return "";
        } else {
            FROM_TV = context.getString(R.string.FROM_TV);
        }
        return FROM_TV;
    }

}
