package com.letv.tv.http.parameter;

import com.letv.coresdk.http.impl.LetvBaseParameter;


/**
 * Adds no fields of its own and sends exactly what the static common parameters build.
 */
public class LogReportParameter extends HttpCommonStaticParameter {

    private static final long serialVersionUID = 310856863114543651L;

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter parameter = super.combineParams();
        return parameter;
    }

}
