/*
 * Common base for search result types. It holds display text, tag styling, a poster, a jump
 * string, ids, a video list, source fields, an optional CompactDetail, a data type and a
 * ServerExtModel. It is abstract but declares no abstract methods, so it serves only as a shared
 * field set that AlbumResult and AppResult extend. Subclasses may override the src and subSrc
 * accessors with their own fields, as AlbumResult does, and the fields here then go unused for
 * that type.
 */
package com.letv.search.plugin.http.model.search;

import com.letv.search.report.model.ServerExtModel;

import java.io.Serializable;
import java.util.List;

public abstract class BaseResult implements Serializable {

    /**
     * Serialization version for this class only; each subclass gets its own computed version
     * unless it declares one.
     */
    private static final long serialVersionUID = -6008483814285522647L;

    private String name;
    private String tag;
    private String tagBgColor;
    private String tagFontColor;
    private String poster;
    private String subName;
    private String jump;
    private String letv_original_id;
    private String globalId;
    /**
     * Returned by reference from getVideoList, so callers share the same list.
     */
    private List<VideoInfo> videoList;
    private String src;
    private String subSrc;
    /**
     * Stays null until set; it groups a short description, a jump template and a list of video
     * beans.
     */
    private CompactDetail compactDetail;
    /**
     * An int that defaults to 0 when unset.
     */
    private int dataType;
    private ServerExtModel serverExtModel;
    /**
     * Separate from subSrc and not overridden by AlbumResult, so every subclass keeps this value
     * in the base field.
     */
    private String virtualSubSrc;


    public CompactDetail getCompactDetail() {
        return compactDetail;
    }

    public int getDataType() {
        return dataType;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getJump() {
        return jump;
    }

    public String getLetv_original_id() {
        return letv_original_id;
    }

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }

    public ServerExtModel getServerExtModel() {
        return serverExtModel;
    }

    /**
     * Subclasses may override this and setSrc; for AlbumResult the value lives in its own field
     * and this one is not read.
     */
    public String getSrc() {
        return src;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubSrc() {
        return subSrc;
    }

    public String getTag() {
        return tag;
    }

    public String getTagBgColor() {
        return tagBgColor;
    }

    public String getTagFontColor() {
        return tagFontColor;
    }

    public List<VideoInfo> getVideoList() {
        return videoList;
    }

    public String getVirtualSubSrc() {
        return virtualSubSrc;
    }

    public void setCompactDetail(CompactDetail compactDetail) {
        this.compactDetail = compactDetail;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setLetv_original_id(String letv_original_id) {
        this.letv_original_id = letv_original_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setServerExtModel(ServerExtModel serverExtModel) {
        this.serverExtModel = serverExtModel;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagBgColor(String tagBgColor) {
        this.tagBgColor = tagBgColor;
    }

    public void setTagFontColor(String tagFontColor) {
        this.tagFontColor = tagFontColor;
    }

    public void setVideoList(List<VideoInfo> videoList) {
        this.videoList = videoList;
    }

    public void setVirtualSubSrc(String virtualSubSrc) {
        this.virtualSubSrc = virtualSubSrc;
    }
}
