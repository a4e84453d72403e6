/*
 * Builds the request parameters for a payment call. combineParams adds nine values fixed at
 * construction, from the pay type id to the promotion ids, on top of the base-class common
 * parameters, with no checks.
 */
package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class LakalaOrPhonePayParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;
    private static final String PAY_TYPE_ID = "payTypeId";
    private static final String USERNAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String PRODUCTID = "productid";
    private static final String PRICE = "price";
    private static final String EXT = "ext";
    private static final String IS_LAKALA = "isLakala";
    private static final String CORDERID = "corderid";
    private static final String ACTIVITY_IDS = "activityIds";

    private final int payTypeId;
    private final String username;
    private final String loginTime;
    private final String productid;
    /**
     * price is an int, so it is sent as a number, while productid is a string.
     */
    private final int price;
    private final String ext;
    private final String isLakala; // 是否是拉卡拉（1是拉卡拉，否则不是）
    private final String corderid;
    private final String activityIds; //优惠促销活动id

    public LakalaOrPhonePayParameter(int payTypeId, String username, String loginTime,
                                     String productid, int price, String ext, String isLakala, String corderid, String activityIds) {
        this.payTypeId = payTypeId;
        this.username = username;
        this.loginTime = loginTime;
        this.productid = productid;
        this.price = price;
        this.ext = ext;
        this.isLakala = isLakala;
        this.corderid = corderid;
        this.activityIds = activityIds;
    }

    @Override
    public RequestParams2 combineParams() {
        // isLakala is passed through as the caller's string. Nothing here compares it or turns it
        // into a boolean, so the request carries exactly what was given. ext and corderid are
        // likewise sent as given, null included.
        RequestParams2 parameter = super.combineParams();
        parameter.put(PAY_TYPE_ID, payTypeId);
        parameter.put(USERNAME, username);
        parameter.put(LOGIN_TIME, loginTime);
        parameter.put(PRODUCTID, productid);
        parameter.put(PRICE, price);
        parameter.put(EXT, ext);
        parameter.put(IS_LAKALA, isLakala);
        parameter.put(CORDERID, corderid);
        parameter.put(ACTIVITY_IDS, activityIds);
        return parameter;
    }
}
