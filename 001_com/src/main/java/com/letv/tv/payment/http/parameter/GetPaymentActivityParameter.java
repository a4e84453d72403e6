/*
 * Builds the request parameters for loading payment promotions. It takes no arguments, and
 * combineParams reads the user name, login time and user id from LoginUtils when it runs.
 */
package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class GetPaymentActivityParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 7810017566605918737L;
    private static final String USERID = "userid";
    private static final String USERNAME = "username";
    private static final String LOGIN_TIME = "loginTime";

    public GetPaymentActivityParameter() {
    }

    @Override
    public RequestParams2 combineParams() {
        // The values are fetched at build time, so an object created before login picks up the
        // current user when it is used later.
        RequestParams2 parameter = super.combineParams();
        parameter.put(USERNAME, LoginUtils.getUserName());
        parameter.put(LOGIN_TIME, LoginUtils.getLoginTime());
        parameter.put(USERID, LoginUtils.getUid());
        return parameter;
    }
}
