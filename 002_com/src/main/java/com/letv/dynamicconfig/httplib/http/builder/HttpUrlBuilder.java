/*
 * Turns a domain, a path and a parameter map into a URL string. buildParameter writes each entry
 * as key=value, with the value URL-encoded in UTF-8, and joins entries with "&". buildUrl parses
 * the domain, sets the path, and appends "?" plus those parameters only for GET requests.
 * Subclasses choose the domain when constructed.
 */
package com.letv.dynamicconfig.httplib.http.builder;

import android.net.Uri;
import android.text.TextUtils;

import com.letv.dynamicconfig.httplib.http.HttpGlobalConfig;
import com.letv.dynamicconfig.httplib.http.parameter.LetvBaseParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP URL的拼装类，用于通过域名、path、参数Map构建一个<br />
 * URL.
 */
public abstract class HttpUrlBuilder extends LetvHttpBaseUrlBuilder {

	/**
	 * 参数Map
	 */
	public final LetvBaseParameter params;

	/**
	 * HTTP URL的拼装<br />
	 * 
	 * @param path
	 *            URL地址相关路径
	 * @param params
	 *            URL包含参数的Map
	 */
	public HttpUrlBuilder(String path, LetvBaseParameter params) {
		super(HttpGlobalConfig.getDynamicDomain(), path, LetvHttpBaseUrlBuilder$Type.GET);
		this.params = params;
	}
	
	/**
	 * HTTP URL的拼装<br />
	 * 
	 * @param domain
	 *            域名
	 * @param path
	 *            URL地址相关路径
	 * @param params
	 *            URL包含参数的Map
	 */
	public HttpUrlBuilder(String domain, String path, LetvBaseParameter params) {
		super(domain, path, LetvHttpBaseUrlBuilder$Type.GET);
		this.params = params;
	}
	
	/**
	 * HTTP URL的拼装<br />
	 * 
	 * @param domain
	 *            域名
	 * @param path
	 *            URL地址相关路径
	 * @param params
	 *            URL包含参数的Map
	 * @param type
	 *            网络访问类型(Get或Post)
	 */
	public HttpUrlBuilder(String domain, String path, LetvBaseParameter params, int type) {
		super(domain, path, type);
		this.params = params;
	}

	/**
	 * 拼装域名、path以及参数，转变为一个完整的URL地址
	 * 
	 * @param domain
	 *            域名
	 * @param path
	 *            URL路径
	 * @param param
	 *            参数字符串
	 * @param type
	 *            网络访问类型
	 * @return 返回URL
	 */
	private String buildUrl(String domain, String path, String param, int type) {
		String uri = null;
		// An empty or null domain yields null instead of a URL.
		if (!TextUtils.isEmpty(domain)) {
			Uri.Builder uriBuilder = Uri.parse(domain).buildUpon();
			// With no path, the parsed domain is returned as is, and parameters are dropped even
			// for GET.
			if (TextUtils.isEmpty(path)) {
				uri = uriBuilder.build().toString();
			} else {
				// 防止出现"..../?"这样的情况，去掉"?"
				uriBuilder.path(path.endsWith("?") ? path.substring(0,
						path.length() - 1) : path);
				if (type == LetvHttpBaseUrlBuilder$Type.GET && !TextUtils.isEmpty(param)) {
					uri = uriBuilder.build().toString() + "?" + param;
				} else {
					uri = uriBuilder.build().toString();
				}
			}
		}
		return uri;
	}

	/**
	 * 拼装URL的地址参数
	 * 
	 * @return 返回拼装好的StringBuilder
	 */
	@Override
	public StringBuilder buildParameter() {
		StringBuilder param = new StringBuilder();
		if (params != null && !params.isEmpty()) {
			String key;
			Object value;
			Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
			while(iter.hasNext()) {
				// Each entry is encoded inside its own try block. If encoding fails, the exception
				// is printed and the loop moves on to the next entry.
				try {
					Map.Entry<String, Object> pairs = iter.next();
					key = pairs.getKey();
					value = pairs.getValue();
					// Null values become empty strings, so {a=null} yields "a=".
					if (value == null) {
						value = "";
					}
					// Keys are written unencoded and only values are encoded. For example, {q="a
					// b"} gives "q=a+b".
					param.append(key.toString());
					param.append("=");
					if (value != null) {
						param.append(URLEncoder.encode(value.toString(), "UTF-8"));
					}
					if (iter.hasNext()) {
						param.append("&");
					}   
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return param;
	}

	/**
	 * 拼装URL地址
	 * 
	 * @return 返回URL地址
	 */
	@Override
	public String buildUrl() {
		String param = buildParameter().toString();
		return buildUrl(domain, baseUrl, param, type);
	}
	
	/**
	 * 拼装URL，不含参数
	 * @param domain
	 * @param path
	 * @return
	 */
	protected Uri generateUri(String domain, String path) {
		// Unlike buildUrl, this does not check for an empty domain or strip a trailing "?" from
		// the path.
		Uri.Builder uriBuilder = Uri.parse(domain).buildUpon();
		uriBuilder.path(path);
		return uriBuilder.build();
	}

}
