/*
 * Thin Gson wrappers that turn JSON text into a bean and a bean into JSON, with a new Gson
 * instance on each call, plus a helper that joins a map into key=value pairs separated by "&".
 */
package com.letv.lib.core.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.letv.core.utils.LeStringUtils;

import java.util.Map;

/**
 * 主要用于json和JavaBean的转换
 *
 */
public class LeJsonUtil {

	/**
	 * 主要是对json的二期封装<br>
	 * 将json格式的字符串转换为JavaBean对象<br>
	 * 
	 * @param json,json格式的字符串<br>
	 * @return 返回JavaBean对象，解析失败时返回null
	 */
	public static <T> T getBean(String json, Class<T> classOfT) {
		Gson gson = new Gson();
		T instance = null;
		try {
			// Only JsonSyntaxException is caught and turned into a null result; other Gson
			// exceptions reach the caller.
			instance = gson.fromJson(json, classOfT);
		} catch (JsonSyntaxException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return instance;
	}

	/**
	 * 主要是对json的二期封装<br>
	 * 将javaBean转化为json格式的字符串<br>
	 * 
	 * @param javaBean，JavaBean对象<br>
	 * @return 返回json字符串<br>
	 */
	public static String getJson(Object javaBean) {
		Gson gson = new Gson();
		String json = gson.toJson(javaBean);
		return json;

	}

	/**
	 * 把Map拼装成String
	 * 
	 * @param map
	 *            请求参数
	 * @return
	 */
	public static String mapToForm(Map<String, Object> map) {
		String result = "";
		// A null or empty map gives ""; values are appended by their string form without URL
		// encoding, so {a=1, b=x} gives "a=1&b=x" in the map's iteration order.
		if (map != null && map.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
			}
			result = sb.toString();
			if (!LeStringUtils.isEmpty(result)) {
				if (result.startsWith("&")) {
					// Removes the "&" the loop puts before the first pair; replaceFirst takes a
					// regex, but "&" has no special meaning in one.
					result = result.replaceFirst("&", "");
				}
			}
		}
		return result;
	}
}
