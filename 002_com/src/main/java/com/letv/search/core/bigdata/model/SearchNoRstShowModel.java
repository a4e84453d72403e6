/*
 * Holds a no-result show event's session, query, position, nonResult and sub source.
 */
package com.letv.search.core.bigdata.model;

public class SearchNoRstShowModel {
    /**
     * These three constants are string forms of the SearchNonRst ints 0, 1 and 2.
     */
    public static final String NO_RESULT_ALL = "0";
    public static final String NO_RESULT_LOCAL = "1";
    public static final String NO_RESULT_ONLINE = "2";

    public String panoSessionId;
    public String query;
    public String pos;
    public String nonResult;
    public String sub_src;
}
