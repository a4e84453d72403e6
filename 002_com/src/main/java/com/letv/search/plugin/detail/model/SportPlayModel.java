/*
 * Collects the fields for one live sports play entry: ids, names, type codes, two URL fields and
 * two int arrays, each stored and read through its own setter and getter. The class keeps no rules
 * between the fields, so nothing links sportType or sportLivePlayType to the URL values, and it is
 * not Serializable.
 */
package com.letv.search.plugin.detail.model;

/**
 * 直播的视频数据
 *
 */
public class SportPlayModel {

	private String liveTypeSyn;
	/**
	 * Both int arrays are kept by reference: the getter returns the same array the setter
	 * received, so writing into it changes this model, and either may be null.
	 */
	private int[] paySplatids;
	private String platForm;
	/**
	 * playUrl and url are separate fields; setting one leaves the other unchanged.
	 */
	private String playUrl;
	private String preVid;
	private String recordingId;
	private int[] splatids;
	private String sportId;
	/**
	 * The int codes default to 0 if never set.
	 */
	private int sportLivePlayType;
	private String sportName;
	// 直播标题
	private String sportTitle;
	private int sportType;
	private String url;
	private String vid;

	public String getLiveTypeSyn() {
		return this.liveTypeSyn;
	}

	public int[] getPaySplatids() {
		return this.paySplatids;
	}

	public String getPlatForm() {
		return this.platForm;
	}

	public String getPlayUrl() {
		return this.playUrl;
	}

	public String getPreVid() {
		return this.preVid;
	}

	public String getRecordingId() {
		return this.recordingId;
	}

	public int[] getSplatids() {
		return this.splatids;
	}

	public String getSportId() {
		return this.sportId;
	}

	public int getSportLivePlayType() {
		return this.sportLivePlayType;
	}

	public String getSportName() {
		return this.sportName;
	}

	public String getSportTitle() {
		return this.sportTitle;
	}

	public int getSportType() {
		return this.sportType;
	}

	public String getUrl() {
		return this.url;
	}

	public String getVid() {
		return this.vid;
	}

	public void setLiveTypeSyn(String liveTypeSyn) {
		this.liveTypeSyn = liveTypeSyn;
	}

	public void setPaySplatids(int[] paySplatids) {
		this.paySplatids = paySplatids;
	}

	public void setPlatForm(String platForm) {
		this.platForm = platForm;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public void setPreVid(String preVid) {
		this.preVid = preVid;
	}

	public void setRecordingId(String recordingId) {
		this.recordingId = recordingId;
	}

	public void setSplatids(int[] splatids) {
		this.splatids = splatids;
	}

	public void setSportId(String sportId) {
		this.sportId = sportId;
	}

	public void setSportLivePlayType(int sportLivePlayType) {
		this.sportLivePlayType = sportLivePlayType;
	}

	public void setSportName(String sportName) {
		this.sportName = sportName;
	}

	public void setSportTitle(String sportTitle) {
		this.sportTitle = sportTitle;
	}

	public void setSportType(int sportType) {
		this.sportType = sportType;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}
}
