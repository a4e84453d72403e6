package com.letv.lepaysdk.model;

import android.net.Uri;

/**
 * The outcome of a card payment, read from the query of the URL the card server sends back:
 * trade_result ("success" or not), its code and the prices it charged.
 */
public class PayResult {
    private String trade_result;
    private String code;
    private String price;
    private String price_origin;

    /**
     * A parameter absent from the query leaves its field null, so a URL with no query gives all
     * four null. getQueryParameter returns values already URL-decoded.
     */
    public static PayResult instanceFromUrl(String url) {
        PayResult result = new PayResult();
        Uri uri = Uri.parse(url);
        result.trade_result = uri.getQueryParameter("trade_result");
        result.code = uri.getQueryParameter("code");
        result.price = uri.getQueryParameter("price");
        result.price_origin = uri.getQueryParameter("price_origin");
        return result;
    }

    public String getTrade_result() {
        return trade_result;
    }

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_origin() {
        return price_origin;
    }
}
