/*
 * Holds one album entry's url, aorder string and integer dataType.
 */
package com.letv.letvsearch.model;

public class AlbumDataListBean {

    public String   url;
    public String   aorder;
    public int     dataType;
 
}
