/*
 * Two comma-separated ph lists, main and child, stored as raw strings with identical defaults. The
 * setters store any value, null included, without parsing it.
 */
package com.letv.leso.common.config.model;

public class ParamPh {
    private String ph = "420001,4200003,420005,420007,-121";
    private String childPh = "420001,4200003,420005,420007,-121";

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getChildPh() {
        return childPh;
    }

    public void setChildPh(String childPh) {
        this.childPh = childPh;
    }

    @Override
    public String toString() {
        return "ParamPh{" +
                "ph='" + ph + '\'' +
                ", childPh='" + childPh + '\'' +
                '}';
    }
}
