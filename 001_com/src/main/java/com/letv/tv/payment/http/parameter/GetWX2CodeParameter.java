/*
 * Builds the request parameters for getting a payment QR code for an order. combineParams adds
 * eleven values, fixed at construction and including the caller's user name and login time, on top
 * of the base-class common parameters, with no checks.
 */
package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class GetWX2CodeParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1L;

    private static final String USERNAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String AMOUNT = "amount";
    private static final String PRODUCT_NAME = "productName";
    private static final String ORDER_ID = "orderId";
    private static final String PRICE_PACKAGE_TYPE = "pricePackageType";//0：全片；1：399元包；2：299元包（N选一传参），不传默认为全片
    private static final String PTYPE = "ptype";// 1-剧集、2-电影、3-动漫、4-综艺、5-音乐、6-栏目、7-纪录片、20-片花、21-预告片、22-花絮、23-资讯视频、其他-电视剧 二级视频类型
    private static final String PID = "pid";
    private static final String PAY_TYPE = "payType";// 微信1：btv 2：pc
    private static final String PAY_CODE_TYPE = "payCodeType";// 0：微信 1：千播百度
    private static final String ACTIVITY_IDS = "activityIds";

    private final String username;
    private final String loginTime;
    private final int amount;
    private final String productName;
    private final String orderId;
    /**
     * pricePackageType and ptype are ints here, so they are sent as numbers, while pid and orderId
     * stay strings.
     */
    private final int pricePackageType;
    private final int ptype;
    private final String pid;
    private final int payType;
    private final int payCodeType;
    private final String activityIds;


    /**
     * Eleven positional arguments, with several ints in a row (pricePackageType and ptype, then
     * payType and payCodeType), so swapped arguments still compile.
     */
    public GetWX2CodeParameter(String username, String loginTime, int amount, String productName, String orderId,
                               int pricePackageType, int ptype, String pid, int payType, int payCodeType, String activityIds) {
        this.username = username;
        this.loginTime = loginTime;
        this.amount = amount;
        this.productName = productName;
        this.orderId = orderId;
        this.pricePackageType = pricePackageType;
        this.ptype = ptype;
        this.pid = pid;
        this.payType = payType;
        this.payCodeType = payCodeType;
        this.activityIds = activityIds;

    }

    @Override
    public RequestParams2 combineParams() {
        // Puts all eleven fields on every call, null strings included, because nothing here
        // filters them. activityIds goes out as one string, formatted however the caller formatted
        // it.
        RequestParams2 parameter = super.combineParams();
        parameter.put(USERNAME, username);
        parameter.put(LOGIN_TIME, loginTime);
        parameter.put(AMOUNT, amount);
        parameter.put(PRODUCT_NAME, productName);
        parameter.put(ORDER_ID, orderId);
        parameter.put(PRICE_PACKAGE_TYPE, pricePackageType);
        parameter.put(PTYPE, ptype);
        parameter.put(PID, pid);
        parameter.put(PAY_TYPE, payType);
        parameter.put(PAY_CODE_TYPE, payCodeType);
        parameter.put(ACTIVITY_IDS, activityIds);
        return parameter;
    }
}
