package com.letv.leso.common.webplayer.model;

/**
 * The device's location as the location service answers it: province and district ids.
 */
public class LocationModel {
    private String provinceId;
    /**
     * The district id, read under the key distinctId as spelled. Renaming the accessors changes
     * the key.
     */
    private String distinctId;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void setDistinctId(String distinctId) {
        this.distinctId = distinctId;
    }
}
