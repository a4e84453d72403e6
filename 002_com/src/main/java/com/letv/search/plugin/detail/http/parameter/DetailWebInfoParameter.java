/*
 * Builds video info request parameters by adding the aid and site strings, given at construction,
 * to the base parameters.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

/**
 * <b>视频信息</b></br> </b> </br>
 *
 */
public class DetailWebInfoParameter extends LesoBaseParameter {

	private static final long serialVersionUID = -5634844965364632935L;
	
	private static final String AID="aid";
	private static final String SITE="site";
	
    private final String AID_VALUE;
    private final String SITE_VALUE;
	
	public DetailWebInfoParameter(String aidValue,String siteValue){
		AID_VALUE=aidValue;
		SITE_VALUE=siteValue;
	}
	
	private RequestParams2 mParameter=null;
	/**
	 * Each call reassigns mParameter from the base result and puts both values under the keys aid
	 * and site, with no null check.
	 */
	@Override
	public RequestParams2 combineParams() {
		mParameter=super.combineParams();
		mParameter.put(AID, AID_VALUE);
		mParameter.put(SITE, SITE_VALUE);
		return mParameter;
	}
	

}
