/*
 * Holds a selection event's common values plus source keys and two content strings, matching the
 * CONTENT and CONTENT2 keys in PropsName.
 */
package com.letv.search.core.bigdata.model;

public class ExternalDefinitionSelectedModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;
    public String content;
    public String content2;
}
