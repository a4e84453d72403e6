/*
 * Abstract base for building an HTTP request. Subclasses supply the URL and the parameter text,
 * and the base holds the domain, base URL, request type and a flag marking a domain-change
 * request.
 */
package com.letv.core.http.builder;

public abstract class LetvHttpBaseUrlBuilder {
    public String domain;
    public String baseUrl;
    public final int type;

    private final String sourceDomain;
    private boolean isChangeDomainRequest = false;

    public LetvHttpBaseUrlBuilder(String domain, String baseUrl, int type) {
        this.domain = domain;
        this.baseUrl = baseUrl;
        this.type = type;
        // Copy of the first domain. domain is public and may be reassigned, but getSourceDomain
        // keeps returning this value.
        this.sourceDomain = domain;
    }

    public interface Type {
        /**
         * Codes meant for type. The constructor does not check that type is one of them.
         */
        public static final int POST = 8193;
        public static final int GET = 8194;
    }

    /**
     * build URL
     */
    public abstract String buildUrl();

    /**
     * build parameter
     */
    public abstract StringBuilder buildParameter();

    public String getSourceDomain() {
        return this.sourceDomain;
    }

    public boolean isChangeDomainRequest() {
        return isChangeDomainRequest;
    }

    public void setChangeDomainRequest(boolean isChangeDomainRequest) {
        this.isChangeDomainRequest = isChangeDomainRequest;
    }
}
