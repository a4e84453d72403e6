/*
 * Holds a definition-switch event's common values, source keys and one content string.
 */
package com.letv.search.core.bigdata.model;

public class ExternalSwitchDefinitionModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;
    public String content;
}
