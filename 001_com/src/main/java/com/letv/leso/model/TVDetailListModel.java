package com.letv.leso.model;

/**
 * 类描述：内容run bean
 */
public class TVDetailListModel{
	
	/**
	 * 是否在播的节目 onplay,future,listen,replay
	 */
	public String mTVListState;
	/**
	 * 播放内容
	 */
	public String mTVListContent;
	/**
	 * 开始时间
	 */
	public String mTVListStartTime;
	/**
	 * 播放地址
	 */
	public String mTVListUrl;

}
