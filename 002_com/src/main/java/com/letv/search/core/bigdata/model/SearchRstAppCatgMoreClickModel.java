/*
 * Holds an app-category more click: session, query, event code, app id and time.
 */
package com.letv.search.core.bigdata.model;

public class SearchRstAppCatgMoreClickModel {
    public String panoSessionId;
    public String query;
    public String eid;
    public String leMobileAppId;
    public String dt;
}
