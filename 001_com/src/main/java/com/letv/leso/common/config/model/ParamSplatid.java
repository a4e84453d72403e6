/*
 * Two splatid strings, main and child, with no defaults. Both getters return null until set, and
 * toString then prints 'null' for them.
 */
package com.letv.leso.common.config.model;

public class ParamSplatid {
    private String splatid;
    private String childSplatid;

    public String getSplatid() {
        return splatid;
    }

    public void setSplatid(String splatid) {
        this.splatid = splatid;
    }

    public String getChildSplatid() {
        return childSplatid;
    }

    public void setChildSplatid(String childSplatid) {
        this.childSplatid = childSplatid;
    }

    @Override
    public String toString() {
        return "ParamSplatid{" +
                "splatid='" + splatid + '\'' +
                ", childSplatid='" + childSplatid + '\'' +
                '}';
    }
}
