/*
 * Kinds of detail sections; each trailing number equals that constant's ordinal in declaration
 * order.
 */
package com.letv.search.plugin.detail.leanback.item;

/**
 * Enum class for SectionTypes
 */
public enum SectionType {
	
	HEADER,				//0
	EPISODESLIST,		//1
	VARIETYEPISODES,	//2
	PEOPLE,				//3
	RECOMMEND,			//4
	ABOUT,				//5
	HOTFILM,			//6
	HOTBROADCAST        //7

}
