/*
 * Adds the login validity date from LoginUtils under validDate, read again on each combineParams
 * call, to the parent's parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;


public class StreamCodesParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 977971417857581934L;

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 parameter = super.combineParams();
        parameter.put("validDate", LoginUtils.getValidDate());
        return parameter;
    }


}
