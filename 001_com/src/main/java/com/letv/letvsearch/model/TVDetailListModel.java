/*
 * Plain holder of four public string fields for one list entry, with no behavior.
 */
package com.letv.letvsearch.model;

public class TVDetailListModel {
    public String mTVListContent ;
    public String mTVListUrl ;
    public String mTVListStartTime ;
    public String mTVListState ;
}
