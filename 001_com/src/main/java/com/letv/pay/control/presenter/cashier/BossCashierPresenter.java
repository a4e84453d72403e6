/*
 * Pays through the LePay SDK. Trade fields from a BossPayParamModel become a name-sorted
 * name=value string, LePay is configured with a country chosen from the broadcast id, and the
 * SDK's result state is passed on to the cashier view. doPay drives the chain getTradeInfo,
 * getPaySdkParams, buildParamString, so tradeInfo holds the string from the latest doPay call.
 * With a null view the payment still runs, but its result is only logged.
 */
package com.letv.pay.control.presenter.cashier;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayApi;
import com.letv.lepaysdk.LePayConfig;
import com.letv.pay.control.OrderManager;
import com.letv.pay.model.PayConfig;
import com.letv.pay.model.http.response.BossPayParamModel;
import com.letv.pay.model.http.response.ProductItemModel;
import com.letv.core.utils.StringUtils;
import com.letv.pay.view.viewinterface.ICashierView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class BossCashierPresenter implements ICashierPresenter {

    /**
     * Parameter names of the trade string; DICCOMPARATOR orders the pairs by these names, not by
     * the order in which they are added.
     */
    public static final String KEY_VERSION = "version";
    public static final String KEY_MERCHANT_BUSINESS_ID = "merchant_business_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_NOTIFY_URL = "notify_url";
    public static final String KEY_MERCHANT_NO = "merchant_no";
    public static final String KEY_OUT_TRADE_NO = "out_trade_no";
    public static final String KEY_PRICE = "price";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_PAY_EXPIRE = "pay_expire";
    public static final String KEY_PRODUCT_ID = "product_id";
    public static final String KEY_PRODUCT_NAME = "product_name";
    public static final String KEY_PRODUCT_DESC = "product_desc";
    public static final String KEY_PRODUCT_URLS = "product_urls";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_INDEX = "key_index";
    public static final String KEY_INPUT_CHARSET = "input_charset";
    public static final String KEY_SIGN_TYPE = "sign_type";
    public static final String KEY_IP = "ip";
    public static final String KEY_SERVICE = "service";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_CALL_BACK_URL = "call_back_url";

    private ICashierView mCashierView;
    private Context mContext;
    private ProductItemModel mProduct = OrderManager.getInstance().getShoppingCart().getProductItemModel();
    private BossPayParamModel bossPayParamModel;

    /**
     * The model is taken as given; a null model is allowed and leads to an empty trade string.
     */
    public BossCashierPresenter(Context context, ICashierView cashierView, BossPayParamModel model) {
        mContext = context;
        mCashierView = cashierView;
        bossPayParamModel = model;
    }

    @Override
    public void doPay() {
        // Rebuilt on every call; with no model it is the empty string, which is still passed to
        // LePayApi.doPay.
        tradeInfo = getTradeInfo();
        Logger.print("BossCashierPresenter", "tradeInfo is " + tradeInfo);

        LePayConfig config = new LePayConfig();
        config.eLePayCountry = getELePayCountryType();
        config.hasShowTimer = true;
        // The config is applied before every payment, so a broadcast id that changes between calls
        // selects a new country.
        LePayApi.initConfig(mContext, config);

        LePayApi.doPay(mContext, tradeInfo, new LePay.ILePayCallback() {

            @Override
            public void payResult(ELePayState status, String message) {
                Logger.print("BossCashierPresenter", "pay result and status is " + status + " and message is " + message);
                if (mCashierView != null) {
                    // Any state other than these four is logged above but not passed to the view.
                    if (ELePayState.CANCEL == status) {

                        mCashierView.onPayCancled(message);

                    } else if (ELePayState.FAILT == status) {

                        mCashierView.onPayFailed(message);

                    } else if (ELePayState.OK == status) {

                        mCashierView.onPaySucceed();

                    } else if (ELePayState.WAITTING == status) {

                        mCashierView.onPayDoing(message);
                    }
                }
            }
        });
    }

    /**
     * 返回支付sdk的参数
     */
    private List<NameValuePair> getPaySdkParams() {

        List<NameValuePair> params = null;

        // A null model yields null, which buildParamString turns into an empty trade string.
        if (bossPayParamModel == null) {
            return params;
        }

        params = new LinkedList<NameValuePair>();

        params.add(new BasicNameValuePair(KEY_VERSION, bossPayParamModel
                .getVersion()));
        params.add(new BasicNameValuePair(KEY_MERCHANT_BUSINESS_ID,
                bossPayParamModel.getMerchant_business_id()));
        params.add(new BasicNameValuePair(KEY_USER_ID, bossPayParamModel
                .getUser_id()));
        params.add(new BasicNameValuePair(KEY_USER_NAME, bossPayParamModel
                .getDisplayName()));
        params.add(new BasicNameValuePair(KEY_NOTIFY_URL, bossPayParamModel
                .getNotify_url()));
        params.add(new BasicNameValuePair(KEY_MERCHANT_NO, bossPayParamModel
                .getMerchant_no()));
        params.add(new BasicNameValuePair(KEY_OUT_TRADE_NO, bossPayParamModel
                .getOut_trade_no()));
        params.add(new BasicNameValuePair(KEY_PRICE, bossPayParamModel
                .getPrice()));
        params.add(new BasicNameValuePair(KEY_CURRENCY, bossPayParamModel
                .getCurrency()));
        params.add(new BasicNameValuePair(KEY_PAY_EXPIRE, bossPayParamModel
                .getPay_expire()));
        params.add(new BasicNameValuePair(KEY_PRODUCT_ID, bossPayParamModel
                .getProduct_id()));
        params.add(new BasicNameValuePair(KEY_PRODUCT_NAME, bossPayParamModel
                .getProduct_name()));
        params.add(new BasicNameValuePair(KEY_PRODUCT_DESC, bossPayParamModel
                .getProduct_desc()));
        params.add(new BasicNameValuePair(KEY_PRODUCT_URLS, bossPayParamModel
                .getProduct_urls()));
        params.add(new BasicNameValuePair(KEY_TIMESTAMP, bossPayParamModel
                .getTimestamp()));
        params.add(new BasicNameValuePair(KEY_INDEX, bossPayParamModel.getIndex()));
        params.add(new BasicNameValuePair(KEY_INPUT_CHARSET, bossPayParamModel
                .getInput_charset()));
        params.add(new BasicNameValuePair(KEY_SIGN_TYPE, bossPayParamModel
                .getSign_type()));
        params.add(new BasicNameValuePair(KEY_IP, bossPayParamModel.getIp()));
        params.add(new BasicNameValuePair(KEY_SERVICE, bossPayParamModel
                .getService()));
        // The callback URL is optional: when it is empty, neither its name nor an empty value
        // reaches the string.
        if (!StringUtils.isStringEmpty(bossPayParamModel.getCall_back_url())) {
            params.add(new BasicNameValuePair(KEY_CALL_BACK_URL, bossPayParamModel
                    .getCall_back_url()));
        }
        // The sign is added last here, but sorting moves it between service and sign_type, giving
        // a run such as service=a&sign=b&sign_type=c.
        params.add(new BasicNameValuePair(KEY_SIGN, bossPayParamModel.getSign()));
        Logger.print("BossCashierPresenter", "paysdkParam is " + params);
        return params;
    }

    /**
     * Last trade string built by doPay; only doPay writes it.
     */
    private String tradeInfo;


    /**
     * Orders pairs by name, ignoring case; identical names compare equal, and a null pair compares
     * equal to anything.
     */
    private final Comparator<NameValuePair> DICCOMPARATOR = new Comparator<NameValuePair>() {

        @Override
        public int compare(NameValuePair paramT1, NameValuePair paramT2) {

            if (paramT1 != null && paramT2 != null) {
                if (paramT1.getName().equals(paramT2.getName()))
                    return 0;

                return paramT1.getName().compareToIgnoreCase(paramT2.getName());
            }

            return 0;
        }

    };

    private String buildParamString(List<NameValuePair> params) {
        if (params == null || params.size() == 0) {
            return "";
        }
        URLEncodedUtils.format(params, "UTF-8");
        // Sorts the caller's list in place; with every key present plus a callback URL, the order
        // begins call_back_url, currency, input_charset, ip, key_index and ends user_id,
        // user_name, version.
        Collections.sort(params, DICCOMPARATOR);
        StringBuffer result = new StringBuffer();
        int size = params.size();
        // Names and values are joined raw with = and &, with no URL encoding, so pairs x=1 and y=2
        // give x=1&y=2; a null value appears as the text null.
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                result.append("&");
            }
            NameValuePair param = params.get(i);
            result.append(param.getName());
            result.append("=");
            result.append(param.getValue());
        }
        Logger.print("BossCashierPresenter", "param to String is " + result.toString());
        return result.toString();
    }

    /**
     * 获取格式化后的当前时间
     */
    private String getTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return format.format(date);
    }

    private String getTradeInfo() {
        String info = buildParamString(getPaySdkParams());
        return info;
    }

    private ELePayCountry getELePayCountryType() {
        // Only broadcast id "2" selects GUOGUANG; any other value, null included, falls back to
        // CN.
        if ("2".equals(PayConfig.getCommonParams().getBroadcastId())) {
            return ELePayCountry.GUOGUANG;
        }
        return ELePayCountry.CN;
    }
}
