/*
 * Maps topic type strings from search data to the numeric topic codes that LeVideoJumpManger
 * writes into its topic payloads.
 */
package com.letv.search.core.jump;

public class LevideoTransformer {
	public static final int TOPIC_TYPE_INVALID = -1;
	public static final int TOPIC_TYPE_VIDEOS = 1;
	public static final int TOPIC_TYPE_ALBUMS = 2;
	public static final int TOPIC_TYPE_LIVE = 3;
	public static final int TOPIC_TYPE_MUTI_ALBUM = 4;
	public static final int TOPIC_TYPE_TIME_LINE = 5;
	public static final int TOPIC_TYPE_HOT_VIDEO = 6;

	/**
	 * "0", "1" and "2" map to their value plus one, while "4", "5" and "6" keep their number. Any
	 * other input gives -1, including "3" and null.
	 */
	public static int transformTopicType(final String type) {
		if ("0".equals(type)) {// 如果值为0，则type类型为多视频集合；未知类型返回无效值
			return TOPIC_TYPE_VIDEOS;
		}
		if ("1".equals(type)) {
			return TOPIC_TYPE_ALBUMS;
		}
		if ("2".equals(type)) {
			return TOPIC_TYPE_LIVE;
		}
		if ("4".equals(type)) {
			return TOPIC_TYPE_MUTI_ALBUM;
		}
		if ("5".equals(type)) {
			return TOPIC_TYPE_TIME_LINE;
		}
		if ("6".equals(type)) {
			return TOPIC_TYPE_HOT_VIDEO;
		}
		return TOPIC_TYPE_INVALID;
	}
}
