/*
 * Builds a report URL by concatenating domain and path, adding no parameters of its own; domain
 * "D" and path "/p?a=1" give "D/p?a=1".
 */
package com.letv.core.report.http;

import com.letv.coresdk.http.request.HttpRequest;

public class ReportUrlBuilder extends HttpRequest{

	public ReportUrlBuilder(String domain, String baseUrl, int type) {
		super(domain, baseUrl, type);
	}

	@Override
	public StringBuilder buildParameter() {
		return new StringBuilder();
	}

	@Override
	public String buildUrl() {
		return domain + baseUrl;
	}

}
