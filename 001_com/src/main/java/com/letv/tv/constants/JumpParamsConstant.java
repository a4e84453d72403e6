/*
 * Collects string keys that name jump parameters: plain parameter names, dotted lookup paths, and
 * keys for the main and detail-page jumps. Two int flag values for package-type jumps are also
 * here. Several keys share one value: PARAMS_MOVIE_ID and KEY_MOVIEID are both "movieId", KEY_TYPE
 * and COMMON_PARAMS_TYPE are both "type", and KEY_APP_PACKAGE_NAME and APP_PACKAGE_NAME are both
 * "appPackageName". Either constant of a pair names the same entry.
 */
package com.letv.tv.constants;

public class JumpParamsConstant {
    /********************************************** params **************************************************/
    public static final String PARAMS_ALBUM_ID       = "albumId";
    public static final String PARAMS_CATEGORY_ID    = "categoryId";
    public static final String PARAMS_SUBJECT_ID     = "subjectId";
    public static final String PARAMS_IF_CHARGE     = "ifCharge";//收费标志

    public static final String PARAMS_VIDEO_ID       = "videoId";
    public static final String PARAMS_MOVIE_ID       = "movieId";
    public static final String PARAMS_LIVE_ID        = "liveId";
    public static final String PARAMS_CONTENT_TYPE   = "contentType";
    public static final String PARAMS_URL            = "url";
    public static final String PARAMS_src            = "src";
    public static final String PARAMS_NAME           = "name";
    public static final String PARAMS_ID             = "id";
    public static final String PARAMS_CHANNEL_ID     = "channelId";
    public static final String PARAMS_DATA_TYPE      = "dataType";
    public static final String PARAM_PRODUCT_ACTIVITY  = "activityIds";//活动参数
    public static final String PARAMS_TV_COPYRIGHT = "tvCopyright";
    public static final String PARAMS_LIVE_IS_FREE ="isFree";
    /**
     * app icon 开机位置
     */
    public static final String PARAMS_POSITION = "position";
    /********************************************** params *************************************************/
    public static final String PATH_RESERVED_OTHER_PARAMS             = "reserved_other_params";
    /**
     * Each dotted path adds one segment to the one before it. Both "value.value.product_key" and
     * "value.value.CPS_no" sit under PATH_VALUE_VALUE, and splitting on '.' gives the nesting
     * levels.
     */
    public static final String PATH_VALUE_VALUE                       = "value.value";
    public static final String PATH_VALUE_VALUE_PRODUCT_KEY           = "value.value.product_key";
    public static final String PATH_VALUE_VALUE_CPS_NO = "value.value.CPS_no";

    /*************************************** MAIN JUMP ********************************************/
    public static final String KEY_MOVIEID = "movieId";
    public static final String KEY_TYPE = "type";
    /**
     * 是否需要站外解析
     */
    public static final String KEY_ISPARSE = "isParse";
    public static final String KEY_RESOURCE = "resource";
    public static final String KEY_PKG              = "pkg";
    public static final String KEY_ACTION          = "action";
    public static final String KEY_MIN_VERSION_CODE = "minVersionCode";

    /**
     * 调起app的包名
     */
    public static final String KEY_APP_PACKAGE_NAME = "appPackageName";

    public static final String KEY_EXTEND            = "extend";
    /**
     * extend中带入的包名字段
     */
    public static final String APP_PACKAGE_NAME = "appPackageName";

    /**
     * The text "{}" is an empty JSON object.
     */
    public static final String DEFAULT_VALUE = "{}";
    public static final String KEY_FROM               = "from";

    /*************************************** DETAIL JUMP ********************************************/
    public static final String PARAMS_OPEN_TYPE       = "openType";
    public static final String PARAMS_DEFAULT_STREAM   = "defaultStream";
    /**
     * Same key as PARAMS_POSITION ("position"), so both names refer to one entry.
     */
    public static final String PARAM_POSITION      = "position";
    //detail页默认码流名称
    public static final String PARAMS_DEFAULT_STREAM_NAME = "defaultStreamName";

    /**
     * COMMON_PARAMS_VALUE equals the first segment of PATH_VALUE_VALUE. COMMON_PARAMS_TYPE equals
     * KEY_TYPE.
     */
    public static final String COMMON_PARAMS_VALUE = "value";
    public static final String COMMON_PARAMS_TYPE = "type";

    public static final String PARAMS_SUB_CATEGORY_ID = "subCategoryId";//子类别id


    /**
     * detail page必须 相应字段
     */
    public static final String PARAMS_ORDER_TYPE = "orderType";

    /****************************************DETAIL JUMP**************************************************/

    /************** pkg类型的跳转中所需必要的字段 **************/
    public static final int NO_NEED_PARSE = 0;
    /**
     * 0 and 1 are the two values of the parse flag named in the section heading. In a comparison
     * with NEED_PARSE, any value other than 1, including 0, fails.
     */
    public static final int NEED_PARSE = 1;

}
