package com.letv.adlib.model.ad.common;

/**
 * 通用VAST 模型对象<BR>
 * 
 */
public class CommonVASTInfo {

	/**
	 * 版号
	 */
	public String version;

	/**
	 * 广告版位
	 */
	public String area_id;

	/**
	 * 状态码
	 */
	public String code;

	/**
	 * 客户端IP
	 */
	public String ip;

	/**
	 * 服务器时间戳
	 */
	public String stime;

}
