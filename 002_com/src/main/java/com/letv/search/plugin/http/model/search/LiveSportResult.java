/*
 * Search result for a live sports entry. It holds BaseResult plus type, id, tag URL, live type
 * name, category and subcategory ids, platform ids and its SportProgram list. Every accessor reads
 * or writes one field with no conversion.
 */
package com.letv.search.plugin.http.model.search;

import java.util.List;

public class LiveSportResult extends BaseResult {
    private static final long serialVersionUID = 3939246021684273421L;
    private int type;
    private String id;
    private String tagUrl;
    private String liveTypeName;
    /**
     * The two level ids are boxed Integer, so unlike the int type field they can be null. Callers
     * unboxing them must check for null first or get a NullPointerException.
     */
    private Integer levelSubcategoryId;
    private Integer levelCategoryId;
    private List<Integer> splatids;
    /**
     * Both lists are stored by reference, and the setters do not copy them.
     */
    private List<SportProgram> sportProgramDto;
    public String getId() {
        return id;
    }

    public Integer getLevelCategoryId() {
        return levelCategoryId;
    }

    public Integer getLevelSubcategoryId() {
        return levelSubcategoryId;
    }
    public String getLiveTypeName() {
        return liveTypeName;
    }
    public List<Integer> getSplatids() {
        return splatids;
    }
    public List<SportProgram> getSportProgramDto() {
        return sportProgramDto;
    }
    public String getTagUrl() {
        return tagUrl;
    }
    public int getType() {
        return type;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setLevelCategoryId(Integer levelCategoryId) {
        this.levelCategoryId = levelCategoryId;
    }
    public void setLevelSubcategoryId(Integer levelSubcategoryId) {
        this.levelSubcategoryId = levelSubcategoryId;
    }
    public void setLiveTypeName(String liveTypeName) {
        this.liveTypeName = liveTypeName;
    }
    public void setSplatids(List<Integer> splatids) {
        this.splatids = splatids;
    }
    public void setSportProgramDto(List<SportProgram> sportProgramDto) {
        this.sportProgramDto = sportProgramDto;
    }
    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }
    public void setType(int type) {
        this.type = type;
    }
}
