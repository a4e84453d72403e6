/*
 * Holds two independent result lists, videos and albums, in one serializable object. Either list
 * may be null or empty without affecting the other. Both are stored and returned as the references
 * the caller passed.
 */
package com.letv.leso.common.detail.model;

import com.letv.search.plugin.detail.model.StarAlbumInfoModel;

import com.letv.search.plugin.detail.model.StarVideoInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

public class StarWorksListModel implements Serializable {
    private static final long serialVersionUID = -1641076143405120353L;
    private ArrayList<StarVideoInfoModel> video_list;
    private ArrayList<StarAlbumInfoModel> album_list;

    public ArrayList<StarVideoInfoModel> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(ArrayList<StarVideoInfoModel> video_list) {
        this.video_list = video_list;
    }

    public ArrayList<StarAlbumInfoModel> getAlbum_list() {
        return album_list;
    }

    public void setAlbum_list(ArrayList<StarAlbumInfoModel> album_list) {
        this.album_list = album_list;
    }

}
