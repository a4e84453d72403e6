package com.letv.core.jump;

/**
 * Fields every page jump carries: where the jump comes from (the app package, or the external
 * resource) and the page that started it.
 */
public class BaseJumpParams {
    /**
     * Either the app's package or the external resource that started the jump.
     */
    private String resource;
    /**
     * The page the user came from.
     */
    private String prePageId;

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getPrePageId() {
        return prePageId;
    }

    public void setPrePageId(String prePageId) {
        this.prePageId = prePageId;
    }
}
