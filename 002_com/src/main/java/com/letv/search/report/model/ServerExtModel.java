/*
 * Serializable holder for four string fields, eid, gid, experimentId and isTrigger, with plain
 * getters and setters. Its toString wraps each value in quotes, so an unset field prints as
 * 'null'.
 */
package com.letv.search.report.model;

import java.io.Serializable;

public class ServerExtModel implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4887762639549116932L;
    private String eid;
    private String gid;
    private String experimentId;
    private String isTrigger;

    public String getEid() {
        return eid;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public String getGid() {
        return gid;
    }

    public String getIsTrigger() {
        return isTrigger;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setExperimentId(String experimentId) {
        this.experimentId = experimentId;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setIsTrigger(String isTrigger) {
        this.isTrigger = isTrigger;
    }

    @Override
    public String toString() {
        return "ServerExtModel{" +
                "eid='" + eid + '\'' +
                ", gid='" + gid + '\'' +
                ", experimentId='" + experimentId + '\'' +
                ", isTrigger='" + isTrigger + '\'' +
                '}';
    }
}
