/*
 * Holds the HTTP endpoints and IP lists used by the app, and derives arrays of IP prefixes from
 * the ';'-separated IP strings. The arrays are built lazily on first read and cached. Each IP
 * setter clears its matching cache, so the next read rebuilds it from the new string. The other
 * fields are plain values returned as set.
 */
package com.letv.core.config.model;

import android.text.TextUtils;

import com.letv.core.utils.StringUtils;

public class HttpConfigBean {
    private final String SEMICOLON = ";";

    /**
     * Caches derived from commonIps and commonStaticIps; null means not yet built.
     */
    private String[] mDynamicDomainIps = null;
    private String[] mStaticDomainIps = null;

    /**
     * Splits commonIps on ';' and passes the parts through StringUtils.getRandomStringArray; for
     * "a;b" the split gives two entries. An empty or null string, or a null result, yields an
     * empty array, so callers never receive null. The cached array is returned as is, so all
     * callers share one instance until setCommonIps resets it.
     */
    public String[] getDynamicDomainIps(){
        if(mDynamicDomainIps == null){
            String ips = commonIps;
            if(!TextUtils.isEmpty(ips)){
                mDynamicDomainIps = StringUtils.getRandomStringArray(ips.split(SEMICOLON));
            }
            if(mDynamicDomainIps == null){
                mDynamicDomainIps = new String[]{};
            }
        }
        return mDynamicDomainIps;
    }

    /**
     * Same steps as getDynamicDomainIps, but built from commonStaticIps and reset by
     * setCommonStaticIps.
     */
    public String[] getStaticDomainIps(){
        if(mStaticDomainIps == null){
            String ips = commonStaticIps;
            if(!TextUtils.isEmpty(ips)){
                mStaticDomainIps = StringUtils.getRandomStringArray(ips.split(SEMICOLON));
            }
            if(mStaticDomainIps == null){
                mStaticDomainIps = new String[]{};
            }
        }
        return mStaticDomainIps;
    }

    public String getUpdateDomain() {
        return updateDomain;
    }

    public void setUpdateDomain(String updateDomain) {
        this.updateDomain = updateDomain;
    }

    private String updateDomain;

    private String velocityDomain;

    public String getVelocityDomain() {
        return velocityDomain;
    }

    public void setVelocityDomain(String velocityDomain) {
        this.velocityDomain = velocityDomain;
    }

    public String getCommonDomain() {
        return commonDomain;
    }

    public void setCommonDomain(String commonDomain) {
        this.commonDomain = commonDomain;
    }

    public String getCommonStaticDomain() {
        return commonStaticDomain;
    }

    public void setCommonStaticDomain(String commonStaticDomain) {
        this.commonStaticDomain = commonStaticDomain;
    }

    public String getCommonIps() {
        return commonIps;
    }

    public void setCommonIps(String commonIps) {
        this.commonIps = commonIps;
        // Drops the cached array so that the next getDynamicDomainIps reflects the new value.
        mDynamicDomainIps = null;
    }

    public String getCommonStaticIps() {
        return commonStaticIps;
    }

    public void setCommonStaticIps(String commonStaticIps) {
        this.commonStaticIps = commonStaticIps;
        // Drops the static cache so that the next getStaticDomainIps re-splits the new string.
        mStaticDomainIps = null;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public void setAdMarkUrl(String adMarkUrl) {
        this.adMarkUrl = adMarkUrl;
    }

    public String getCommonReportDomain() {
        return commonReportDomain;
    }

    public void setCommonReportDomain(String commonReportDomain) {
        this.commonReportDomain = commonReportDomain;
    }

    public String getCommonPlayTimeReportDomain() {
        return commonPlayTimeReportDomain;
    }

    public void setCommonPlayTimeReportDomain(String commonPlayTimeReportDomain) {
        this.commonPlayTimeReportDomain = commonPlayTimeReportDomain;
    }

    /**
     * commonIps and commonStaticIps feed the two cached arrays; the remaining fields are returned
     * exactly as set.
     */
    private String commonDomain;
    private String commonStaticDomain;
    private String commonIps;
    private String commonStaticIps;
    private String adMarkUrl;
    private String commonReportDomain;
    private String commonPlayTimeReportDomain;

    /**
     * Prints the raw IP strings rather than the derived arrays, so logging never triggers the lazy
     * build.
     */
    @Override
    public String toString() {
        return "HttpConfigBean{" +
                "updateDomain='" + updateDomain + '\'' +
                ", commonDomain='" + commonDomain + '\'' +
                ", commonStaticDomain='" + commonStaticDomain + '\'' +
                ", commonIps='" + commonIps + '\'' +
                ", commonStaticIps='" + commonStaticIps + '\'' +
                ", adMarkUrl='" + adMarkUrl + '\'' +
                ", commonReportDomain='" + commonReportDomain + '\'' +
                '}';
    }
}
