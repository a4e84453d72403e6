package com.letv.core.http.parameter;

import com.letv.core.http.impl.LetvBaseCommonParameter;

public class HttpStaticParameter extends HttpDynamicParameter {
    private static final long serialVersionUID = -8797250501728865731L;

    @Override
    protected LetvBaseCommonParameter combineParams() {
        // This runs fillCommonParams again on the dynamic result, which resets client,
        // terminalBrand, terminalSeries and mac to their common-parameter values and undoes the
        // dynamic overrides.
        LetvBaseCommonParameter params = fillCommonParams(super.combineParams());
        params.put("apiVersion", "v2");
        return params;
    }
}
