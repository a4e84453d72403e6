package com.letv.core.http;

public class LetvTVConstant {
	public static final String LETV_API_DOMAIN = "http://api.service.example/";
	public static final int READ_TIMEOUT = 10 * 1000;
	public static final int CONNECT_TIMEOUT = 10 * 1000;
	// 1自定义返回错误值(格式有问题或者网络数据为空等)
	public static final int RESPONSE_ERROR = 1;
	/**
	 * Flags exchanged as the strings "0" and "1" rather than booleans.
	 */
	public static final String STR_BOOLEAN_0 = "0";
	public static final String STR_BOOLEAN_1 = "1";
}
