package com.letv.httpcoresdk.http.impl;

/**
 * Domain, path and method (8193 POST, 8194 GET) of a request; the domain may be swapped for one of
 * its looping IPs, while the source domain keeps the first one.
 */
public abstract class LetvHttpBaseUrlBuilder {

    /**
     * Public and mutable, because a retry writes the next IP here.
     */
    public String domain;
    public final String baseUrl;
    public final int type;

    /**
     * Taken once at construction, so the Host header names the first domain even after several IP
     * swaps.
     */
    private final String sourceDomain;
    /**
     * Set true once a retry swaps the domain, and never reset here.
     */
    private boolean isChangeDomainRequest = false;

    public LetvHttpBaseUrlBuilder(String domain, String baseUrl, int type) {
        this.domain = domain;
        this.baseUrl = baseUrl;
        this.type = type;
        this.sourceDomain = domain;
    }

    public abstract String buildUrl();

    public abstract StringBuilder buildParameter();

    public String getSourceDomain() {
        return sourceDomain;
    }

    public boolean isChangeDomainRequest() {
        return isChangeDomainRequest;
    }

    public void setChangeDomainRequest(boolean isChangeDomainRequest) {
        this.isChangeDomainRequest = isChangeDomainRequest;
    }
}
