package com.letv.lepaysdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A trade the cashier shows, as the cashier server answers it; its "skin" object holds the
 * colours the cashier draws with.
 */
public class TradeInfo implements java.io.Serializable {
    /**
     * Holds the skin entries as text. It stays empty when the answer has no skin object.
     */
    private Map<String, String> skinMaps = new HashMap<String, String>();
    private String bindStyle;
    private String company_order_no;
    private String currency_symbol;
    private String language;
    private String lepay_order_no;
    private String locale;
    private String merchant_business_id;
    private String merchant_no;
    private String pollingTimer;
    private String price;
    private String querySign;
    private String refreshTimer;
    private String sign;
    private String top_left_icon;
    private String user_name;
    private String token;
    private String userid;
    private List<Paymodes> paylist = new ArrayList<Paymodes>();
    private List<HbModel> hb = new ArrayList<HbModel>();

    public static TradeInfo fromJsonObject(JSONObject json) {
        TradeInfo info = new TradeInfo();
        JSONObject skin = json.optJSONObject("skin");
        if (skin != null) {
            Iterator<String> keys = skin.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values come through optString, so a number in the skin becomes its text. A key
                // found by the iterator is present, so no value here is null.
                info.skinMaps.put(key, skin.optString(key));
            }
        }
        // These fields stay null when their key is absent. Skin values, by contrast, are never
        // null.
        info.bindStyle = json.optString("bindStyle", null);
        info.company_order_no = json.optString("company_order_no", null);
        info.currency_symbol = json.optString("currency_symbol", null);
        info.language = json.optString("language", null);
        info.lepay_order_no = json.optString("lepay_order_no", null);
        info.locale = json.optString("locale", null);
        info.merchant_business_id = json.optString("merchant_business_id", null);
        info.merchant_no = json.optString("merchant_no", null);
        // The timers are kept as text, so whoever uses them as delays must parse them and handle
        // null.
        info.pollingTimer = json.optString("pollingTimer", null);
        info.price = json.optString("price", null);
        info.querySign = json.optString("querySign", null);
        info.refreshTimer = json.optString("refreshTimer", null);
        info.sign = json.optString("sign", null);
        info.top_left_icon = json.optString("top_left_icon", null);
        info.user_name = json.optString("user_name", null);
        info.token = json.optString("token", null);
        info.userid = json.optString("userid", null);
        // A missing paylist or hb array leaves its list empty. Entries that are not objects are
        // skipped, so list positions can differ from the array's indices.
        JSONArray modes = json.optJSONArray("paylist");
        for (int i = 0; modes != null && i < modes.length(); i++) {
            JSONObject mode = modes.optJSONObject(i);
            if (mode != null) {
                info.paylist.add(Paymodes.fromJsonObject(mode));
            }
        }
        JSONArray stages = json.optJSONArray("hb");
        for (int i = 0; stages != null && i < stages.length(); i++) {
            JSONObject stage = stages.optJSONObject(i);
            if (stage != null) {
                info.hb.add(HbModel.fromJsonObject(stage));
            }
        }
        return info;
    }

    /**
     * This and the list getters return the live collections, not copies.
     */
    public Map<String, String> getSkinMaps() {
        return skinMaps;
    }

    public String getBindStyle() {
        return bindStyle;
    }

    public String getCompany_order_no() {
        return company_order_no;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Language, locale, merchant_no, querySign and user_name can be overwritten after parsing.
     * Token and userid have setters but no getters here.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLepay_order_no() {
        return lepay_order_no;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getMerchant_business_id() {
        return merchant_business_id;
    }

    public String getMerchant_no() {
        return merchant_no;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    public String getPollingTimer() {
        return pollingTimer;
    }

    public String getPrice() {
        return price;
    }

    public String getQuerySign() {
        return querySign;
    }

    public void setQuerySign(String querySign) {
        this.querySign = querySign;
    }

    public String getRefreshTimer() {
        return refreshTimer;
    }

    public String getSign() {
        return sign;
    }

    public String getTop_left_icon() {
        return top_left_icon;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<Paymodes> getPaylist() {
        return paylist;
    }

    public List<HbModel> getHb() {
        return hb;
    }
}
