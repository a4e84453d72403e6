/*
 * Plain holder of request parameter values for ParamManager: two strings with defaults and ten
 * maps that stay null until their setters run. Setters store the given reference and getters
 * return it, so a caller that changes a map it passed in or got back changes what later getters
 * see.
 */
package com.letv.search.plugin.config.model;

import java.util.Map;

public class ParamConfig {

    /**
     * Lowercase default. ParamManager.isCountryHK compares without case, but
     * CountryCode.getCountryCode is case-sensitive and would fall back to CN for this value.
     */
    private String countryCode = "cn";
    private String pcode = "01001001000";
    private Map<String, String> paramSplatid;
    private Map<String, String> paramPh;
    private Map<String, String> paramSrc;
    private Map<String, String> paramSubSrc;
    private Map<String, String> paramCardId;
    private Map<String, String> paramTopWordCardId;
    private Map<String, String> paramDt;
    private Map<String, String> paramAppId;
    private Map<String, String> websiteIds;
    private Map<String, String> paramFromTypes;


    public String getCountryCode() {
        return countryCode;
    }

    public Map<String, String> getParamAppId() {
        return paramAppId;
    }

    public Map<String, String> getParamCardId() {
        return paramCardId;
    }

    public Map<String, String> getParamDt() {
        return paramDt;
    }

    public Map<String, String> getParamFromTypes() {
        return paramFromTypes;
    }

    public Map<String, String> getParamPh() {
        return paramPh;
    }

    public Map<String, String> getParamSplatid() {
        return paramSplatid;
    }

    public Map<String, String> getParamSrc() {
        return paramSrc;
    }

    public Map<String, String> getParamSubSrc() {
        return paramSubSrc;
    }

    public Map<String, String> getParamTopWordCardId() {
        return paramTopWordCardId;
    }

    public String getPcode() {
        return pcode;
    }

    public Map<String, String> getWebsiteIds() {
        return websiteIds;
    }

    /**
     * Stores the code as given, with no case change or check, so isCountryHK sees exactly this
     * value.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setParamAppId(Map<String, String> paramAppId) {
        this.paramAppId = paramAppId;
    }

    public void setParamCardId(Map<String, String> paramCardId) {
        this.paramCardId = paramCardId;
    }

    public void setParamDt(Map<String, String> paramDt) {
        this.paramDt = paramDt;
    }

    public void setParamFromTypes(Map<String, String> paramFromTypes) {
        this.paramFromTypes = paramFromTypes;
    }

    public void setParamPh(Map<String, String> paramPh) {
        this.paramPh = paramPh;
    }

    public void setParamSplatid(Map<String, String> paramSplatid) {
        this.paramSplatid = paramSplatid;
    }

    public void setParamSrc(Map<String, String> paramSrc) {
        this.paramSrc = paramSrc;
    }

    public void setParamSubSrc(Map<String, String> paramSubSrc) {
        this.paramSubSrc = paramSubSrc;
    }

    public void setParamTopWordCardId(Map<String, String> paramTopWordCardId) {
        this.paramTopWordCardId = paramTopWordCardId;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setWebsiteIds(Map<String, String> websiteIds) {
        this.websiteIds = websiteIds;
    }

    @Override
    public String toString() {
        // Each map prints through its own toString, and unset maps appear as null.
        return "ParamConfig{" + "countryCode='" + countryCode + '\'' + ", pcode='" + pcode + '\'' + ", paramSplatid=" + paramSplatid + ", paramPh=" + paramPh + ", paramSrc=" + paramSrc + ", paramSubSrc=" + paramSubSrc + ", paramCardId=" + paramCardId + ", paramTopWordCardId=" + paramTopWordCardId + ", paramDt=" + paramDt + ", paramAppId=" + paramAppId + ", websiteIds=" + websiteIds + ", paramFromTypes=" + paramFromTypes + '}';
    }
}
