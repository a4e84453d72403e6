/*
 * Groups PayInfo entries in a map keyed by the String constants declared here, so a caller looks
 * up one entry per scene with getData().get(KEY_...). The model adds nothing beyond holding the
 * map and its serialization id.
 */
package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.Map;

public class PayInfoModel implements Serializable
{
	/**
	 * Fixed serialization id; changing it breaks deserialization of instances stored under the old
	 * id.
	 */
	private static final long serialVersionUID = -35472030356924517L;
	/**
	 * 购买会员入口
	 */
	public final static String KEY_BUFFER_TIP = "4";
	/**
	 * 广告前
	 */
	public final static String KEY_PRE_VIDEO_AD = "1";
	/**
	 * 最后5分钟
	 */
	public final static String KEY_STREAM_CODE = "2";
	/**
	 * 单点鉴权信息
	 */
	public final static String KEY_SINGLE_PAY = "3";
	/**
	 * VIP视频直接播放的提示信息
	 */
	public final static String KEY_VIP_PLAY = "5";
	/**
	 * 获取视频服务器信息
	 */
	public final static String KEY_GET_SERVICE = "6";
	/**
	 * 单品付费信息
	 */
	public final static String KEY_SINGLE_PAY_TVOD = "7";

	/**
	 * Keys are the strings "1" to "7", not ints, so look them up with these constants. The map
	 * itself may be null, and get returns null for a key that is absent.
	 */
	private Map<String, PayInfo> data;

	public Map<String, PayInfo> getData()
	{
		return data;
	}

	public void setData(Map<String, PayInfo> data)
	{
		this.data = data;
	}

}
