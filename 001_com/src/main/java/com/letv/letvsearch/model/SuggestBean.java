/*
 * One suggestion entry; unlike AlbumDataBean it keeps src, aid, category and episode counts as
 * ints, which default to 0 when unset, while pushFlag stays a String.
 */
package com.letv.letvsearch.model;

public class SuggestBean {

	public int   src;
	public int   dayCount;
	public String  directory;
	public int   aid;
	public int   style;
	public String  postS1;
	public String  name;
	public String  starring;
	public int   category;
	public String  categoryName;
	public String  videoTypeName;
	public int   episodes;
	public int   nowEpisodes;
	public String  latestVideo;
	public String  latestVideoName;
	public int   dataType;
	public String  pushFlag;

	

	
}
