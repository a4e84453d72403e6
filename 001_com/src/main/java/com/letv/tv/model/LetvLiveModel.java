/*
 * Holds one channel's display state for live playback: its list position, id and name, quick-index
 * keys, and the current and next program with names, play-time text and start and end times. Every
 * field is a primitive or a String, so clone gives a copy that shares no mutable state with the
 * source. Numeric fields start at 0 and text fields at null until they are set.
 */
package com.letv.tv.model;

public class LetvLiveModel implements Cloneable{
	private String styleName;

	/**
	 * 节目数量
	 */
	private int programSize;
	/**
	 * 频道列表索引
	 */
	private int channelPos;
	/**
	 * 频道Id
	 */
	private int channelId;
	/**
	 * 频道名称
	 */
	private String channelName;

	/**
	 * 快速索引
	 */
	private String numericKeys;

	/**
	 * 当前节目索引
	 */
	private int curProgramIndex;

	/**
	 * 当前节目名字
	 */
	private String curProgramName;

	/**
	 * The play time is kept as text beside the numeric start and end times, and nothing in this
	 * class keeps the two in step.
	 */
	private String curProgramPlayTime;

	/**
	 * 当前节目开始时间
	 */
	private long curProgramStartTime;

	/**
	 * 当前节目结束时间
	 */
	private long curProgramEndTime;

	/**
	 * 下一节目名字
	 */
	private String nextProgramName;

	/**
	 * Same pairing as for the current program: the text play time is held apart from the numeric
	 * times below it.
	 */
	private String nextProgramPlayTime;

	/**
	 * 下一节目开始时间
	 */
	private long nextProgramStartTime;

	/**
	 * 下一节目结束时间
	 */
	private long nextProgramEndTime;
	/**
	 * Stored and printed as given; the setter checks no range.
	 */
	private int timeType;

	/**
	 * Overrides Object.clone with a covariant return type, so callers need no cast. Because
	 * Cloneable is implemented, super.clone copies every field instead of throwing, but the
	 * checked exception is still declared and callers must catch it.
	 */
	@Override
	public LetvLiveModel clone() throws CloneNotSupportedException {
		return (LetvLiveModel) super.clone();
	}

	public int getChannelId() {
		return channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public int getChannelPos() {
		return channelPos;
	}

	public long getCurProgramEndTime() {
		return curProgramEndTime;
	}

	public int getCurProgramIndex() {
		return curProgramIndex;
	}

	public String getCurProgramName() {
		return curProgramName;
	}

	public String getCurProgramPlayTime() {
		return curProgramPlayTime;
	}

	public long getCurProgramStartTime() {
		return curProgramStartTime;
	}

	public long getNextProgramEndTime() {
		return nextProgramEndTime;
	}

	public String getNextProgramName() {
		return nextProgramName;
	}

	public String getNextProgramPlayTime() {
		return nextProgramPlayTime;
	}

	public long getNextProgramStartTime() {
		return nextProgramStartTime;
	}

	public String getNumericKeys() {
		return numericKeys;
	}

	public int getProgramSize() {
		return programSize;
	}

	public String getStyleName() {
		return styleName;
	}

	public int getTimeType() {
		return timeType;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setChannelPos(int channelPos) {
		this.channelPos = channelPos;
	}

	public void setCurProgramEndTime(long curProgramEndTime) {
		this.curProgramEndTime = curProgramEndTime;
	}

	public void setCurProgramIndex(int curProgramIndex) {
		this.curProgramIndex = curProgramIndex;
	}

	public void setCurProgramName(String curProgramName) {
		this.curProgramName = curProgramName;
	}

	public void setCurProgramPlayTime(String curProgramPlayTime) {
		this.curProgramPlayTime = curProgramPlayTime;
	}

	public void setCurProgramStartTime(long curProgramStartTime) {
		this.curProgramStartTime = curProgramStartTime;
	}

	public void setNextProgramEndTime(long nextProgramEndTime) {
		this.nextProgramEndTime = nextProgramEndTime;
	}

	public void setNextProgramName(String nextProgramName) {
		this.nextProgramName = nextProgramName;
	}

	public void setNextProgramPlayTime(String nextProgramPlayTime) {
		this.nextProgramPlayTime = nextProgramPlayTime;
	}

	public void setNextProgramStartTime(long nextProgramStartTime) {
		this.nextProgramStartTime = nextProgramStartTime;
	}

	public void setNumericKeys(String numericKeys) {
		this.numericKeys = numericKeys;
	}

	public void setProgramSize(int programSize) {
		this.programSize = programSize;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public void setTimeType(int timeType) {
		this.timeType = timeType;
	}

	@Override
	public String toString() {
		// Builds the text in one chained StringBuffer, and a null String field prints as the word
		// null.
		StringBuffer sb = new StringBuffer();
		// Only the fields appended below appear in the output, in this order, so a field added to
		// the class shows up nowhere until a name=value pair is added here.
		sb.append("LetvLiveModel = ")
				.append("[")
				.append("styleName=")
				.append(styleName)
				.append(",")
				.append("channelPos=")
				.append(channelPos)
				.append(",")
				.append("channelId=")
				.append(channelId)
				.append(",")
				.append("channelName=")
				.append(channelName)
				.append(",")
				.append("numericKeys=")
				.append(numericKeys)
				.append(",")
				.append("curProgramIndex=")
				.append(curProgramIndex)
				.append(",")
				.append("curProgramName=")
				.append(curProgramName)
				.append(",")
				.append("curProgramPlayTime=")
				.append(curProgramPlayTime)
				.append(",")
				.append("curProgramEndTime=")
				.append(curProgramEndTime)
				.append(",")
				.append("nextProgramStartTime=")
				.append(nextProgramStartTime)
				.append(",")
				.append("nextProgramEndTime=")
				.append(nextProgramEndTime)
				.append(",")
				.append("programSize=")
				.append(programSize)
				.append(",")
				.append("programSize=")
				.append(programSize)
				.append(",")
				.append("timeType=")
				.append(timeType).append("]");
		return sb.toString();
	}
}
