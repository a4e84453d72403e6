/*
 * Collects the state of one live playback session: stream URL and code, video name and image,
 * channel position, channel and program lists, entry-point flags and counters. The constructor
 * stamps the creation time as text. Several fields start at distinct defaults before a real value
 * is set: -1 for the two counters, an empty stream name, a speed of "0" and false flags. It is
 * serializable, which also requires the list element types and the program list type to be
 * serializable.
 */
package com.letv.tv.model;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

/**
 * 直播播放实体类
 */
public class PlayLiveModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 是否第一次播放
	 */
	private boolean isFirstPlay;
	/**
	 * 频道列表选中标识位置
	 */
	private int channelPos;
	private long currentTime;
	/**
	 * 流地址
	 */
	private String liveUrl;
	/**
	 * 视频名称
	 */
	private String videoName;
	/**
	 * 视频快照路径
	 */
	private String videoImage;
	/**
	 * 流码
	 */
	private String streamCode;
	/**
	 * 码流名称
	 */
	private String streamName = "";
	/**
	 * 码率
	 */
	private String streamRate;
	/**
	 * Starts at -1 rather than 0, so an unset value can be told apart from a real zero.
	 */
	private int utime = -1;
	private String playingId = null;
	
	/**
	 * 上传缓冲次数；
	 */
	private int bufcount = -1;
	/**
	 * The field name is capitalized. setCategoryId writes it directly and getCategoryId returns
	 * it, and because it is boxed it may be null.
	 */
	private Integer CategoryId;
	private Integer liveId;
	/**
	 * iptvAlbumId
	 */
	private Integer iptvAlbumId;
	
	private String programName;
	/**
	 * 频道信息列表
	 */
	private ArrayList<LiveTVChannelInfo> tvChannelList;

	private TVChannelProgramList tvChannelProgramList;
	/**
	 * 节目单列表信息
	 */
	private ArrayList<TVChannelProgram> tvChannelPrograms;

	/**
	 * The entry-point flags default to false. Each one has its own setter, and none is reset by
	 * the others.
	 */
	private boolean isFromLetvFunctionActivity = false;
	private boolean isFromChannelActivity = false;
	/**
	 * 是否可以回看
	 */
	private boolean isCanBackPlay = false;
	/**
	 * 标识是否是后台直播
	 */
	private boolean isBackgroundLive = false;
	/**
	 * Initialized to an empty string, but the constructor body runs after field initializers, so
	 * every new instance replaces this with its creation time.
	 */
	private String timstamp = "";
	/**
	 * 当前播放实时速度
	 */
	private String currentspeed = "0";
	private String ch = null;
	private boolean isFromLiveTVFrag;
	/**
	 * 快速索引
	 */
	private String numericKeys;

	/**
	 * Builds a java.sql.Timestamp from the current clock and stores its toString form, which has
	 * the yyyy-mm-dd hh:mm:ss.f layout in the JVM's default time zone.
	 */
	public PlayLiveModel() {
		// 记录时间戳参数
		timstamp = new Timestamp(new Date().getTime()).toString();
	}

	public int getBufcount() {
		return bufcount;
	}

	public Integer getCategoryId() {
		return CategoryId;
	}

	public String getCh() {
		return ch;
	}

	public int getChannelPos() {
		return channelPos;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public String getCurrentspeed() {
		return currentspeed;
	}

	public Integer getIptvAlbumId() {
		return iptvAlbumId;
	}

	public Integer getLiveId() {
		return liveId;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public String getNumericKeys() {
		return numericKeys;
	}

	public String getPlayingId() {
		return playingId;
	}

	public String getProgramName() {
		return programName;
	}

	public String getStreamCode() {
		return streamCode;
	}

	public String getStreamName() {
		return streamName;
	}

	public String getStreamRate() {
		return streamRate;
	}

	public String getTimstamp() {
		return timstamp;
	}

	public ArrayList<LiveTVChannelInfo> getTvChannelList() {
		return tvChannelList;
	}

	public TVChannelProgramList getTvChannelProgramList() {
		return tvChannelProgramList;
	}

	public ArrayList<TVChannelProgram> getTvChannelPrograms() {
		return tvChannelPrograms;
	}

	public int getUtime() {
		return utime;
	}

	public String getVideoImage() {
		return videoImage;
	}

	public String getVideoName() {
		return videoName;
	}

	public boolean isBackgroundLive() {
		return isBackgroundLive;
	}

	public boolean isCanBackPlay() {
		return isCanBackPlay;
	}

	public boolean isFirstPlay() {
		return isFirstPlay;
	}

	public boolean isFromChannelActivity() {
		return isFromChannelActivity;
	}

	public boolean isFromLetvFunctionActivity() {
		return isFromLetvFunctionActivity;
	}

	public boolean isFromLiveTVFrag() {
		return isFromLiveTVFrag;
	}

	public void setBackgroundLive(boolean isBackgroundLive) {
		this.isBackgroundLive = isBackgroundLive;
	}

	public void setBufcount(int bufcount) {
		this.bufcount = bufcount;
	}

	public void setCanBackPlay(boolean isCanBackPlay) {
		this.isCanBackPlay = isCanBackPlay;
	}

	/**
	 * The parameter is named integer and is assigned straight to CategoryId, null included.
	 */
	public void setCategoryId(Integer integer) {
		CategoryId = integer;
	}

	public void setCh(String ch) {
		this.ch = ch;
	}

	public void setChannelPos(int channelPos) {
		this.channelPos = channelPos;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setCurrentspeed(String currentspeed) {
		this.currentspeed = currentspeed;
	}

	/**
	 * Sets the flag to the given value.
	 */
	public void setFirstPlay(boolean backHandler) {
		// The parameter is named backHandler but simply becomes isFirstPlay; no other field
		// changes.
		this.isFirstPlay = backHandler;
	}

	public void setFromChannelActivity(boolean isFromChannelActivity) {
		this.isFromChannelActivity = isFromChannelActivity;
	}

	public void setFromLetvFunctionActivity(boolean isFromLetvFunctionActivity) {
		this.isFromLetvFunctionActivity = isFromLetvFunctionActivity;
	}

	public void setFromLiveTVFrag(boolean isFromLiveTVFrag) {
		this.isFromLiveTVFrag = isFromLiveTVFrag;
	}

	public void setIptvAlbumId(Integer iptvAlbumId) {
		this.iptvAlbumId = iptvAlbumId;
	}

	public void setLiveId(Integer liveId) {
		this.liveId = liveId;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public void setNumericKeys(String numericKeys) {
		this.numericKeys = numericKeys;
	}

	public void setPlayingId(String playingId) {
		this.playingId = playingId;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public void setStreamCode(String streamCode) {
		this.streamCode = streamCode;
	}

	public void setStreamName(String streamName) {
		this.streamName = streamName;
	}

	public void setStreamRate(String streamRate) {
		this.streamRate = streamRate;
	}

	/**
	 * Overwrites the creation stamp set by the constructor, and the new value is not checked
	 * against any format.
	 */
	public void setTimstamp(String timstamp) {
		this.timstamp = timstamp;
	}

	/**
	 * Stores the caller's list itself, so later edits to that list show up through the getter.
	 */
	public void setTvChannelList(ArrayList<LiveTVChannelInfo> tvChannelList) {
		this.tvChannelList = tvChannelList;
	}

	public void setTvChannelProgramList(
			TVChannelProgramList tvChannelProgramList) {
		this.tvChannelProgramList = tvChannelProgramList;
	}

	public void setTvChannelPrograms(ArrayList<TVChannelProgram> tvChannelPrograms) {
		this.tvChannelPrograms = tvChannelPrograms;
	}

	public void setUtime(int utime) {
		this.utime = utime;
	}

	public void setVideoImage(String videoImage) {
		this.videoImage = videoImage;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	@Override
	public String toString() {
		// Prints only some of the fields. tvChannelList prints through ArrayList.toString, which
		// calls each LiveTVChannelInfo.toString, so each channel shows at most ten entries of each
		// stream list; a null list prints as null.
		return "PlayLiveModel [isFirstPlay=" + isFirstPlay + ", channelPos="
				+ channelPos + ", currentTime=" + currentTime + ", liveUrl="
				+ liveUrl + ", videoName=" + videoName + ", videoImage="
				+ videoImage + ", streamCode=" + streamCode + ", streamRate="
				+ streamRate + ", tvChannelList=" + tvChannelList
				+ ", tvChannelProgramList=" + tvChannelProgramList + "]";
	}

}
