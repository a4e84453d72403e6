/*
 * Serializable pair of result lists, album entries and video entries, each stored and returned as
 * the caller's own ArrayList; either may be null if unset, and the two are set independently.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StarWorksListModel implements Serializable{
	private static final long serialVersionUID = -1641076143405120353L;
	private ArrayList<StarAlbumInfoModel> album_list;
	private ArrayList<StarVideoInfoModel> video_list;
	
	public ArrayList<StarAlbumInfoModel> getAlbum_list() {
		return album_list;
	}
	public ArrayList<StarVideoInfoModel> getVideo_list() {
		return video_list;
	}
	public void setAlbum_list(ArrayList<StarAlbumInfoModel> album_list) {
		this.album_list = album_list;
	}
	public void setVideo_list(ArrayList<StarVideoInfoModel> video_list) {
		this.video_list = video_list;
	}
	
}
