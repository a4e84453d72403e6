/*
 * Builds request URLs for the shared pay API domain, with the domain read from PayConfig's common
 * parameters when each builder is constructed.
 */
package com.letv.pay.model.http;

import com.letv.pay.model.PayConfig;
import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.base.parameter.HttpUrlBuilder;

public class CommonUrlBuilder extends HttpUrlBuilder {
	public CommonUrlBuilder(String url, LetvBaseParameter parameter) {
		super(PayConfig.getCommonParams().getCommonDomain(), url, parameter);
	}
}
