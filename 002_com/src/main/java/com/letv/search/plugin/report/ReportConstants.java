/*
 * String constants for reporting: entry-point codes, a module name, page ids and action codes. A
 * page id is a base number for a page, optionally followed by an underscore suffix for a section
 * of that page. For example, "6640004" is the search result page and "6640004_16" is its no-result
 * variant. BaseSugSearchModel reads ACODE_CLICK as its action_code.
 */
package com.letv.search.plugin.report;

/**
 * 埋点日志常量
 */
public class ReportConstants {
	/**
	 * Key name that matches the "eid" parameter BaseSearchModel writes.
	 */
	public static final String EID = "eid";
	// 主页面入口
	public static final String AP_LIVE = "1";
	/**
	 * The AP codes run "1" to "6". AP_SEARCH_HOT_EDITTEXT is the exception and uses an eight-digit
	 * form instead.
	 */
	public static final String AP_PLAY = "2";
	public static final String AP_APP = "3";
	public static final String AP_LETV_LIVE = "4";
	public static final String AP_SPECIAL_TOPIC = "5";
	public static final String AP_TV_STATION = "6";
	public static final String AP_SEARCH_HOT_EDITTEXT = "02010100";

	// 模块
	public static final String MAIN_AREA_REC = "main_area_rec";
	
	// pageId
	public static final String DT = "datatype";
	/**
	 * All ids are strings and are compared as text. A value such as "6640004_10" has no numeric
	 * meaning, and the suffix "_10" is not ordered after "_9" by string comparison.
	 */
	public static final String ID_MAIN_PAGE = "6640001";				//搜索首页
	public static final String ID_SEARCH_INPUT = "6640002";				//搜索输入页
	public static final String ID_SUGGEST = "6640003";					//搜索建议页
	public static final String ID_SEARCH_ALL = "6640004";				//搜索结果页
	public static final String ID_PLAY_ON_DEMAND = "6640007";			//点播详情页
	public static final String ID_PLAY_SPORT_LIVE = "6640008";			//专题详情页
	public static final String ID_UPDATE_PAGE = "6640009";				//搜索提醒页
	public static final String ID_WELCOME_PAGE = "6640010";				//欢迎引导页
	/**
	 * Shares the trailing comment of ID_PLAY_ON_DEMAND but has a different id, so choose between
	 * the two by constant name, not by the comment.
	 */
	public static final String ID_LECHILD_PLAY_PAGE = "6640012";		//点播详情页

	/**
	 * The 6640004_N ids split the result page by category, following the trailing comments. The
	 * suffixes are not listed in order here: _5 (cartoon) comes before _4 (parenting). Look an id
	 * up by its value, not by its position in this list.
	 */
	public static final String ID_SEARCH_STAR = "6640004_1";			//查找明星
	public static final String ID_SEARCH_FILM = "6640004_2";			//搜索电影
	public static final String ID_SEARCH_TV_SERIES = "6640004_3";		//搜索电视剧
	public static final String ID_SEARCH_CARTOON= "6640004_5";			//搜索动漫
	public static final String ID_SEARCH_PARENTING = "6640004_4";		//搜索亲子
	public static final String ID_SEARCH_VARIETY = "6640004_6";			//搜索综艺
	public static final String ID_SEARCH_SPORTS = "6640004_7";			//搜索体育
	public static final String ID_SEARCH_ENTERTAINMENT = "6640004_8";	//搜索娱乐
	public static final String ID_SEARCH_MUSIC = "6640004_9";			//搜索音乐
	public static final String ID_SEARCH_HOTSPOT = "6640004_10";		//搜索热点
	public static final String ID_SEARCH_FASHION = "6640004_11";		//搜索时尚
	public static final String ID_SEARCH_DOCUMENTARY = "6640004_12";	//搜索纪录片
	public static final String ID_SEARCH_CAR = "6640004_13";			//搜索汽车
	public static final String ID_SEARCH_FINANCE = "6640004_14";		//搜索财经
	public static final String ID_SEARCH_TRAVEL = "6640004_15";			//搜索旅游
	public static final String ID_SEARCH_NO_RESULT = "6640004_16";		//搜索无结果
	public static final String ID_SEARCH_EDUCATION = "6640004_17";		//搜索教育
	public static final String ID_SEARCH_TV_LIVE = "6640004_18";		//搜索tv直播
	public static final String ID_SEARCH_INFOMATION = "6640004_19";		//搜索咨询
	public static final String ID_SEARCH_ORIGINAL = "6640004_20";		//搜索原创
	public static final String ID_SEARCH_OTHER = "6640004_21";			//搜索其他
	public static final String ID_SEARCH_FUNNY = "6640004_22";			//搜索搞笑
	public static final String ID_SEARCH_SCIENCE_EDUCATION = "6640004_23";	//搜索科教
	public static final String ID_SEARCH_LIFE = "6640004_24";			//搜索生活
	public static final String ID_SEARCH_OPEN_COURSES = "6640004_25";	//公开课
	public static final String ID_SEARCH_LETV_MAKE = "6640004_26";		//自制
	public static final String ID_SEARCH_FOLK_ART_FORMS = "6640004_27";	//曲艺
	public static final String ID_SEARCH_CHINESE_OPERA = "6640004_28";	//戏曲
	public static final String ID_SEARCH_PET = "6640004_29";			//搜索萌宠
	public static final String ID_SEARCH_AD = "6640004_30";
	public static final String ID_SEARCH_HEALTH = "6640004_31";			//搜索健康
	public static final String ID_SEARCH_SELF_CHANNEL = "6640004_32";	//自频道
	public static final String ID_SEARCH_GAME = "6640004_33";			//搜索游戏
	public static final String ID_SEARCH_TECHNOLOGY = "6640004_34";		//搜索科技
	public static final String ID_SEARCH_PUBLIC_WELFARE = "6640004_35";	//搜索公益

