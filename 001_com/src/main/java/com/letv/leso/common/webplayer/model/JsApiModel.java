package com.letv.leso.common.webplayer.model;

/**
 * The stream script the server offers and its version; a newer version replaces the kept one.
 */
public class JsApiModel {
    private String jsCode;
    /**
     * Compared with the kept script's version; only a higher one replaces it. It is 0 when absent.
     */
    private int version;

    public String getJsCode() {
        return jsCode;
    }

    public void setJsCode(String jsCode) {
        this.jsCode = jsCode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
