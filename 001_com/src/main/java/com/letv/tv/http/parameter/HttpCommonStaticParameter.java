/*
 * Variant of HttpCommonParameter whose isStaticApi reports true.
 */
package com.letv.tv.http.parameter;

public class HttpCommonStaticParameter extends HttpCommonParameter {

	@Override
	protected boolean isStaticApi() {
		return true;
	}

}