	/**
	 * The 6640005_N ids are hot-channel pages. A third segment, as in "6640005_3_1", marks a
	 * sub-list of "6640005_3".
	 */
	public static final String ID_RANKING_FILE = "6640005_3";//列表集合页
	public static final String ID_HOT_TV = "6640005_2";//电视剧
	public static final String ID_NEW_FILM = "6640005_1";//新片
	public static final String ID_CHILD_PAGE = "6640005_5";//儿歌风车
	public static final String ID_TELL_STORY = "6640005_7_1";//讲故事
	public static final String ID_TV_STATION = "6640005_4";//电视台
	public static final String ID_RANKING_CARTOON = "6640005_3_2";//动漫
	public static final String ID_RANKING_TV = "6640005_3_1";//电视剧热播
	public static final String ID_RANKING_VARIETY = "6640005_3_3";//综艺
	public static final String ID_AMERICAN_TV = "6640005_10";//美剧
	public static final String ID_AMEARCAN_HOT = "6640005_10_1";//美剧推荐
	public static final String ID_KOREAN_HOT = "6640005_9_1";//韩剧推荐
	public static final String ID_KOREAN_DRAMAS = "6640005_9";//韩剧
	public static final String ID_COMEDY_HOT = "6640005_11_1";//谐星
	public static final String ID_COMEDY="6640005_11";//谐星列表页
	public static final String ID_CROSS_TALK = "6640005_12";//相声小品
	public static final String ID_GUESS_LIKE = "6640005_13";//猜你喜欢
	public static final String ID_CHILD_SONG = "6640005_7";//儿歌
	public static final String ID_SQUARE_DANCE = "6640005_6";//广场舞
	public static final String ID_SQUARE_DANCE_TEACH = "6640005_6_1";//广场舞教学
	public static final String ID_GAME_CENTER = "6640005_15";//游戏中心
	public static final String ID_APP_STORE = "6640005_16";//应用商店
	public static final String ID_TODAY_HOT = "6640005_8";//热门频道_今日热播

	/**
	 * This is the shared prefix of the 6640005 section ids, so ID_HOT_CHANNEL_PRE + "8" equals
	 * ID_TODAY_HOT ("6640005_8").
	 */
	public static final String ID_HOT_CHANNEL_PRE = "6640005_";//热门频道前缀
	

	/**
	 * Every 6640006 id carries the same trailing comment, so only the constant name tells the
	 * sections apart.
	 */
	public static final String ID_DETAIL_DETAIL = "6640006";				//详情页
	public static final String ID_DETAIL_ACTORS = "6640006_1";				//详情页
	public static final String ID_DETAIL_RELATE = "6640006_2";				//详情页
	public static final String ID_DETAIL_ANTHOLOGY = "6640006_3";			//详情页
	public static final String ID_DETAIL_TIDBITS = "6640006_4";				//详情页
	public static final String ID_DETAIL_MULTI_SCREEN = "6640006_5";		//详情页
	public static final String ID_DETAIL_SELECT_SOURCE = "6640006_6";		//详情页
	public static final String ID_DETAIL_SEARCH_VIDEO = "6640006_7";		//详情页
	public static final String ID_DETAIL_STAR_DETAIL = "6640006_8";			//详情页
	public static final String ID_DETAIL_MORE_CONTENT = "6640006_9";		//详情页
	public static final String ID_DETAIL_SPORT = "6640006_10";				//详情页
	public static final String ID_DETAIL_PLAYER = "6640006_11";				//详情页
	public static final String ID_DETAIL_SEGMENT = "6640006_12";			//详情页

	//action code
	public static final String ACODE_CLICK__REC = "17";	//"推荐点击码"
	/**
	 * BaseSugSearchModel sends this "0" as action_code. The error report models send the literal
	 * "2", which is not declared here.
	 */
	public static final String ACODE_CLICK = "0";	//"点击"
	public static final String ACODE_CLICK__SEARCH ="35";
	
}
