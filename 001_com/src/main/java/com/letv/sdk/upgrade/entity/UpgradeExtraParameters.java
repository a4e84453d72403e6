/*
 * Collects optional request keys (language, wcode, sales area, country, token, uid) into a string
 * map that UpgradeParameter copies into the upgrade request. The Builder fills its own map through
 * a single put helper that drops empty values, and build() hands that same map to the new instance
 * without copying it. The public constructor starts from an empty map, and setHashMap can swap in
 * any map later.
 */
package com.letv.sdk.upgrade.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * <ul>
 * <strong>使用例子:</strong>
 * <li>使用默认的参数:{@code new UpgradeExtraParameters();}</li>
 * <li>
 * 传入自定义参数:
 * <pre>
 * <code>
 * new UpgradeExtraParameters.Builder()
 *      .setToken("Token")
 *      .setUid("US")
 *      .build();
 * </code>
 * </pre>
 * </li>
 * <ul/>
 */
public class UpgradeExtraParameters {
    // 词条包的语言
    private static final String LANGCODE = "langcode";
    // 喇叭响应
    private static final String WCODE = "wcode";
    // 销售地区
    private static final String SALES_AREA = "salesArea";
    // 国家
    private static final String COUNTRY_AREA = "countryArea";
    // TOKEN
    private static final String TOKEN = "token";
    // uid
    private static final String UID = "uid";

    /**
     * Every key in this map becomes a request parameter, including keys added through setHashMap
     * that are not among the named constants.
     */
    @NonNull
    private HashMap<String, String> hashMap;

    private UpgradeExtraParameters(Builder builder) {
        // Shares the builder's map rather than copying it, so further setter calls on the same
        // Builder after build() change this instance too.
        hashMap = builder.hashMap;
    }

    @NonNull
    public HashMap<String, String> getHashMap() {
        // Returns the live map, which UpgradeParameter.combineParams walks key by key.
        return hashMap;
    }

    public UpgradeExtraParameters(){
        hashMap = new HashMap<>();
    }

    public void setHashMap(@NonNull HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    public static class Builder {
        private HashMap<String, String> hashMap;


        public Builder() {
            hashMap = new HashMap<>();
        }

        public Builder setLangcode(String langcode) {
            put(LANGCODE, langcode);
            return this;
        }

        public Builder setWcode(String wcode) {
            put(WCODE, wcode);
            return this;
        }

        public Builder setSalesArea(String salesArea) {
            put(SALES_AREA, salesArea);
            return this;
        }

        public Builder setCountryArea(String countryArea) {
            put(COUNTRY_AREA, countryArea);
            return this;
        }

        public Builder setToken(String token) {
            put(TOKEN, token);
            return this;
        }

        public Builder setUid(String uid) {
            put(UID, uid);
            return this;
        }

        public UpgradeExtraParameters build() {
            return new UpgradeExtraParameters(this);
        }

        private void put(String key, String value) {
            // Null or empty values are skipped, so setToken("") leaves the token key out of the
            // request altogether. A second call with the same key and a non-empty value replaces
            // the first value.
            if (!TextUtils.isEmpty(value)) {
                this.hashMap.put(key, value);
            }
        }


    }
}
