package com.letv.search.core.bigdata.consts;

/**
 * <b>功能：</b> 当前activity启动来源前缀 <br/>
 */
public class ActivityFormId {
	/**
	 * 历史推荐
	 */
	public static final String FROM_HOME = "12000000";

	/**
	 * 联想
	 */
	public static final String FROM_SUGGEST = "02000000";

	/**
	 * 明星详情
	 */
	public static final String FROM_STAR_DETAIL = "06000000";

	/**
	 * 直播详情
	 */
	public static final String FROM_LIVE_DETAIL = "07000000";

	/**
	 * 站外详情
	 */
	public static final String FROM_EXTERNAL_DETAIL = "08000000";
	
	/**
	 * 更新界面
	 */
	public static final String FROM_UPDATE = "14000000";
	
	/**
	 * 欢迎界面
	 */
	public static final String FROM_WELCOME = "23000000";

}
