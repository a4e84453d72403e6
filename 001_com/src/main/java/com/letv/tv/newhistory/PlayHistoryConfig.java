/*
 * Holds shared constants for the history screens: type codes for list items, labels and time
 * ranges, scale factors, intent extra keys, request and result codes, and the tab types read by
 * PlayHistoryActivity.
 */
package com.letv.tv.newhistory;

import com.letv.core.utils.DevicesUtils;

public class PlayHistoryConfig {

	public static final int HISTORY_OBJ_TYPE_TODAY = 1;
	public static final int HISTORY_OBJ_TYPE_WEEK = 2;
	public static final int HISTORY_OBJ_TYPE_EARLIER = 3;

	/**
	 * 历史记录列表中的项的类型
	 * 标签
	 */
	public static final int HISTORY_TYPE_LABEL = 2;
	/**
	 * 历史记录列表中的项的类型
	 * 播放
	 */
	public static final int HISTORY_TYPE_PLAY = 1;
	/**
	 * 历史记录列表中的项的类型
	 * 视频下的综艺
	 */
	public static final int HISTORY_TYPE_VIDEO = 3;

	/**
	 * 历史记录列表中的项的类型
	 * 专题
	 */
	public static final int HISTORY_TYPE_SPECIAL = 4;

	/**
	 * 列表中的标签的类型
	 * 历史
	 */
	public static final int LABEL_TYPE_HISTORY = 1;
	/**
	 * 列表中的标签的类型
	 * 视频下的综艺
	 */
	public static final int LABEL_TYPE_VIDEO = 2;
	/**
	 * 列表中的标签的类型
	 * 专题
	 */
	public static final int LABEL_TYPE_SPECIAL = 3;
	/**
	 * 列表项下的标签图标的类型
	 * VIP
	 */
	public static final String CHARGE_INFO_ICON_TYPE_VIP = "3";

	/**
	 * Read once from DevicesUtils when the class is first loaded, and fixed after that.
	 */
	public static final int DEV_TYPE = DevicesUtils.getPDevType();

	public static final float DEF_LARGE_SCALE = 1f;

	public static final float DEF_VIDEO_SCALE = 1.25f;

	public static final float DEF_SPECIAL_SCALE = 1.2f;

	public static final float DEF_HISTORY_SCALE = 1.2f;

	public static final String FAVORITETYPE = "12";

	public static final String INTENT_HISTORY_TAB_TYPE = "history_tab_type";

	public static final String INTENT_ITEM_POSITION = "item_position";

	public static final String INTENT_WEB_EXTERNAL = "web_external";
	/**
	 * 历史播放物体
	 **/
	public static final String INTENT_PLAY_HISTORY_MODEL = "play_history_model";

	public static final int TV_OUT = 1;

	public static final int HISTORY_MIDDLE_ACTIVITY_REQUEST_CODE = 101;

	/**
	 * Preference key; an empty stored value makes the history activity treat the visit as the
	 * first one.
	 */
	public static final String KEY_PLAY_HISTORY_FIRST_VIEW = "playhistory_first_visit";

	/**
	 * 最近播放数据来历(请求页面类型筛选)
	 */
	public static final int PLAY_TIME_TYPE_NONE = 0;
	public static final int PLAY_TIME_TYPE_RECENTLY = 1;    //近期播放记录
	public static final int PLAY_TIME_TYPE_WEEK = 2;        //一周播放记录
	public static final int PLAY_TIME_TYPE_EARLIER = 3;     //更早之前播放记录

	//标示是否请求响应的最近播放接口的次数
	public static final int REQUEST_TRIGGER_COUNT = 3;

	/**
	 * Tab types compared in PlayHistoryActivity; an incoming tab type below 1 falls back to
	 * history, and only these two values produce a fragment.
	 */
	public static final int PLAY_TAB_TYPE_HISTORY = 1;
	public static final int PLAY_TAB_TYPE_COLLECT = 2;

	public static final int RESULT_CODE_DELETE = 1;     //删除
	public static final int RESULT_CODE_BACK = 2;       //退出

}
