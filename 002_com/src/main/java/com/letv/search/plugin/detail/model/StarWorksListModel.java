/*
 * Holds a star's works as two separate lists, albums of StarAlbumInfoModel and videos of
 * StarVideoInfoModel; each is set and read independently and is null until set, and both element
 * types are Serializable, so the whole object serializes.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StarWorksListModel implements Serializable {

	private static final long serialVersionUID = -1641076143405120353L;
	private ArrayList<StarAlbumInfoModel> album_list;
	private ArrayList<StarVideoInfoModel> video_list;

	public ArrayList<StarAlbumInfoModel> getAlbum_list() {
		return this.album_list;
	}

	public ArrayList<StarVideoInfoModel> getVideo_list() {
		return this.video_list;
	}

	public void setAlbum_list(ArrayList<StarAlbumInfoModel> album_list) {
		this.album_list = album_list;
	}

	public void setVideo_list(ArrayList<StarVideoInfoModel> video_list) {
		this.video_list = video_list;
	}

}
