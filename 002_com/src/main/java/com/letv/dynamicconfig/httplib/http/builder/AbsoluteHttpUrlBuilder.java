package com.letv.dynamicconfig.httplib.http.builder;

import com.letv.dynamicconfig.httplib.http.parameter.LetvBaseParameter;

/**
 * HTTP绝对URL的拼装
 */
public class AbsoluteHttpUrlBuilder extends HttpUrlBuilder {

	public AbsoluteHttpUrlBuilder(String domain, String path, LetvBaseParameter params, int type) {
		super(domain, path, params, type);
	}

	@Override
	public StringBuilder buildParameter() {
		return super.buildParameter();
	}

	@Override
	public String buildUrl() {
		String param = buildParameter().toString();
		StringBuilder url = new StringBuilder();
		url.append(this.domain).append("&").append(param);
		return url.toString();
	}

}
