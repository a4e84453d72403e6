/*
 * Abstract base for request URL builders: it holds a reassignable domain and path, a fixed GET or
 * POST type, and the domain given at construction, which stays unchanged even when domain is later
 * reassigned.
 */
package com.letv.core.http.builder;

public abstract class BaseUrlBuilder {
	
	public interface Type {
		int GET = 8194;// 0x2002;
		int POST = 8193;// 0x2001;
	}
	
	public String domain;
	
	public String baseUrl;
	
	public final int type;
	
	/**
	 * Captured once in the constructor; addHostHeader reads it for the Host header, and the client
	 * passes it on when a host cannot be resolved.
	 */
	private final String sourceDomain;
	private boolean isChangeDomainRequest = false;

	public BaseUrlBuilder(String domain, String baseUrl, int type) {
		this.domain = domain;
		this.baseUrl = baseUrl;
		this.type = type;
		this.sourceDomain = domain;
	}
	
	public String getSourceDomain(){
		return sourceDomain;
	}

	public abstract StringBuilder buildParameter();

	public abstract String buildUrl();
	
	public boolean isChangeDomainRequest() {
		return isChangeDomainRequest;
	}

	public void setChangeDomainRequest(boolean isChangeDomainRequest) {
		this.isChangeDomainRequest = isChangeDomainRequest;
	}
	
}
