package com.letv.leso.common.webplayer.model;

/**
 * The stream script's rule: its "te" and "ts" values, handed on to the script.
 */
public class JsRule {
    /**
     * Both values are handed on to the script unchanged.
     */
    private String te;
    private String ts;

    public String getTe() {
        return te;
    }

    public void setTe(String te) {
        this.te = te;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
