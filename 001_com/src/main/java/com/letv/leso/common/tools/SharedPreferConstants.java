/*
 * Holds the string names under which data is stored: three file name and key pairs keep the
 * general, TV live and lechild search histories apart, and single names cover config, navigation,
 * card codes and various tips. The class only declares static constants.
 */
package com.letv.leso.common.tools;

public class SharedPreferConstants {
	/**
	 * The private constructor blocks instantiation, so the fields are only read statically.
	 */
	private SharedPreferConstants() {
	}

	/**
	 * 存储关键词搜索记录的文件名
	 */
	public final static String HISTORY_RECORD_FILE_NAME = "leso_search_history_record";
	/**
	 * 存储搜索记录的key名称
	 */
	public final static String KEY_NAME = "HISTORY_RECORD_LIST";
	
	
	/**
	 * 存储关键词搜索记录的文件名
	 */
	public final static String HISTORY_RECORD_FILE_NAME_TVLIVE = "leso_search_history_record_tvlive";
	/**
	 * 存储搜索记录的key名称
	 */
	public final static String KEY_NAME_TVLIVE = "HISTORY_RECORD_LIST_TVLIVE";

	
	/**
	 * 存储关键词搜索记录的文件名
	 */
	public final static String HISTORY_RECORD_FILE_NAME_LECHILD = "leso_search_history_record_lechild";
	/**
	 * 存储搜索记录的key名称
	 */
	public final static String KEY_NAME_LECHILD = "HISTORY_RECORD_LIST_LECHILD";
	
    public final static String IP_LOOP_OPEN = "lesoipLoopOpen";
    /**
	 * 存储配置信息的key名称
	 */
	public final static String CONFIG_DATA = "config_data";

	/**
	 * 存储导航页的key名称
	 */
	public final static String WEBSITE_DATA = "website_data";

	/**
	 * 存储导航页js的key名称
	 */
	public final static String JS_DATA_NEW = "js_data_new";

	/**
	 * 存储导航页js版本的key名称
	 */
	public final static String JS_VERSION_NEW = "js_version_new";

	/**
	 * 存储乐视手机试用卡的激活码的文件名
	 */
	public final static String SHARED_LOCAL_CARD = "shared_local_card";
	/**
	 * 存储激活码的key
	 */
	public final static String SHARED_LOCAL_CARD_KEY = "shared_local_card_key";

    public final static String IGNORE_STROKE_INPUT_TIPS = "ignore_stroke_input_tips";
    public final static String IS_LAST_INPUT_STROKE = "is_last_input_stroke";
    public final static String GUIDE_PAGE_DATA = "guide_page_data";

    public final static String KEY_IGNORE_BROWSER_INSTALL_TIP = "ignore_browser_install_tip";

    public final static String KEY_IGNORE_LETV_TV_INSTALL_TIP = "ignore_tv_install_tip";

    public final static String LOCATION_PROVINCE_ID = "location_province_id";
    public final static String LOCATION_DISTINCT_ID = "location_distinct_id";
    
    /***新功能引导提示-first_guide***/
    public final static String KEY_FIRST_GUIDE = "key_first_guide";
    
    public final static String MAIN_PROMPT_NAME = "MainPromptUtils";
    
    public final static String MAIN_PROMPT_KEY= "promptid";
    
    public final static String PRICE_PACKAGE_TYPE = "price_package_type";

} // end class
