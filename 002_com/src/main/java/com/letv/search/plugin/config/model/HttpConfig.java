/*
 * Holds the request domains and IP list that HttpManager serves, with built-in defaults for each.
 */
package com.letv.search.plugin.config.model;

import com.letv.core.log.TagLogger;
import com.letv.core.util.CommonUtils;

import java.util.Arrays;

public class HttpConfig {
    private static final String SEMICOLON = ";";

    private TagLogger mLogger = new TagLogger("HttpConfig");
    private String commonDomain = "https://service.example/";
    private String searchReportDomain = "http://stats.example/";
    /**
     * The default list keeps this fixed order; only setCommonIps shuffles.
     */
    private String[] commonIps = new String[]{"http://203.0.113.10/",
            "http://203.0.113.11/", "http://203.0.113.12/",};

    public String getCommonDomain() {
        // Logs the domain on every read.
        mLogger.debug("commonDomain >>>>>" + commonDomain);

        return commonDomain;
    }

    public String[] getCommonIps() {
        // Returns the stored array itself, so a caller that changes it changes what later reads
        // see.
        return commonIps;
    }

    public String getSearchReportDomain() {
        return searchReportDomain;
    }

    public void setCommonDomain(String commonDomain) {
        this.commonDomain = commonDomain;
    }

    /**
     * Splits a semicolon list and stores it shuffled, so the order of a;b;c can differ between
     * calls. Java's split drops trailing empty tokens, so a;b; gives two entries. A null argument
     * throws NullPointerException.
     */
    public void setCommonIps(String commonIps) {
        String[] array = commonIps.split(SEMICOLON);
        this.commonIps = CommonUtils.shuffleArray(array);
    }

    public void setSearchReportDomain(String searchReportDomain) {
        this.searchReportDomain = searchReportDomain;
    }

    @Override
    public String toString() {
        return "HttpConfig{" + "commonDomain='" + commonDomain + '\'' + ", searchReportDomain='" + searchReportDomain + '\'' + ", commonIps=" + Arrays.toString(this.commonIps) + '}';
    }
}
