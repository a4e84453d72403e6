/*
 * Holds a category-tab event: query, session, clicked content and event code.
 */
package com.letv.search.core.bigdata.model;

public class SearchRstCategoryTabModel {
    public String query;
    public String pano_session_id;
    public String content;
    public String eid;
}
