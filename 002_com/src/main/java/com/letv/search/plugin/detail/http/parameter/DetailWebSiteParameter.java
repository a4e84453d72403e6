/*
 * Builds site request parameters for an album: aid, type, a websiteIds string and an int isVod
 * flag, all fixed at construction, are added on top of the base parameters.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

public class DetailWebSiteParameter extends LesoBaseParameter {

	private static final long serialVersionUID = -5634844965364632935L;
	
	private static final String AID="aid";
	private static final String TYPE="type";
	private static final String KEY_WEBSITE_IDS="websiteIds";
	private static final String KEY_ISVOD="isVod";
	
    private final String aid;
    private final String type;
    private final String websiteIds;
    private final int isVod;
	
	public DetailWebSiteParameter(String aid,String type,String websiteIds, int isVod){
		this.aid=aid;
		this.type=type;
		this.websiteIds=websiteIds;
		this.isVod=isVod;
	}
	
	private RequestParams2 mParameter=null;
	/**
	 * isVod goes in as an int and the other three as strings, exactly as passed in; nothing is
	 * validated here.
	 */
	@Override
	public RequestParams2 combineParams() {
		mParameter=super.combineParams();
		mParameter.put(AID, aid);
		mParameter.put(TYPE, type);
		mParameter.put(KEY_WEBSITE_IDS, websiteIds);
		mParameter.put(KEY_ISVOD, isVod);
		return mParameter;
	}
   
}
