/*
 * Carries one page of video results for a player: several int counts, a few text fields and the
 * list of StarVideoInfoModel items, all plain fields behind getters and setters. The counts and
 * the list are set independently, so nothing keeps video_count equal to the list size.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayerVideosModel implements Serializable {

	private static final long serialVersionUID = -6583628066460301893L;
	/**
	 * The int counts default to 0 when never set, which cannot be told apart from a real count of
	 * zero.
	 */
	private int album_count;
	private String correctedKey;
	private int data_count;
	private String ec;
	private String response_time;
	private int star_count;
	private int video_count;
	/**
	 * Held by reference and null until set; StarVideoInfoModel is Serializable, so the list
	 * serializes with this object.
	 */
	private ArrayList<StarVideoInfoModel> video_list;

	public int getAlbum_count() {
		return this.album_count;
	}

	public String getCorrectedKey() {
		return this.correctedKey;
	}

	public int getData_count() {
		return this.data_count;
	}

	public String getEc() {
		return this.ec;
	}

	public String getResponse_time() {
		return this.response_time;
	}

	public int getStar_count() {
		return this.star_count;
	}

	public int getVideo_count() {
		return this.video_count;
	}

	public ArrayList<StarVideoInfoModel> getVideo_list() {
		return this.video_list;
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
