/*
 * Holds a module show: session, module and content, without a position.
 */
package com.letv.search.core.bigdata.model;

public class SearchHAndTShowModel {
    public String panoSessionId;
    public String module;
    public String content;
}
