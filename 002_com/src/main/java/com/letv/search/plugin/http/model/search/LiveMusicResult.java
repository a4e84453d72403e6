/*
 * Search result for a live music entry: BaseResult plus type, id, live type name, category name, a
 * tag URL and its MusicProgram list, all stored and returned unchanged.
 */
package com.letv.search.plugin.http.model.search;

import java.util.List;

public class LiveMusicResult extends BaseResult {
    private static final long serialVersionUID = -4220820352694528159L;
    /**
     * type is an int and defaults to 0, while every other field is null until its setter runs.
     */
    private int type;
    private String id;
    private String liveTypeName;
    private String categoryName;
    private String tagUrl;
    /**
     * The setter keeps the caller's list object, so later edits to that list are visible through
     * getMusicProgramDto.
     */
    private List<MusicProgram> musicProgramDto;

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }

    public String getLiveTypeName() {
        return liveTypeName;
    }

    public List<MusicProgram> getMusicProgramDto() {
        return musicProgramDto;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public int getType() {
        return type;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setLiveTypeName(String liveTypeName) {
        this.liveTypeName = liveTypeName;
    }
    public void setMusicProgramDto(List<MusicProgram> musicProgramDto) {
        this.musicProgramDto = musicProgramDto;
    }
    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }
    public void setType(int type) {
        this.type = type;
    }

}
