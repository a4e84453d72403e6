/*
 * Carries one page of a video search response: counts, timing and correction strings, and the list
 * of matched videos. It is Serializable, so it can be written out whole as long as every
 * StarVideoInfoModel in video_list is serializable too. The count fields are set separately from
 * the list, so video_count or data_count need not equal video_list.size().
 */
package com.letv.leso.common.detail.model;

import com.letv.search.plugin.detail.model.StarVideoInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayerVideosModel implements Serializable{
    /**
     * Fixed so that previously serialized instances still deserialize; changing it makes those
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6583628066460301893L;
    private int data_count;
    private String response_time;
    private String correctedKey;
    private String ec;
    private int album_count;
    private int video_count;
    private int star_count;
    /**
     * Declared as ArrayList, a serializable type, rather than List; the setter stores the caller's
     * list without copying it.
     */
    private ArrayList<StarVideoInfoModel> video_list;
    public int getData_count() {
        return data_count;
    }
    public void setData_count(int data_count) {
        this.data_count = data_count;
    }
    public String getResponse_time() {
        return response_time;
    }
    public void setResponse_time(String response_time) {
        this.response_time = response_time;
    }
    public String getCorrectedKey() {
        return correctedKey;
    }
    public void setCorrectedKey(String correctedKey) {
        this.correctedKey = correctedKey;
    }
    public String getEc() {
        return ec;
    }
    public void setEc(String ec) {
        this.ec = ec;
    }
    public int getAlbum_count() {
        return album_count;
    }
    public void setAlbum_count(int album_count) {
        this.album_count = album_count;
    }
    public int getVideo_count() {
        return video_count;
    }
    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }
    public int getStar_count() {
        return star_count;
    }
    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }
    public ArrayList<StarVideoInfoModel> getVideo_list() {
        return video_list;
    }
    public void setVideo_list(ArrayList<StarVideoInfoModel> video_list) {
        this.video_list = video_list;
    }
    
    
    
    
    
}
