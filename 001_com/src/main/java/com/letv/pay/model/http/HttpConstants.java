/*
 * Relative endpoint paths for the pay service, meant to be joined with a domain by a URL builder
 * such as CommonUrlBuilder.
 */
package com.letv.pay.model.http;

public class HttpConstants {
    public static final String UNITY_CASHER = "iptv/api/new/vip/pay/getCheckoutCounter.json";
    public static final String PRODUCT_DISPLAY_INFO = "iptv/api/new/vip/pay/getCheckoutCounterNew.json";
    /**
     * GET_ORDER_PAY_INFO and Place_ORDER hold the same path, so both names reach the same purchase
     * endpoint.
     */
    public static final String GET_ORDER_PAY_INFO = "iptv/api/new/vip/consume/purchaseVip.json";
    public static final String CHECK_ORDER_PAY_STATUS = "iptv/api/new/vip/consume/checkOrder.json";
    public static final String GET_LOTTERY_QRCODE = "iptv/api/new/vip/consume/getLotteryQRCode.json";
    public static final String Place_ORDER = "iptv/api/new/vip/consume/purchaseVip.json";
    public static final String GET_USER_AGREEMENT = "iptv/api/new/vip/consume/getUserAgreement.json";
    /**
     * The two tpsdk paths below are separate from the consume paths above, even though they share
     * the checkOrder and purchaseVip names.
     */
    public static final String LIVE_SDK_CHECK_ORDER = "iptv/api/new/vip/tpsdk/checkOrder.json";
    public static final String LIVE_SDK_PAY = "iptv/api/new/vip/tpsdk/purchaseVip.json";
}
