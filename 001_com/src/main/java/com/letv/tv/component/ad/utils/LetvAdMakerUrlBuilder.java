/*
 * URL builder whose buildUrl returns the base URL exactly as given, so the request goes to that
 * base URL.
 */
package com.letv.tv.component.ad.utils;

import com.letv.core.http.builder.HttpUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;

public class LetvAdMakerUrlBuilder extends HttpUrlBuilder{

	public LetvAdMakerUrlBuilder(String baseUrl, String url, LetvBaseParameter param, int serviceUrlType) {
		super(baseUrl, url, param, serviceUrlType);
	}

	@Override
	public String buildUrl() {
		return baseUrl;
	}

}
