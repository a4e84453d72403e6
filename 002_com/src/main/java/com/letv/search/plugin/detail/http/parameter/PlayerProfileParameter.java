/*
 * Adds the single player id given at construction, under the key id, to the base parameters each
 * time combineParams is called.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

/**
 * <b>播放器简介(播放接口)</b></br>
 * </b></br>
 *
 */
public class PlayerProfileParameter extends LesoBaseParameter {

	private static final long serialVersionUID = -448239124182130427L;
	
	private static final String KEY_ID = "id";
	private final String mId;
	

	
	public PlayerProfileParameter(String id){
		mId = id;
	}
	
	private RequestParams2 mParameter = null;

	/**
	 * mParameter is overwritten by the base result on each call.
	 */
	@Override
	public RequestParams2 combineParams() {
		mParameter = super.combineParams();
		mParameter.put(KEY_ID, mId);
	return mParameter;
	}
	
}
