/*
 * Client info whose identifiers and extra values come from a string map the caller fills in;
 * dynamicParams must be set before any getter is called.
 */
package com.letv.adlib.model.video;

import java.util.Map;

public class CommonClientInfo extends BaseClientInfo {
	
	public Map<String,String> dynamicParams;
	
	@Override
	public String getUserUniqueId() {
		// An "lc" value longer than 32 characters is cut to its first 32; an absent value gives
		// "".
		String result = dynamicParams.get("lc");
		
		if(result != null && result.length() > 32)
			result = result.substring(0,32);
		
		return result == null ? "":result;
	}

	@Override
	public String getUserPlayVideoId() {
		String result = dynamicParams.get("uuid");
		return result == null ? "":result;
	}
	
	/***
	 * 以map-key-value的方式提供访问
	 */
	public String getValue(String key)
	{
		// A null key skips the lookup and returns "".
		String result = "";
		if(key != null)
			result = dynamicParams.get(key);
			
		return result == null ? "":result;
	}
}
