/*
 * Carries the query for uploading a local stream list. The caller's url, streams, os and format
 * are added to the base parameters.
 */
package com.letv.leso.common.webplayer.http;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

public class UploadLocalStreamParameter extends LesoBaseParameter {
   
	private static final String KEY_FORMAT = "format";
	private static final String KEY_OS = "os";
	private static final String KEY_STREAMS = "streams";
	private static final String KEY_URL = "url";

	private static final long serialVersionUID = 1L;
	
	private final String mUrl;
	/**
	 * streams is one caller-built string, put into the query exactly as given.
	 */
	private final String mStreams;
	private final String mOs;
	private final String mFormat;
	
	public UploadLocalStreamParameter(String url,String streams, String os, String format){
		this.mUrl = url;
		this.mStreams = streams;
		this.mOs = os;
		this.mFormat = format;
	}

	@Override
	public RequestParams2 combineParams() {
		// Keys are added after the base map is built, so one of these four would replace a base
		// entry with the same name.
		RequestParams2 parame = super.combineParams();
		parame.put(KEY_URL, this.mUrl);
		parame.put(KEY_OS, this.mOs);
		parame.put(KEY_FORMAT, this.mFormat);
		parame.put(KEY_STREAMS, this.mStreams);
		return parame;
	}

}
