/*
 * Holds one page of album results: paging counters plus three item lists for albums, singers and
 * live sports. SearchHotDAO hands count to its handler as arg1.
 */
package com.letv.letvsearch.model;

import java.util.ArrayList;

public class AlbumBean{
    public int           resultStatus;
    public int           pageSize;
    public int           count;
    public int           pageCount;
    public int           currentPage;
    public int           previousPage;
    public int           nextPage;
    public int           live_count;
    public ArrayList<AlbumDataBean>  items;
    public ArrayList<AlbumSingerBean>  items2;
    public ArrayList<AlbumSportBean> live_list;
    
 
}
