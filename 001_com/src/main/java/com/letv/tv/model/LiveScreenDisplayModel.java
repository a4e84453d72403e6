/*
 * Keeps the text shown on the live playback screen (channel, program, begin time, current time and
 * quick-index keys) in one shared instance.
 */
package com.letv.tv.model;

public class LiveScreenDisplayModel {

	/**
	 * A long rather than a String like the other display fields; it defaults to 0.
	 */
	private long channelIcon;
	private TVChannelProgram playingProgram;
	private String beginTime;
	private String programName;
	private String channelName;
	private String curTime;
	private String numericKeys;
	/**
	 * The private constructor and the eager static field make getInstance the only way to reach
	 * this object.
	 */
	private LiveScreenDisplayModel() {
	}
	/**
	 * Created once when the class initializes, so every caller of getInstance gets the same object
	 * and sees values set by any other caller until they are overwritten.
	 */
	private static LiveScreenDisplayModel liveScreenDisplayModel = new LiveScreenDisplayModel();
	
	public static LiveScreenDisplayModel getInstance(){
		return liveScreenDisplayModel;
	}

	public String getBeginTime() {
			return beginTime;
	}

	public long getChannelIcon() {
		return channelIcon;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getCurTime() {
		return curTime;
	}

	public String getNumericKeys() {
		return numericKeys;
	}

	public TVChannelProgram getPlayingProgram() {
		return playingProgram;
	}

	public String getProgramName() {
		return programName;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setChannelIcon(long channelIcon) {
		this.channelIcon = channelIcon;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setCurTime(String curTime) {
		this.curTime = curTime;
	}

	public void setNumericKeys(String numericKeys) {
		this.numericKeys = numericKeys;
	}

	public void setPlayingProgram(TVChannelProgram playingProgram) {
		this.playingProgram = playingProgram;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}
}
