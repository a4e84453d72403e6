/*
 * Base for request descriptions that pair a domain with a path and a GET or POST type, which
 * LetvHttpClient reads to pick how to send.
 */
package com.letv.pay.model.http.base;

public abstract class LetvHttpBaseUrlBuilder {
    private boolean isChangeDomainRequest = false;
    public final int type;
    public String domain;
    public String baseUrl;
    /**
     * Fixed at construction, while the public domain field may be reassigned later, so it keeps
     * the original domain.
     */
    private final String sourceDomain;

    public LetvHttpBaseUrlBuilder(String domain, String baseUrl, int type) {
        this.domain = domain;
        this.baseUrl = baseUrl;
        this.type = type;
        this.sourceDomain = domain;
    }

    public abstract String buildUrl();

    public abstract StringBuilder buildParameter();

    /**
     * LetvHttpClient compares the final type field against these two values, and any other value
     * is rejected as an invalid method.
     */
    public interface Type {
        int POST = 8193;
        int GET = 8194;
    }

    /**
     * sourceDomain是这个请求第一次请求的域名
     */
    public String getSourceDomain() {
        return sourceDomain;
    }

    public boolean isChangeDomainRequest() {
        return isChangeDomainRequest;
    }

    public void setChangeDomainRequest(boolean changeDomainRequest) {
        isChangeDomainRequest = changeDomainRequest;
    }
}
