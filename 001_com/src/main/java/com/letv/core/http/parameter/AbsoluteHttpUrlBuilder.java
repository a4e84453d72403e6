/*
 * URL builder whose buildUrl appends the parameter string to baseUrl after an ampersand.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.builder.HttpUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;

public class AbsoluteHttpUrlBuilder extends HttpUrlBuilder {
    public AbsoluteHttpUrlBuilder(String domain, String path, LetvBaseParameter parameter, int type) {
        super(domain, path, parameter, type);
    }

    @Override
    public StringBuilder buildParameter() {
        return super.buildParameter();
    }

    @Override
    public String buildUrl() {
        // baseUrl must already carry a query string: "h?x=1" with parameters "y=2" gives
        // "h?x=1&y=2".
        String parameter = buildParameter().toString();
        return this.baseUrl + "&" + parameter;
    }
}
