/*
 * Describes one sports event as strings, with its list of AlbumSportDetailBean games and an
 * integer type code.
 */
package com.letv.letvsearch.model;

import java.util.ArrayList;

public class AlbumSportBean {
	
	public String nameCn;
	public ArrayList<AlbumSportDetailBean> games ;
	public String sport;
	public String season;
	public String imgUrl;
	public String nameEn;
	public String sourceId;
	public String id;
	public String channel;
	public String gameName;
	public int type;
	
}
