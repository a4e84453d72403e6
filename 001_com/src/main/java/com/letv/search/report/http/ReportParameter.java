package com.letv.search.report.http;

import com.letv.coresdk.http.impl.LetvBaseParameter;
import com.letv.search.report.builder.IParameterBuilder;

public class ReportParameter extends LetvBaseParameter {

    /**
     * Builds a fresh parameter set from the builder's output, leaving this instance untouched.
     */
    public LetvBaseParameter combineParams(IParameterBuilder builder) {
        LetvBaseParameter params = new ReportParameter();
        params.putAll(builder.buildUp());
        return params;
    }

}
