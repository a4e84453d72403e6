/*
 * Search result for a carousel live entry. It extends BaseResult with ids, a live type name, a
 * list of integer platform ids and the list of CarouselProgram entries shown for it. Values are
 * only stored and returned, with no checks. Lists are kept by reference, so changes to a passed
 * list show through the getter.
 */
package com.letv.search.plugin.http.model.search;

import java.util.List;

public class LiveCarouselResult extends BaseResult {
    private static final long serialVersionUID = -7270652138909494689L;
    private int type;
    private String id;
    private String sourceId;
    private String liveTypeName;
    private List<Integer> splatids;
    private List<CarouselProgram> carouselProgramDto;

    /**
     * liveType and numericKeys are public and also have accessors, so they can be changed directly
     * without going through the setters.
     */
    public int liveType;
    public String numericKeys;

    public List<CarouselProgram> getCarouselProgramDto() {
        return carouselProgramDto;
    }

    public String getId() {
        return id;
    }
    public String getLiveTypeName() {
        return liveTypeName;
    }
    public String getNumericKeys() {
        return numericKeys;
    }
    public String getSourceId() {
        return sourceId;
    }
    public List<Integer> getSplatids() {
        return splatids;
    }
    public int getType() {
        return type;
    }
    public int getLiveType() {
        return liveType;
    }

    public void setCarouselProgramDto(
            List<CarouselProgram> carouselProgramDto) {
        this.carouselProgramDto = carouselProgramDto;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }
    public void setLiveTypeName(String liveTypeName) {
        this.liveTypeName = liveTypeName;
    }
    public void setNumericKeys(String numericKeys) {
        this.numericKeys = numericKeys;
    }
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
    public void setSplatids(List<Integer> splatids) {
        this.splatids = splatids;
    }
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints every field, and the lists are rendered through their own toString. A null list
     * therefore appears as the text null, and a non-null list shows each element.
     */
    @Override
    public String toString() {
        return "LiveCarouselResult{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", liveTypeName='" + liveTypeName + '\'' +
                ", splatids=" + splatids +
                ", carouselProgramDto=" + carouselProgramDto +
                ", liveType=" + liveType +
                ", numericKeys=" + numericKeys +
                '}';
    }
}
