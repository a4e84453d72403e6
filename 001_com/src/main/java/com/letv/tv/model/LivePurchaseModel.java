package com.letv.tv.model;

import java.io.Serializable;

/**
 * Serializable purchase entry for a live program; the fixed serialVersionUID keeps stored forms
 * readable while fields stay compatible.
 */
public class LivePurchaseModel implements Serializable {

	/**
	 * Change this only when the serialized form must stop matching older stored copies.
	 */
	private static final long serialVersionUID = -5806577792654399133L;
	/**
	 * 页面ID
	 */
	private int pageId;
	/**
	 * 频道ID
	 */
	private int channelId;
	/**
	 * String id, separate from the int pageId and channelId above.
	 */
	private String id;
	/**
	 * 频道名称
	 */
	private String channelName;
	/**
	 * 直播名称
	 */
	private String programName;
	/**
	 * 直播日期
	 */
	private String programDate;
	/**
	 * 直播周几
	 */
	private String programWeekDay;
	/**
	 * Held as text, like programDate and programWeekDay; no parsing or checking happens here.
	 */
	private String programTime;
	/**
	 * 描述信息
	 */
	private String longDesc;
	/**
	 * 显示图片URL地址
	 */
	private String programImageUrl;
	/**
	 * 剩余票数
	 */
	private int remainTickets;
	/**
	 * 节目信息
	 */
	private TVChannelProgram program;

	/**
	 * @return the pageId
	 */
	public int getPageId() {
		return pageId;
	}

	/**
	 * @return the channelId
	 */
	public int getChannelId() {
		return channelId;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the channelName
	 */
	public String getChannelName() {
		return channelName;
	}

	/**
	 * @return the programName
	 */
	public String getProgramName() {
		return programName;
	}

	/**
	 * @return the programDate
	 */
	public String getProgramDate() {
		return programDate;
	}

	/**
	 * @return the programWeekDay
	 */
	public String getProgramWeekDay() {
		return programWeekDay;
	}

	/**
	 * @return the programTime
	 */

	public String getProgramTime() {
		return programTime;
	}

	/**
	 * @return the longDesc
	 */
	public String getLongDesc() {
		return longDesc;
	}

	/**
	 * @return the programImageUrl
	 */
	public String getProgramImageUrl() {
		return programImageUrl;
	}

	/**
	 * @return the remainTickets
	 */
	public int getRemainTickets() {
		return remainTickets;
	}

	public TVChannelProgram getProgram() {
		return program;
	}

	/**
	 * @param pageId
	 *            the pageId to set
	 */
	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	/**
	 * @param channelId
	 *            the channelId to set
	 */
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param channelName
	 *            the channelName to set
	 */
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * @param programName
	 *            the programName to set
	 */
	public void setProgramName(String programName) {
		this.programName = programName;
	}

	/**
	 * @param programDate
	 *            the programDate to set
	 */
	public void setProgramDate(String programDate) {
		this.programDate = programDate;
	}

	/**
	 * @param programWeekDay
	 *            the programWeekDay to set
	 */
	public void setProgramWeekDay(String programWeekDay) {
		this.programWeekDay = programWeekDay;
	}

	/**
	 * @param programTime
	 *            the programTime to set
	 */
	public void setProgramTime(String programTime) {
		this.programTime = programTime;
	}

	/**
	 * @param longDesc
	 *            the longDesc to set
	 */
	public void setLongDesc(String longDesc) {
		this.longDesc = longDesc;
	}

	/**
	 * @param programImageUrl
	 *            the programImageUrl to set
	 */
	public void setProgramImageUrl(String programImageUrl) {
		this.programImageUrl = programImageUrl;
	}

	/**
	 * @param remainTickets
	 *            the remainTickets to set
	 */
	public void setRemainTickets(int remainTickets) {
		this.remainTickets = remainTickets;
	}

	public void setProgram(TVChannelProgram program) {
		this.program = program;
	}

	/**
	 * longDesc and program are not printed, so a large description or nested object never makes
	 * this text long.
	 */
	@Override
	public String toString() {
		return "pageId=" + pageId + " channelId=" + channelId + " id =" + id
				+ " channelName=" + channelName + " programName=" + programName
				+ " programDate=" + programDate + " programWeekDay="
				+ programWeekDay + " programTime=" + programTime
				+ " programImageUrl=" + programImageUrl + " remainTickets="
				+ remainTickets;
	}
}
