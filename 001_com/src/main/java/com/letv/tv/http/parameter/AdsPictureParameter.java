/*
 * Request parameters for the ad picture call, adding nothing beyond the common set built by
 * HttpCommonParameter.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class AdsPictureParameter extends HttpCommonParameter{
	
	private static final long serialVersionUID = 1727974429825783548L;

	@Override
	public RequestParams2 combineParams() {
		RequestParams2 params = super.combineParams();
		
		return params;
	}
	
}
