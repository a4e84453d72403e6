/*
 * Holds three report strings (an eid, an experiment id and a trigger value) that start as empty
 * strings rather than null, so reading one before setting it returns "".
 */
package com.letv.leso.common.search.model;

import java.io.Serializable;

public class DataReport implements Serializable {
    private static final long serialVersionUID = 3051686001168789035L;
    private String eid = "";
    private String experimentId = "";
    private String isTrigger = "";

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public void setExperimentId(String experimentId) {
        this.experimentId = experimentId;
    }

    /**
     * Despite the is-prefix, this returns a String rather than a boolean, and there is no
     * getIsTrigger counterpart.
     */
    public String isTrigger() {
        return isTrigger;
    }

    public void setIsTrigger(String isTrigger) {
        this.isTrigger = isTrigger;
    }

    /**
     * Only eid is wrapped in quotes in the output; the other two values are printed bare.
     */
    @Override
    public String toString() { return "DataReport{" + "eid='" + eid + '\'' + ", experimentId=" + experimentId + ", isTrigger=" + isTrigger + '}'; }
}
