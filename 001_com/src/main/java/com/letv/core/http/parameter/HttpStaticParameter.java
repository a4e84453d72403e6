package com.letv.core.http.parameter;

import com.letv.core.http.impl.LetvBaseCommonParameter;

public class HttpStaticParameter extends HttpDynamicParameter {
    private static final long serialVersionUID = -8797250501728865731L;

    @Override
    protected LetvBaseCommonParameter combineParams() {
        // The dynamic result already carries the common parameters together with the
        // dynamic client, terminalBrand, terminalSeries and mac values, so it is used as is.
        LetvBaseCommonParameter params = super.combineParams();
        params.put("apiVersion", "v2");
        return params;
    }
}
