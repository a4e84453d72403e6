/*
 * Holds an app-category show: the same fields as the more click, plus the app position.
 */
package com.letv.search.core.bigdata.model;

public class SearchRstAppCatgShowModel {
    public String panoSessionId;
    public String query;
    public String eid;
    public String leMobileAppId;
    public String posApp;
    public String dt;
}
