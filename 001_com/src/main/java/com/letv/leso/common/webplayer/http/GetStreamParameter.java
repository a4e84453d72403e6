/*
 * Builds the query for a stream lookup. The caller's url, site, aid and vid are added on top of
 * the base parameters, together with fixed os and format values.
 */
package com.letv.leso.common.webplayer.http;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;
import com.letv.leso.common.tools.LesoConstants;

public class GetStreamParameter extends LesoBaseParameter {
   
	private static final String KEY_FORMAT = "format";
	private static final String KEY_OS = "os";
	private static final String KEY_PROVINCE_ID = "provinceId";
	private static final String KEY_DISTINCT_ID = "distinctId";
	private static final String KEY_SITE = "site";
	private static final String KEY_AID = "aid";
	private static final String KEY_VID = "vid";
	private static final String KEY_URL = "url";

	private static final long serialVersionUID = 1L;
	
	private final String mUrl;
	private final String mVid;
	private final String mAid;
	private final String mSite;
	
	public GetStreamParameter(String url,String site,String aid,String vid){
		this.mUrl = url;
		this.mSite = site;
		this.mAid = aid;
		this.mVid = vid;
	}
	
	@Override
	public RequestParams2 combineParams() {
		// Each call starts from a fresh base map, so repeated calls give the same keys.
		RequestParams2 parame = super.combineParams();
		parame.put(KEY_URL, this.mUrl);
		// os and format are fixed literals here, while UpdateStreamParameter and
		// UploadLocalStreamParameter take both from their callers.
		parame.put(KEY_OS, "1");
		parame.put(KEY_FORMAT, "0;1;2;3;4");
		// Province and distinct ids are read from LesoConstants when the map is built, not when
		// the object is constructed.
		parame.put(KEY_PROVINCE_ID, LesoConstants.getProvinceId());
		parame.put(KEY_DISTINCT_ID, LesoConstants.getDistinctId());
		parame.put(KEY_SITE, this.mSite);
		parame.put(KEY_AID, this.mAid);
		parame.put(KEY_VID, this.mVid);
		return parame;
	}

}
