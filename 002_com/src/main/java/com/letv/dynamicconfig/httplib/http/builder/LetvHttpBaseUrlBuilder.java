package com.letv.dynamicconfig.httplib.http.builder;

/**
 * HTTP URL Base Builder
 */
public abstract class LetvHttpBaseUrlBuilder {

	/**
	 * Mutable; the value passed to the constructor is kept separately in sourceDomain.
	 */
	public String domain;

	/**
	 * URL除去域名的路径部分
	 */
	public String baseUrl;
	
	/**
	 * 访问类型
	 */
	public final int type;
	
	/**
	 * 原始域名
	 */
	private final String sourceDomain;
	
	/**
	 * 是否是切换域名后的请求
	 */
	private boolean isChangeDomainRequest = false;
	
	/**
	 * URL构造器
	 * @param domain 域名
	 * @param baseUrl URL相对路径(不含参数)
	 * @param type 访问类型
	 */
	public LetvHttpBaseUrlBuilder(String domain, String baseUrl, int type) {
		this.domain = domain;
		this.baseUrl = baseUrl;
		this.type = type;
		// Holds the constructor's domain even if the public domain field is reassigned later.
		this.sourceDomain = domain;
	}

	/**
	 * 构建HTTP访问参数
	 * @return
	 */
	public abstract StringBuilder buildParameter();

	/**
	 * 构建URL地址
	 * @return
	 */
	public abstract String buildUrl();
	
	/**
	 * 获取原始域名
	 * @return
	 */
	public String getSourceDomain() {
		return sourceDomain;
	}

	/**
	 * 返回是否是切换域名后的请求
	 * @return
	 */
	public boolean isChangeDomainRequest() {
		return isChangeDomainRequest;
	}

	/**
	 * 设置切换域名请求标记
	 * @param isChangeDomainRequest 标记
	 */
	public void setChangeDomainRequest(boolean isChangeDomainRequest) {
		// This only sets a flag; domain itself must be changed separately.
		this.isChangeDomainRequest = isChangeDomainRequest;
	}
}
