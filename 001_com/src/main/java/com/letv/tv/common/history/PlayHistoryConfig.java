/*
 * Shared constants for the play-history and favourites screens: card scale factors, type codes for
 * history entries and labels, intent extra keys, tab and result codes, and display labels for the
 * device a record came from.
 */
package com.letv.tv.common.history;

import com.letv.core.utils.DevicesUtils;

/**
 * The final int, float and String fields are compile-time constants and are copied into any class
 * that reads them, so changing one means recompiling those callers; DEV_TYPE, STANDAND_ROLE_ID and
 * the non-final FROM_ labels are read at runtime instead.
 */
public class PlayHistoryConfig {

    /**
     * Scale factors relative to 1.0f, so 1.25f makes a view a quarter larger and 1.2f a fifth
     * larger.
     */
    public static final float DEF_LARGE_SCALE = 1.0f;
    public static final float DEF_HISTORY_SCALE = 1.2f;
    public static final float DEF_VIDEO_SCALE = 1.25f;
    public static final float DEF_SPECIAL_SCALE = 1.2f;
    /**
     * History types run from 1 to 4, while the LABEL_TYPE codes below run from 1 to 3, so one
     * set's values cannot stand in for the other's.
     */
    public static final int HISTORY_TYPE_PLAY = 1;
    public static final int HISTORY_TYPE_LABEL = 2;
    public static final int HISTORY_TYPE_VIDEO = 3;
    public static final int HISTORY_TYPE_SPECIAL = 4;

    public static final String KEY_PLAY_HISTORY_FIRST_VIEW = "playhistory_first_visit";
    /**
     * These period codes share the values 1 to 3 with the PLAY_TIME_TYPE codes, which add 0 for no
     * period.
     */
    public static final int HISTORY_OBJ_TYPE_TODAY = 1;
    public static final int HISTORY_OBJ_TYPE_WEEK = 2;
    public static final int HISTORY_OBJ_TYPE_EARLIER = 3;

    public static final String INTENT_PLAY_HISTORY_MODEL = "play_history_model";
    public static final String INTENT_ITEM_POSITION = "item_position";
    public static final String INTENT_HISTORY_TAB_TYPE = "history_tab_type";

    public static final int PLAY_TAB_TYPE_HISTORY = 1;
    public static final int PLAY_TAB_TYPE_COLLECT = 2;

    /**
     * Selects between resuming playback (0) and starting it again from the beginning (1).
     */
    public static final int PLAY_CONTINUE = 0;
    public static final int PLAY_FROM_BEGIN = 1;

    public static final Long STANDAND_ROLE_ID = 0L;

    public static final String FAVORITETYPE = "12";

    public static final String CHARGE_INFO_ICON_TYPE_VIP = "3";

    public static final int PLAY_TIME_TYPE_RECENTLY = 1;
    public static final int PLAY_TIME_TYPE_WEEK = 2;
    public static final int PLAY_TIME_TYPE_EARLIER = 3;
    public static final int PLAY_TIME_TYPE_NONE = 0;

    /**
     * These five labels are not final, so any code can reassign them at runtime.
     */
    public static String FROM_PC = "桌面客户端";
    public static String FROM_WEB = "网页";
    public static String FROM_IPAD = "平板";
    public static String FROM_PHONE = "手机客户端";
    public static String FROM_TV = "电视";
    /**
     * Set once from DevicesUtils.getPDevType() when the class is first initialised, and fixed for
     * the rest of the process.
     */
    public static final int DEV_TYPE = DevicesUtils.getPDevType();

    public static final int TV_OUT = 1;

    public static final int REQUEST_TRIGGER_COUNT = 3;

    public static final int HISTORY_MIDDLE_ACTIVITY_REQUEST_CODE = 101;

    public static final int LABEL_TYPE_HISTORY = 1;
    public static final int LABEL_TYPE_VIDEO = 2;
    public static final int LABEL_TYPE_SPECIAL = 3;

    /**
     * Both values are at or above Activity.RESULT_FIRST_USER, so they do not clash with RESULT_OK
     * (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_CODE_DELETE = 1;
    public static final int RESULT_CODE_BACK = 2;

    public static final String INTENT_WEB_EXTERNAL = "web_external";
}
