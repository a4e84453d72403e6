/*
 * Keeps the parts of a request URL: a changeable domain, the path and the method type. It also
 * stores the first domain and a flag for requests whose domain was switched. Subclasses supply
 * buildParameter and buildUrl.
 */
package com.letv.dynamicconfig.httplib.http.builder;

/**
 * url 构建 创建网络请求 url 地址
 */
public abstract class LetvHttpBaseUrlBuilder
{
    public String domain;
    public String baseUrl;
    /**
     * Set once in the constructor, so it still holds the first domain after the public domain
     * field is reassigned.
     */
    private final String sourceDomain;
    public final int    type;

    private boolean     isChangeDomainRequest = false;

    public LetvHttpBaseUrlBuilder(String domain, String baseUrl, int type)
    {
        this.domain = domain;
        this.baseUrl = baseUrl;
        this.type = type;
        sourceDomain = domain;
    }

    public String getSourceDomain()
    {
        return sourceDomain;
    }

    public boolean isChangeDomainRequest()
    {
        return isChangeDomainRequest;
    }

    public void setChangeDomainRequest(boolean isChangeDomainRequest)
    {
        this.isChangeDomainRequest = isChangeDomainRequest;
    }

    public interface Type
    {
        /**
         * These are 8193 and 8194, the values HttpUrlBuilder checks when deciding whether to add a
         * query.
         */
        int POST = 2 * 0x1000 + 1;
        int GET  = 2 * 0x1000 + 2;
    }

    public abstract StringBuilder buildParameter();

    public abstract String buildUrl();
}
