/*
 * Gives a static request only the common parameters its base class builds, adding nothing of its
 * own.
 */
package com.letv.tv.home.data.http;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpStaticParameter;

public class LogReportParameter extends HttpStaticParameter {
    private static final long serialVersionUID = 310856863114543651L;

    @Override
    public LetvBaseCommonParameter combineParams() {
        return super.combineParams();
    }
}
