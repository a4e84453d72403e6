/*
 * Builds the request parameters for getting a payment code for an order. The caller gives the
 * product count, price list, pid list, product name and code type. combineParams reads the user
 * name and login time from LoginUtils each time it runs, and six fixed constants fill the
 * remaining keys. combineParamsForLive reuses combineParams and then adds the pid again under the
 * videoid key. The last result is kept in mParameter, and each call replaces it.
 */
package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class GetOrderPaycodeParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1L;
    private static final String USERNAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String CORDERID = "corderid";
    private static final String COMPANYID = "companyid";
    private static final String DEPTID = "deptid";
    private static final String PRODUCTID = "productid";
    private static final String PRODUCTNUM = "productnum";
    private static final String PRICE = "price";
    private static final String BUY_TYPE = "buyType";
    private static final String PID = "pid";
    private static final String SVIP = "svip";
    private static final String PRODUCT_NAME = "productName";
    private static final String PAY_CODE_TYPE = "payCodeType";
    private static final String VIDEOID = "videoid";

    /**
     * These fixed values are sent with every request, and no constructor or setter can change
     * them.
     */
    private static final int buyType = 1;
    private static final String companyid = "1";
    private static final String productid = "0";
    private static final String deptid = "111";
    private static final String corderid = "0";
    private static final int svip = 0; //0 是否会员购买，默认为0

    private final int productnum;
    private final String price;// 多个以','分割
    private final String pid; //可多个以','分割
    private final String productName;
    private final int payCodeType; // 0：微信 1：千播百度

    private RequestParams2 mParameter;

    public GetOrderPaycodeParameter(int productnum, String price, String pid, String productName, int payCodeType) {
        this.productnum = productnum;
        this.price = price;
        this.pid = pid;
        this.productName = productName;
        this.payCodeType = payCodeType;
    }

    @Override
    public RequestParams2 combineParams() {
        // The user name and login time are read here rather than at construction, so they reflect
        // the login state at the moment the request is built.
        mParameter = super.combineParams();
        mParameter.put(USERNAME, LoginUtils.getUserName());
        mParameter.put(LOGIN_TIME, LoginUtils.getLoginTime());
        mParameter.put(CORDERID, corderid);
        mParameter.put(COMPANYID, companyid);
        mParameter.put(DEPTID, deptid);
        mParameter.put(PRODUCTID, productid);
        mParameter.put(PRODUCTNUM, productnum);
        mParameter.put(PRICE, price);
        mParameter.put(BUY_TYPE, buyType);
        mParameter.put(PID, pid);
        mParameter.put(SVIP, svip);
        mParameter.put(PRODUCT_NAME, productName);
        mParameter.put(PAY_CODE_TYPE, payCodeType);
        return mParameter;
    }

    public RequestParams2 combineParamsForLive() {
        // Calls combineParams first, so the result holds every regular key plus videoid. With pid
        // "a,b", both pid and videoid carry "a,b".
        mParameter = combineParams();
        mParameter.put(VIDEOID, pid);
        return mParameter;
    }
}
