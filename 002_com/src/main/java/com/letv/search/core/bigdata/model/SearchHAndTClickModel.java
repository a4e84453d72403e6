/*
 * Holds a click in a module: session, module, content and position.
 */
package com.letv.search.core.bigdata.model;

public class SearchHAndTClickModel {
    public String panoSessionId;
    public String module;
    public String content;
    public String pos;
}
