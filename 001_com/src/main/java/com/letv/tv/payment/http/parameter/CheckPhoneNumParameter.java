/*
 * Builds the request parameters for a phone number check by adding the one phone string given at
 * construction to the base-class common parameters.
 */
package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class CheckPhoneNumParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 7810017566605918737L;
    private static final String PHONE = "phone";
    private final String phone;

    public CheckPhoneNumParameter(String phone) {
        this.phone = phone;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 parameter = super.combineParams();
        parameter.put(PHONE, phone);

        return parameter;
    }
}
