/*
 * Chooses the API base domain from a country code and caches it in a static field. After the first
 * call, later calls return the cached domain and ignore their argument. The device sales area is
 * also cached, with CN's code returned when none is available.
 */
package com.letv.search.plugin.config;

import com.letv.core.util.ContextHolder;
import com.letv.core.util.DeviceUtils;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.config.model.CountryCode;

public class DynamicParamProvider {
    public static final String DOMAIN = "https://api.video-portal.example/";
    public static final String DOMAIN_US = "http://us.api.video-portal.example/";
    public static final String DOMAIN_HK = "http://hk.api.video-portal.example/";
    public static final String DOMAIN_IN = "http://in.api.video-portal.example/";

    private static String dynamicDomain;

    private static String salesArea;

    public static String getDynamicDomain(String countryArea) {
        if (!StringUtils2.isEmpty(dynamicDomain)){
            return dynamicDomain;
        }

        // An empty area caches and returns the default domain.
        if (StringUtils2.isEmpty(countryArea)) {
            dynamicDomain = DOMAIN;
            return DOMAIN;
        }

        // Upper-cased first, so "us" and "US" look up the same code.
        countryArea = countryArea.toUpperCase();
        CountryCode code = CountryCode.getCountryCode(countryArea);
        switch (code) {
            case US:
                dynamicDomain = DOMAIN_US;
                break;
            case IN:
                dynamicDomain = DOMAIN_IN;
                break;
            case HK:
                dynamicDomain = DOMAIN_HK;
                break;
            case CN:
            // CN and every code not listed map to the default domain.
            default:
                dynamicDomain = DOMAIN;
                break;
        }

        return dynamicDomain;
    }

    public static String getSalesArea() {

        // Only a non-empty value is effectively cached, so an empty device result is fetched again
        // on the next call.
        if (StringUtils2.isEmpty(salesArea)) {
            ContextHolder.getContext();
            salesArea = DeviceUtils.getSaleArea();
        }

        if (StringUtils2.isEmpty(salesArea)) {
            // The CN fallback is returned but not stored in salesArea.
            return CountryCode.CN.getCode();
        }

        return salesArea;
    }
}
