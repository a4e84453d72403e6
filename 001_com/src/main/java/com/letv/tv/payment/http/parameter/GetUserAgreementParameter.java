/*
 * Request parameters for the user agreement. combineParams returns the base-class common
 * parameters unchanged and adds no keys of its own.
 */
package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class GetUserAgreementParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1L;


    public GetUserAgreementParameter() {
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 parameter = super.combineParams();
        return parameter;
    }
}
