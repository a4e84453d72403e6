/*
 * Base for a request: subclasses produce the full URL and the POST body. The domain field can be
 * replaced while sourceDomain keeps the domain given to the constructor. The executor reads type
 * to choose GET or POST, and it reads the change-domain flag to decide whether to pass a domain
 * segment.
 */
package com.letv.coresdk.http.request;

public abstract class HttpRequest {

    public String domain;
    public String baseUrl;
    /**
     * Holds the constructor's requestMethod; HttpRequestExecutor sends 8194 to GET and 8193 to
     * POST.
     */
    public final int type;
    /**域名源，用于记录原使用的域名*/
    private final String sourceDomain;

    /**
     * 用于记录是否为改变域名请求
     * */
    private boolean isChangeDomainRequest = false;

    public HttpRequest(String domain, String baseUrl, int requestMethod) {
        this.domain = domain;
        this.baseUrl = baseUrl;
        this.type = requestMethod;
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
