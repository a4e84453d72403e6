package com.letv.lepaysdk.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One instalment plan of a trade (the answer's "hb" list): how many instalments, the amount of
 * each, its fee, the sum and the seller's share of the fee.
 */
public class HbModel implements Serializable {
    private String num;
    private String account;
    private String rateAccount;
    private String sum;
    private String seller_percent;

    /**
     * Every field is kept as a string. A missing key leaves its field null rather than empty, and
     * nothing is parsed as a number here, so callers do any arithmetic.
     */
    public static HbModel fromJsonObject(JSONObject json) {
        HbModel model = new HbModel();
        model.num = json.optString("num", null);
        model.account = json.optString("account", null);
        model.rateAccount = json.optString("rateAccount", null);
        model.sum = json.optString("sum", null);
        model.seller_percent = json.optString("seller_percent", null);
        return model;
    }

    public String getNum() {
        return num;
    }

    public String getAccount() {
        return account;
    }

    public String getRateAccount() {
        return rateAccount;
    }

    public String getSum() {
        return sum;
    }

    public String getSeller_percent() {
        return seller_percent;
    }
}
