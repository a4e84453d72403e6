/*
 * Builds the request parameters for fetching a lottery QR code. combineParams adds seven values,
 * fixed at construction, on top of the base-class common parameters. The user name, login time and
 * token all come from the caller, not from a login helper.
 */
package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class GetLotteryQRCodeParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;

    private static final String USERNAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String TOKEN = "token";
    private static final String EXPIRE = "expire";
    private static final String VALID_DATE = "validDate";
    private static final String PRODUCT_TYPE = "productType";
    private static final String PRODUCT_ID = "productId";


    private final String username;
    private final String loginTime;
    private final String token;
    private final String expire;
    /**
     * validDate is a long while expire is a string. Both are passed to put as they were given,
     * with no conversion between them.
     */
    private final long validDate;
    private final String productType;
    private final String productId;

    public GetLotteryQRCodeParameter(String username, String loginTime, String token, String expire,
                                     long validDate, String productType, String productId) {
        this.username = username;
        this.loginTime = loginTime;
        this.token = token;
        this.expire = expire;
        this.validDate = validDate;
        this.productType = productType;
        this.productId = productId;

    }

    @Override
    public RequestParams2 combineParams() {
        // Adds the seven values under fixed keys after the base parameters, with no null checks on
        // the string fields.
        RequestParams2 parameter = super.combineParams();
        parameter.put(USERNAME, username);
        parameter.put(LOGIN_TIME, loginTime);
        parameter.put(TOKEN, token);
        parameter.put(EXPIRE, expire);
        parameter.put(VALID_DATE, validDate);
        parameter.put(PRODUCT_TYPE, productType);
        parameter.put(PRODUCT_ID, productId);
        return parameter;
    }
}
