/*
 * Holds three comma-separated dt lists, general, child and live, as raw strings. The child default
 * is shorter than the other two, and nothing here parses or checks the values.
 */
package com.letv.leso.common.config.model;

public class ParamDt {
    private String dt = "1,2,3,4,6";
    private String childDt = "1,2,4";
    private String liveDt= "1,2,3,4,6";

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getChildDt() {
        return childDt;
    }

    public void setChildDt(String childDt) {
        this.childDt = childDt;
    }

    public String getLiveDt() {
        return liveDt;
    }

    public void setLiveDt(String liveDt) {
        this.liveDt = liveDt;
    }

    @Override
    public String toString() {
        return "ParamDt{" +
                "dt='" + dt + '\'' +
                ", childDt='" + childDt + '\'' +
                ", liveDt='" + liveDt + '\'' +
                '}';
    }
}
