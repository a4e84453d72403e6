package com.letv.pay.model.http.response;

/**
 * The pay parameters the order server signs for the cashier SDK (the order's extendParam).
 */
public class BossPayParamModel implements java.io.Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class. Adding, removing
     * or renaming a field stops objects serialized before the change from being read.
     */
    private String version;
    /**
     * Names follow the server's JSON keys, snake case included. fastjson fills each field through
     * its setter, so renaming a field's setter leaves that field null.
     */
    private String merchant_business_id;
    private String user_id;
    /**
     * displayName is the one camel-case key; it matches the server as it stands.
     */
    private String displayName;
    private String notify_url;
    private String merchant_no;
    private String out_trade_no;
    /**
     * The price stays text, as the server sent it; nothing here parses or rounds it.
     */
    private String price;
    private String currency;
    /**
     * pay_expire, like timestamp below, is kept as a string in whatever format the server uses.
     */
    private String pay_expire;
    private String product_id;
    private String product_name;
    private String product_desc;
    private String product_urls;
    private String timestamp;
    private String index;
    private String input_charset;
    private String sign_type;
    private String ip;
    private String service;
    private String call_back_url;
    /**
     * The server's signature, with sign_type naming its kind. This model only holds it and checks
     * nothing.
     */
    private String sign;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMerchant_business_id() {
        return merchant_business_id;
    }

    public void setMerchant_business_id(String merchant_business_id) {
        this.merchant_business_id = merchant_business_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getMerchant_no() {
        return merchant_no;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPay_expire() {
        return pay_expire;
    }

    public void setPay_expire(String pay_expire) {
        this.pay_expire = pay_expire;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getProduct_urls() {
        return product_urls;
    }

    public void setProduct_urls(String product_urls) {
        this.product_urls = product_urls;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getInput_charset() {
        return input_charset;
    }

    public void setInput_charset(String input_charset) {
        this.input_charset = input_charset;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getCall_back_url() {
        return call_back_url;
    }

    public void setCall_back_url(String call_back_url) {
        this.call_back_url = call_back_url;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
