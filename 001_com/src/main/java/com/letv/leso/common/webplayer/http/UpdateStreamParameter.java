/*
 * Carries the query for a stream update. The caller's url, failure state, os and format are added
 * on top of the base parameters.
 */
package com.letv.leso.common.webplayer.http;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

public class UpdateStreamParameter extends LesoBaseParameter {
   
	private static final String KEY_FORMAT = "format";
	private static final String KEY_OS = "os";
	private static final String KEY_FAIL_STATE = "failState";
	private static final String KEY_URL = "url";

	private static final long serialVersionUID = 1L;
	
	private final String mUrl;
	/**
	 * The failure state is kept as an int and put into the map as an int, not as a string.
	 */
	private final int mFailState;
	private final String mOs;
	private final String mFormat;
	
	public UpdateStreamParameter(String url, int state, String os, String format){
		this.mUrl = url;
		this.mFailState = state;
		this.mOs = os;
		this.mFormat = format;
	}
	
	@Override
	public RequestParams2 combineParams() {
		// Each call builds from a fresh base map, so values set here replace nothing earlier.
		RequestParams2 parame = super.combineParams();
		parame.put(KEY_URL, this.mUrl);
		parame.put(KEY_OS, this.mOs);
		parame.put(KEY_FORMAT, this.mFormat);
		parame.put(KEY_FAIL_STATE, this.mFailState);
		return parame;
	}

}
