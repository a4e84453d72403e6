/*
 * Builds the request parameters for checking an order's payment status. The caller supplies the
 * user name, login time and order id at construction, and combineParams adds them to the common
 * parameters from the base class.
 */
package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class CheckOrderPayStatusParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 7810017566605918737L;
    private static final String USERNAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String ORDER_ID = "orderId";
    private final String username;
    private final String loginTime;
    private final String orderId;

    public CheckOrderPayStatusParameter(String username, String loginTime, String orderId) {
        this.username = username;
        this.loginTime = loginTime;
        this.orderId = orderId;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 parameter = super.combineParams();
        parameter.put(USERNAME, username);
        parameter.put(LOGIN_TIME, loginTime);
        parameter.put(ORDER_ID, orderId);
        return parameter;
    }
}
