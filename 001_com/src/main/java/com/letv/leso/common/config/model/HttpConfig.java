/*
 * Holds the base URLs for the common, static, report and search-report hosts, plus two IP base-URL
 * lists. The IP setters take one semicolon-separated string, split it and store the array returned
 * by StringUtils.getRandomStringArray, while the getters return the stored array itself.
 */
package com.letv.leso.common.config.model;

import com.letv.core.utils.StringUtils;

public class HttpConfig {

    private static final String SEMICOLON = ";";
    private String commonDomain = "http://api.tv.example/";
    private String staticDomain = "http://static.tv.example/";
    private String reportDomain = "http://dc.report.example/";
    private String searchReportDomain = "http://dc.search.example/";
    /**
     * Default list, used until setCommonIps replaces it.
     */
    private String[] commonIps = new String[]{"http://203.0.113.1/",
            "http://203.0.113.2/",
            "http://203.0.113.3/"};
    private String[] commonStaticIps = new String[]{"http://203.0.113.1/",
            "http://203.0.113.2/",
            "http://203.0.113.3/"};


    public String getCommonDomain() {
        return commonDomain;
    }

    public void setCommonDomain(String commonDomain) {
        this.commonDomain = commonDomain;
    }

    public String getStaticDomain() {
        return staticDomain;
    }

    public void setStaticDomain(String staticDomain) {
        this.staticDomain = staticDomain;
    }

    public String getReportDomain() {
        return reportDomain;
    }

    public void setReportDomain(String reportDomain) {
        this.reportDomain = reportDomain;
    }

    public String getSearchReportDomain() {
        return searchReportDomain;
    }

    public void setSearchReportDomain(String searchReportDomain) {
        this.searchReportDomain = searchReportDomain;
    }

    /**
     * Returns the stored array, not a copy, so a caller that changes an element changes this
     * config.
     */
    public String[] getCommonIps() {
        return commonIps;
    }

    public void setCommonIps(String commonDomains) {
        String[] content = commonDomains.split(SEMICOLON);
        this.commonIps = StringUtils.getRandomStringArray(content);
    }

    public String[] getCommonStaticIps() {
        return commonStaticIps;
    }

    public void setCommonStaticIps(String commonStaticIps) {
        // Follows the same split-then-store path as setCommonIps, including the null behaviour.
        String[] content = commonStaticIps.split(SEMICOLON);
        this.commonStaticIps = StringUtils.getRandomStringArray(content);
    }

    @Override
    public String toString() {
        return "HttpConfig{" +
                "commonDomain='" + commonDomain + '\'' +
                ", staticDomain='" + staticDomain + '\'' +
                ", reportDomain='" + reportDomain + '\'' +
                ", searchReportDomain='" + searchReportDomain + '\'' +
                ", commonIps='" + commonIps + '\'' +
                ", commonStaticIps='" + commonStaticIps + '\'' +
                '}';
    }
}
