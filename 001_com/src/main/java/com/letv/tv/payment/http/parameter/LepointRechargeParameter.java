package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.parameter.HttpCommonParameter;

/**
 * Request parameters for recharging the account's lepoint with the number the user entered, added
 * on top of the common parameters.
 */
public class LepointRechargeParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;
    private static final String AMOUNT = "amount";
    private final String userId;
    private final String ticket;
    private final String amount;

    public LepointRechargeParameter(String userId, String ticket, String amount) {
        this.userId = userId;
        this.ticket = ticket;
        this.amount = amount;
    }

    public RequestParams2 build() {
        // The common parameters are built first, and this request's keys are added to them.
        RequestParams2 parameter = combineParams();
        parameter.put(USERID, userId);
        // The login ticket goes under the common token key.
        parameter.put(USERTOKEN, ticket);
        // The amount is sent as the entered string, with no check or conversion here.
        parameter.put(AMOUNT, amount);
        return parameter;
    }
}
