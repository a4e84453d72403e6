package com.letv.search.core.bigdata.consts;

/**
 * app唯一标识 <br/>
 */
public class WidgetFormAppID {

	/**
	 * 桌面搜索框
	 */
	public static final String PANO_SEARCH_DESK = "01000000";

	/**
	 * 搜索主页搜索框
	 */
	public static final String PANO_SEARCH_HOME = "12000000";

	/**
	 * 直播桌面叠加层
	 */
	public static final String LIVE_DESK = "10000000";

	/**
	 * 桌面叠加层
	 */
	public static final String LEVIEW_DESK = "11000000";

	/**
	 * 超级电视
	 */
	public static final String SUPER_TV = "09000000";

	/**
	 * 直播应用
	 */
	public static final String TV_LIVE_APP = "17000000";

	/**
	 * 语音助手
	 */
	public static final String GARDARIO_VOICE = "18000000";

	/**
	 * 语音
	 */
	public static final String LELE_VOICE = "19000000";

	/**
	 * 儿童应用
	 */
	public static final String LE_CHILD = "20000000";

	/**
	 * 视界应用
	 */
	public static final String LEVIDI = "21000000";

	/**
	 * 主应用
	 */
	public static final String LE = "22000000";

}
