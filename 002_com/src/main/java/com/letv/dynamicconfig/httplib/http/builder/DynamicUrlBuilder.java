/*
 * URL builder whose two-argument and three-argument constructors read the domain from
 * HttpGlobalConfig.getDynamicDomain() when the builder is created. The four-argument constructor
 * takes an explicit domain. Without a type argument, the request type defaults to GET.
 */
package com.letv.dynamicconfig.httplib.http.builder;

import com.letv.dynamicconfig.httplib.http.HttpGlobalConfig;
import com.letv.dynamicconfig.httplib.http.parameter.LetvBaseParameter;

/**
 * HTTP动态URL的拼装
 */
public class DynamicUrlBuilder extends HttpUrlBuilder {

	public DynamicUrlBuilder(String path, LetvBaseParameter params) {
		super(HttpGlobalConfig.getDynamicDomain(), path, params);
	}
	
	public DynamicUrlBuilder(String path, LetvBaseParameter params, int type) {
		super(HttpGlobalConfig.getDynamicDomain(), path, params, type);
	}
	
	public DynamicUrlBuilder(String domain, String path, LetvBaseParameter params, int type) {
		super(domain, path, params, type);
	}
	
}
