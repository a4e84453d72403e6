package com.letv.core.burrow;

/**
 * Who opened the app from outside: the "from" and "resource" extras of the opening intent.
 */
public class ExternalJumpInfo {
    private String from;
    private String resource;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, e.g. { from :x , resource :null }.
        return "{ from :" + from + " , resource :" + resource + " }";
    }
}
