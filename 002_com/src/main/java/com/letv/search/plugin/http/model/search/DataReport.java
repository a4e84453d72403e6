/*
 * Serializable holder for three strings reported with search data: an eid, an experiment id and a
 * trigger flag, each read and written through plain accessors.
 */
package com.letv.search.plugin.http.model.search;

import java.io.Serializable;

public class DataReport implements Serializable{

    private static final long serialVersionUID = 3051686001168789035L;
    /**
     * All three fields start as empty strings, so a fresh instance returns non-null values until a
     * setter stores null.
     */
    private String eid = "";
    private String experimentId = "";
    private String isTrigger = "";

    public String getEid() {
        return eid;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public String isTrigger() {
        return isTrigger;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setExperimentId(String experimentId) {
        this.experimentId = experimentId;
    }

    public void setIsTrigger(String isTrigger) {
        this.isTrigger = isTrigger;
    }

    @Override
    public String toString() {
        return "DataReport{" +
                "eid='" + eid + '\'' +
                ", experimentId=" + experimentId +
                ", isTrigger=" + isTrigger +
                '}';
    }
}
