package com.letv.lepaysdk.model;

/**
 * The fields of a request to send a verification code to a phone.
 */
public class SendVerify implements java.io.Serializable {
    /**
     * Every field starts null until set. Nothing here checks the values, so an empty phone or
     * token passes through as given.
     */
    private String user_id;
    private String phone;
    private String token;
    private String locale;
    private String language;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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
}
