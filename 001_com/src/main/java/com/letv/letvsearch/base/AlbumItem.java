package com.letv.letvsearch.base;

/**
 * What the search pages read of a result album (AlbumDataBean implements it).
 */
public interface AlbumItem {
	String getName();

	String getSrc();

	String getPoster20();

	String getCategoryName();

	String getPostS1();

	String getAid();
}
