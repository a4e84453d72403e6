/*
 * Builds the request parameters for creating a consumption order. All fourteen values are fixed at
 * construction, and combineParams adds every one of them on top of the base-class common
 * parameters. The class checks nothing, so whatever a caller passes, empty or null strings
 * included, reaches the request as given.
 */
package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class GetConsumptionOrderParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 7810017566605918737L;
    private static final String USERNAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String PTYPE = "ptype";
    private static final String PID = "pid";
    private static final String AMOUNT = "amount";
    private static final String PRODUCT_NAME = "productName";
    private static final String MEDIA_TYPE = "mediaType";
    private static final String PRICE_PACKAGE_TYPE = "pricePackageType";
    private static final String PAYMENT_CHANNEL = "paymentChannel";
    private static final String SUBEND = "subend";
    private static final String SERIAL_NUMBER = "serialNumber";
    private static final String CNTV_MAC = "cntvMac";
    private static final String IS_FROM_CIBN = "isFromCibn";
    private static final String ACTIVITY_IDS = "activityIds";

    private final String username;
    private final String loginTime;
    /**
     * ptype and amount are ints, so they go into the request as numbers, unlike pid, which is a
     * string.
     */
    private final int ptype;
    private final String pid;
    private final int amount;
    private final String productName;
    private final String mediaType; //A-分期,B-包月,C-部分剧集,D-预约,包月购买时可以为空
    private final String pricePackageType;// 0：全片；1：399元包；2：299元包（N选一传参），不传默认为全片

    //点卡支付必须传
    private final int paymentChannel;// 010--支付宝 011--乐卡 005--预付费卡 117-中信信银点卡 012--华数楚天 001 WAP支付
    private final String subend;//终端类型1：移动客户端，2：手机网页，3：PC网页
    private final String serialNumber;//卡号
    private final String cntvMac;//mac地址
    private final boolean isFromCibn;
    private final String activityIds;//优惠促销活动id

    /**
     * Fourteen positional arguments, with several strings in a row (mediaType, pricePackageType,
     * subend, serialNumber, cntvMac), so swapped arguments compile without error. The boolean
     * argument is named isFromcibn here and stored in isFromCibn.
     */
    public GetConsumptionOrderParameter(String username, String loginTime, int ptype, String pid, int amount, String productName,
                                        String mediaType, String pricePackageType, int paymentChannel, String subend,
                                        String serialNumber, String cntvMac, boolean isFromcibn, String activityIds) {
        this.username = username;
        this.loginTime = loginTime;
        this.ptype = ptype;
        this.pid = pid;
        this.amount = amount;
        this.productName = productName;
        this.mediaType = mediaType;
        this.pricePackageType = pricePackageType;
        this.paymentChannel = paymentChannel;
        this.subend = subend;
        this.serialNumber = serialNumber;
        this.cntvMac = cntvMac;
        this.isFromCibn = isFromcibn;
        this.activityIds = activityIds;
    }

    @Override
    public RequestParams2 combineParams() {
        // Every field is put in declaration order, even when a caller passed null or an empty
        // string, because nothing here skips a value. pricePackageType is stored as a string and
        // is sent as one, even though its listed choices are digits.
        RequestParams2 parameter = super.combineParams();
        parameter.put(USERNAME, username);
        parameter.put(LOGIN_TIME, loginTime);
        parameter.put(PTYPE, ptype);
        parameter.put(PID, pid);
        parameter.put(AMOUNT, amount);
        parameter.put(PRODUCT_NAME, productName);
        parameter.put(MEDIA_TYPE, mediaType);
        parameter.put(PRICE_PACKAGE_TYPE, pricePackageType);
        parameter.put(PAYMENT_CHANNEL, paymentChannel);
        parameter.put(SUBEND, subend);
        parameter.put(SERIAL_NUMBER, serialNumber);
        parameter.put(CNTV_MAC, cntvMac);
        parameter.put(IS_FROM_CIBN, isFromCibn);
        parameter.put(ACTIVITY_IDS, activityIds);
        return parameter;
    }
}
