package com.letv.lepaysdk.model;

/**
 * The fields of a request that checks a verification code.
 */
public class VerifyCode implements java.io.Serializable {
    /**
     * Besides the phone and the code, this carries the order fields and a sign. Every field starts
     * null, and nothing here checks format or length.
     */
    private String phone;
    private String user_id;
    private String locale;
    private String language;
    private String token;
    private String sign;
    private String verify_code;
    private String merchant_business_id;
    private String lepay_order_no;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVerify_code() {
        return verify_code;
    }

    /**
     * The code is kept as a string, so leading zeros such as "0123" survive.
     */
    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getMerchant_business_id() {
        return merchant_business_id;
    }

    public void setMerchant_business_id(String merchant_business_id) {
        this.merchant_business_id = merchant_business_id;
    }

    public String getLepay_order_no() {
        return lepay_order_no;
    }

    public void setLepay_order_no(String lepay_order_no) {
        this.lepay_order_no = lepay_order_no;
    }
}
