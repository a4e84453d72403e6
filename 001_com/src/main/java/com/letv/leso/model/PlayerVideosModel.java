/*
 * Serializable response holder: four int counts, the correctedKey, response_time and ec strings,
 * and a list of StarVideoInfoModel entries, all with plain accessors.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 根据人物包含的所有视频 model
 */
public class PlayerVideosModel implements Serializable {

	/**
	 * Keep this value fixed so instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = -6583628066460301893L;
	/**
	 * Each count is set on its own. Nothing ties the counts to video_list.size(), so a null or
	 * shorter list can sit beside a nonzero count.
	 */
	private int album_count;
	private int data_count;
	private int star_count;
	private int video_count;
	private String correctedKey;
	private String response_time;
	private String ec;
	/**
	 * Serializing this object also serializes the list, which works only if every element is
	 * Serializable.
	 */
	private ArrayList<StarVideoInfoModel> video_list;

	public int getAlbum_count() {
		return album_count;
	}

	public String getCorrectedKey() {
		return correctedKey;
	}

	public int getData_count() {
		return data_count;
	}

	public String getEc() {
		return ec;
	}

	public String getResponse_time() {
		return response_time;
	}

	public int getStar_count() {
		return star_count;
	}

	public int getVideo_count() {
		return video_count;
	}

	public ArrayList<StarVideoInfoModel> getVideo_list() {
		return video_list;
	}

	public void setAlbum_count(int album_count) {
		this.album_count = album_count;
	}

	public void setCorrectedKey(String correctedKey) {
		this.correctedKey = correctedKey;
	}

	public void setData_count(int data_count) {
		this.data_count = data_count;
	}

	public void setEc(String ec) {
		this.ec = ec;
	}

	public void setResponse_time(String response_time) {
		this.response_time = response_time;
	}

	public void setStar_count(int star_count) {
		this.star_count = star_count;
	}

	public void setVideo_count(int video_count) {
		this.video_count = video_count;
	}

	public void setVideo_list(ArrayList<StarVideoInfoModel> video_list) {
		this.video_list = video_list;
	}

}
