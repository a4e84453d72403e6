/*
 * URL builder that reads its domain from HttpGlobalConfig.getStaticDomain() when created. Without
 * a type argument, the request type defaults to GET.
 */
package com.letv.dynamicconfig.httplib.http.builder;

import com.letv.dynamicconfig.httplib.http.HttpGlobalConfig;
import com.letv.dynamicconfig.httplib.http.parameter.LetvBaseParameter;

/**
 * HTTP静态URL的拼装
 */
public class StaticUrlBuilder extends HttpUrlBuilder {

	public StaticUrlBuilder(String path, LetvBaseParameter params) {
		super(HttpGlobalConfig.getStaticDomain(), path, params);
	}
	
	public StaticUrlBuilder(String path, LetvBaseParameter params, int type) {
		super(HttpGlobalConfig.getStaticDomain(), path, params, type);
	}
	
}
