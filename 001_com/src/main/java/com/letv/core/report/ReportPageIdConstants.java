/*
 * Holds page identifiers as string constants for report calls; ReportPlayUtil passes PG_ID_1000102
 * as the cur_url of its init play report, and several constant names simply repeat their value.
 */
package com.letv.core.report;

public class ReportPageIdConstants {
	public static final String PG_ID_CHARTS = "1001001";		// 排行榜页

	/*******************排行榜二级模块流水号===============start*************************/
	public static final String PG_ID_CHARTS_NEW = "1001002";		// 排行榜-最新频道二级页
	public static final String PG_ID_CHARTS_MUSIC = "1001008";		// 排行榜-音乐频道二级页
	/**
	 * Values such as 352005_1 are not plain numbers, so these IDs must stay Strings; the channel
	 * entries share the 352005 stem and differ only by the suffix.
	 */
	public static final String PG_ID_CHARTS_SURGE = "352004";		// 排行榜-猛涨频道二级页
	public static final String PG_ID_CHARTS_MOVIE = "352005_1";		// 频道-电影
	public static final String PG_ID_CHARTS_TELEPLAY = "352005_2";	// 频道-电视剧
	public static final String PG_ID_CHARTS_VARIETY = "352005_3";	// 频道-综艺
	public static final String PG_ID_CHARTS_ANIME = "352005_4";		// 频道-动漫
	/*******************排行榜二级模块流水号===============end*************************/
	
	public static final String PG_ID_1000410 = "1000410";
	public static final String PG_ID_1000411 = "1000411";
	public static final String PG_ID_1000412 = "1000412";
	
	public static final String PG_ID_1000850 = "1000850";
	
	public static final String PG_ID_1000004 = "1000004";
	public static final String PG_ID_1000124 = "1000124";
	public static final String PG_ID_800 = "800";
	public static final String PG_ID_310003 = "310003";
	public static final String PG_ID_1000111 = "1000111";
	public static final String PG_ID_1000102 = "1000102";
}
