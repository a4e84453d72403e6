/*
 * Numbers the entry points a search can come from and turns the current one into a request source
 * code string. Every query reads the caller type afresh from LesoCommonJumpUtils.getFromType, so
 * results follow whatever the registered jump interface reports at call time, and nothing is
 * cached here. Each is... check compares that type against one constant, while getRequestFromType
 * maps it to its string through a switch.
 */
package com.letv.tv.leso.tools;

import com.letv.tv.leso.utils.LesoCommonJumpUtils;

public class ResourceManager {

    /**
     * Also the value getFromType returns before init, which getRequestFromType treats like any
     * unmapped type.
     */
    public static final int RESOURCE_DEFAULT = 0;

    public static final int RESOURCE_DESK_SEARCH = 1;

    public static final int RESOURCE_LETV = 2;

    public static final int RESOURCE_DESK_VIDEO = 3;

    public static final int RESOURCE_TV_HOME = 4;

    public static final int RESOURCE_LESO = 5;

    public static final int RESOURCE_DESK_CAROUSEL = 6;

    public static final int RESOURCE_VOICE_SEARCH_GARDARIO = 7;

    public static final int RESOURCE_VOICE_SEARCH_LELE = 8;

    /**
     * Has no case in getRequestFromType, so a caller of type 9 is reported as REQUEST_FROM_LESO.
     */
    public static final int RESOURCE_LECHILD = 9;

    public static final int RESOURCE_TV_LIVE_PLUGIN = 10;

    public static final int RESOURCE_LEVIDI = 11;

    public static final int RESOURCE_LE = 12;

    public static final int RESOURCE_TV_LIVE_APP = 13;
    public static final int RESOURCE_PANOSEARCH = 14; //全景搜索资源来源

    /**
     * These codes are public static but not final, so any assignment to one changes what
     * getRequestFromType returns from then on.
     */
    public static String REQUEST_FROM_LESO = "tv_01";

    public static String REQUEST_FROM_LETV = "tv_02";

    public static String REQUEST_FROM_DESK_SEARCH = "tv_03";

    public static String REQUEST_FROM_VIDEO = "tv_leview19";

    public static String REQUEST_FROM_TV_HOME = "tv_04";

    public static String REQUEST_FROM_DESK_CAROUSEL = "tv_06";

    public static String REQUEST_FROM_VOICE_SEARCH_GARDARIO = "tv_clvoice10";

    public static String REQUEST_FROM_VOICE_SEARCH_LELE = "tv_levoice11";

    public static String REQUEST_FROM_TV_LIVE_PLUGIN = "tv_live13";

    public static String REQUEST_FROM_TV_LIVE_APP = "tv_live14";

    public static String REQUEST_FROM_LEVIDI = "tv_levidi16";

    public static String REQUEST_FROM_LE = "tv_le20";

    public static String REQUEST_FROM_PANOSEARCH = "tv_super15";

    public static boolean isTvLiveAppSearch() {
        return RESOURCE_TV_LIVE_APP == LesoCommonJumpUtils.getFromType();
    }

    public static boolean isVideoDeskSearch() {
        return RESOURCE_DESK_VIDEO == LesoCommonJumpUtils.getFromType();
    }

    public static boolean isLeleVoiceSearch() {
        return RESOURCE_VOICE_SEARCH_LELE == LesoCommonJumpUtils.getFromType();
    }

    public static boolean isLevidiSearch() {
        return RESOURCE_LEVIDI == LesoCommonJumpUtils.getFromType();
    }

    /**
     * Example: a type of 3 returns "tv_leview19", while 0, 9 or any number outside 1 to 14 returns
     * "tv_01".
     */
    public static String getRequestFromType() {
        String fromType;
        switch (LesoCommonJumpUtils.getFromType()) {
            case RESOURCE_DESK_SEARCH:
                fromType = REQUEST_FROM_DESK_SEARCH;
                break;
            case RESOURCE_LETV:
                fromType = REQUEST_FROM_LETV;
                break;
            case RESOURCE_DESK_VIDEO:
                fromType = REQUEST_FROM_VIDEO;
                break;
            case RESOURCE_TV_HOME:
                fromType = REQUEST_FROM_TV_HOME;
                break;
            case RESOURCE_LESO:
                fromType = REQUEST_FROM_LESO;
                break;
            case RESOURCE_DESK_CAROUSEL:
                fromType = REQUEST_FROM_DESK_CAROUSEL;
                break;
            case RESOURCE_VOICE_SEARCH_GARDARIO:
                fromType = REQUEST_FROM_VOICE_SEARCH_GARDARIO;
                break;
            case RESOURCE_VOICE_SEARCH_LELE:
                fromType = REQUEST_FROM_VOICE_SEARCH_LELE;
                break;
            case RESOURCE_TV_LIVE_PLUGIN:
                fromType = REQUEST_FROM_TV_LIVE_PLUGIN;
                break;
            case RESOURCE_TV_LIVE_APP:
                fromType = REQUEST_FROM_TV_LIVE_APP;
                break;
            case RESOURCE_LEVIDI:
                fromType = REQUEST_FROM_LEVIDI;
                break;
            case RESOURCE_LE:
                fromType = REQUEST_FROM_LE;
                break;
            case RESOURCE_PANOSEARCH:
                fromType = REQUEST_FROM_PANOSEARCH;
                break;
            // The default covers the uninitialized state (0), RESOURCE_LECHILD and unknown types,
            // so one of the codes is always chosen.
            default:
                fromType = REQUEST_FROM_LESO;
                break;
        }

        return fromType;
    }
}
