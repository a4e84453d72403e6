/*
 * Maps seven HTTP status codes to one shared network-error text. getMessageByCode returns null for
 * any other code, such as 401.
 */
package com.le.lepay.unitedsdk.exception;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {
	
	static Map<Integer, String> messages = new HashMap<Integer, String>();
	static {
		messages.put(404, "网络异常");
		messages.put(500, "网络异常");
		messages.put(504, "网络异常");
		messages.put(502, "网络异常");
		messages.put(505, "网络异常");
		messages.put(403, "网络异常");
		messages.put(400, "网络异常");
	}
	
	public String getMessageByCode(int code){
		return messages.get(code);
	}
}
