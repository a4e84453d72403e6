/*
 * Holds a home card item click: the card fields plus the item's gid, source keys, reid, area,
 * bucket and position.
 */
package com.letv.search.core.bigdata.model;

public class HomeSegClickModel {
    public String panoSessionId;
    public String cardId;
    public String posCard;
    public String gid;
    public String src;
    public String sub_src;
    public String reid;
    public String area;
    public String bucket;
    public String pos;
}
