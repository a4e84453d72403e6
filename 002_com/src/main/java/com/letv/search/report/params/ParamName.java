/*
 * Collects the parameter names used as keys in report data, grouped under short headings. MODULE,
 * FROM and CLICK_AREA repeat the key constants of Module, From and ClickArea, whose other
 * constants supply the values for those keys; ActionCode keeps its own action_code key, which is
 * not repeated here. The class is final and holds only compile-time strings, so their exact
 * spelling and case are what callers put into the data.
 */
package com.letv.search.report.params;

//参数名
public final class ParamName {
    /*        板块标识         */
    public static final String MODULE = "module";
    public final static String TO_MODULE = "to_module";
    public final static String SRC_MODULE = "src_module";
    public final static String SETTING_MODULE="setting_module";
    public static final String DEVICE_ID = "device_id";
    public static final String MAC = "mac";
    /**
     * Its value is OSVersion in camel case, unlike the snake_case keys around it; keep the case
     * exactly as written.
     */
    public final static String OS_VERSION = "OSVersion";
    public static final String LE_MOBILE_APP_ID = "le_mobile_app_id";
    /**
     * The constant is PLUGIN_VERSION but its key text is plug_version, so search by the value when
     * matching report fields to code.
     */
    public static final String PLUGIN_VERSION = "plug_version";
    public static final String PACKAGE_NAME = "package_name";
    public static final String PAGE_NUMBER = "page_number";
    public static final String VARIANT_NAME = "variant_name";

    /*         来源方式         */
    public static final String FROM = "from";

    /*          点击位置         */
    public static final String CLICK_AREA = "click_area";

    /*         板块内位置         */
    public static final String ACTION_POS = "action_pos";
    /**
     * POS, SUB_POS, POS_ALL and POS_APP are four distinct keys sharing the pos prefix; ACTION_POS
     * above is a fifth.
     */
    public static final String POS = "pos";
    public static final String SUB_POS = "sub_pos";
    public static final String POS_ALL = "pos_all";
    public static final String IMEI = "imei";
    public static final String POS_APP = "pos_app";
    public static final String PANO_SESSION_ID = "pano_session_id";
    public static final String KEYBOARD_STATUS = "keyboard_status";

    public static final String VIDEO_DURATION = "video_duration";

    /*         搜索词         */
    public static final String QUERY = "query";

    /*          来源板块位置         */
    public static final String SRC = "src";

    /*          播放类型         */
    public static final String PLAY_TYPE = "play_type";
    public static final String PLAY_URL = "play_url";
    public static final String POSITION = "position";

    /*       GID          */
    public static final String GID = "gid";

    /*       相关视频的GID          */
    public static final String GIDS = "gids";

    /**
     * A separate key from both GID and the plural GIDS above.
     */
    public static final String CHILD_GID = "child_gid";

     /*      相关视频点击后播放的id	      */
    public static final String CHANNEL_ID = "channel_id";

     /*      复合统计参数      */
    public static final String EC = "ec";

    /*      行为页的父EID      */
    public static final String PARIENT_EID = "parent_eid";
    /**
     * SETTING_ENTER and SETTING_EXIT are keys of their own, only declared next to PARIENT_EID.
     */
    public static final String SETTING_ENTER = "setting_enter";
    public static final String SETTING_EXIT = "setting_exit";

    /*      行为页的EID      */
    public static final String EID = "eid";
    public final static String STAY_TIME = "stay_time";

    /**
     * These two, together with EID and GID above, are the snake_case forms of the four
     * ServerExtModel fields: experimentId becomes experiment_id and isTrigger becomes is_trigger.
     */
    public static final String IS_TRIGGER = "is_trigger";
    public static final String EXPERIMENT_ID = "experiment_id";

    /**
     * A two-level category pair; CATEGORY_ID1 to CATEGORY_ID3 below form a separate three-level
     * set.
     */
    public static final String LEVEL_CATEGORY_ID = "level_category_id";
    public static final String LEVEL_SUBCATEGORY_ID = "level_subcategory_id";

    /**
     * Each numbered id key has a _name partner; for example, category_id2 pairs with
     * category_id2_name, and the property keys follow the same id-and-name pattern.
     */
    public static final String CATEGORY_ID1 = "category_id1";
    public static final String CATEGORY_ID2 = "category_id2";
    public static final String CATEGORY_ID3 = "category_id3";
    public static final String CATEGORY_ID1_NAME = "category_id1_name";
    public static final String CATEGORY_ID2_NAME = "category_id2_name";
    public static final String CATEGORY_ID3_NAME = "category_id3_name";
    public static final String SUGGEST_TEXT = "suggest_text";
    public static final String PROPERTY_ID = "property_id";
    public static final String PROPERTY_ID_NAME = "property_id_name";
    public static final String PROPERTY_VALUE_ID = "property_value_id";
    public static final String PROPERTY_VALUE_NAME = "property_value_name";
    /**
     * Its value correctedKey is camel case, like OSVersion above, while the rest of this block is
     * snake_case.
     */
    public static final String CORRECTEDKEY = "correctedKey";
    public static final String DATA_COUNT = "data_count";
    public static final String INDEX = "index";
    public static final String RELATION_QUERY = "relation_query";
    public static final String RETRY="retry";
    public static final String TIME="time";
    public static final String SOURCE_QUERY = "source_query";
    public static final String SUB_SRC = "sub_src";
    public static final String CALL_CLIENT = "call_client";
    public static  final String SETTINGBTN_STATUS="settingbtn_status";
    /**
     * VERSION and VERSION_NAME are distinct from PLUGIN_VERSION, whose key is plug_version, and
     * from OS_VERSION.
     */
    public static final String UID = "uid";
    public static final String REPORT = "report";
    public static final String VERSION = "version";
    public static final String VERSION_NAME = "version_name";
}
