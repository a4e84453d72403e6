/*
 * Holds one star item's position, album id and content, without session or event code.
 */
package com.letv.search.core.bigdata.model;

public class StarItemModel {
    public String pos;
    public String aid;
    public String content;
}
