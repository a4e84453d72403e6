/*
 * Minimal holder carrying only the query and event code of an event.
 */
package com.letv.search.core.bigdata.model;

public class ExternalBaseModel {
    public String query;
    public String eid;
}
