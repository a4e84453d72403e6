/*
 * Holds the string keys under which search-event properties are named. Each constant's value is
 * the exact key text, so code that builds or reads event property maps must use these values
 * verbatim. Keys are grouped by the common, detail-page, V+ and card events their comments
 * describe. The class only declares constants and has no state.
 */
package com.letv.search.core.bigdata.event;

public class PropsName {
    // 事件公共属性
    // 全局session
    public static final String PANO_SESSION_ID = "pano_session_id";
    // 事件码（eid）
    public static final String EID = "eid";
    // 关键字(query)
    public static final String QUERY = "query";
    // app_id
    public static final String LE_MOBILE_APP_ID = "le_mobile_app_id";
    // package_name，包名
    public static final String PACKAGE_NAME = "package_name";
    // 事件发生时间
    public static final String DT = "dt";

    // 详情页事件属性
    // 点击搜索内容或搜索结果
    public static final String CONTENT = "content";
    // 切换源位置和搜索，
    // 点击右下角码流选定后，比如“点击电影精彩幕后集锦_切换源”里“点击蓝光”
    public static final String CONTENT2 = "content2";
    // 搜索结果源别。
    // 比如：蓝光的src就是bluerays
    public static final String SRC = "src";
    // 结果位置，如vlist010008699
    public static final String SUB_SRC = "sub_src";
    /**
     * Spelled without the underscore, so it is a different key from SUB_SRC, and "subsrc" and
     * "sub_src" never match each other in a map lookup.
     */
    public static final String SUB_SRC2 = "subsrc";

    // V+事件
    // 点击搜索结果
    // 比如：从分集列表中点击第140集
    public static final String VID = "vid";

    /**
     * The three sug_* keys after this one have the same text as the SUG_* constants in
     * SearchRstShowModel, so either set gives equal strings.
     */
    public static final String FROM = "from";
    public static final String SUG_SUGGESTION = "sug_suggestion";
    public static final String SUG_HISTORY = "sug_history";
    public static final String SUG_OPERATION = "sug_operation";

    // 卡片tab点击，app数据
    public static final String APP_ID = "app_id";

    // 结果列表质量（level）
    public static final String BUCKET = "bucket";
    // 结果内容（title）
    public static final String TITLE = "title";
    // 结果类型（category）
    public static final String CATEGORY = "category";
    // 位置（pos）
    public static final String POS = "pos";
    // app卡片pos
    public static final String POS_APP = "pos_app";
    // 联想词位置
    public static final String POS_SUG = "pos_sug";
    // tab位置
    public static final String POS_TAB = "pos_tab";

    // 详情页、搜索相关
    // album id
    public static final String AID = "aid";
    // 分集数这一信息
    public static final String POS_OL = "pos_ol";
    // 分集数这一信息
    public static final String POS_AL = "pos_al";

    // 点击上方移动的card区域
    public static final String POS_CARD = "pos_card";

    // coupletv
    public static final String MODULE = "module";
    public static final String CARD_ID = "card_id";

    // moretab-被点击的tab名称
    public static final String TABNAME = "tab_name";

    // 用户搜索来源
    public static final String AC_FROM = "ac_from";

    /**
     * Each of these four keys is the lower-case form of its constant name; for example, GID maps
     * to "gid".
     */
    public static final String REID = "reid";
    public static final String GID = "gid";
    public static final String AREA = "area";
    public static final String TYPE = "type";

    // 键盘类型
    public static final String KEYBOARD_TYPE = "keyboard_type";

    /**
     * 无结果
     */
    public final static String NON_RESULT = "non-result";

    /**
     * These are declared final static, which Java treats the same as static final. Both keys are
     * plain snake_case like the rest.
     */
    public final static String PLUG_VERSION="plug_version";
    public final static String IS_OWN="is_own";
}
