/*
 * Turns a parameter map plus domain and path into a request URL. buildParameter joins the entries
 * as key=value pairs with URL-encoded values, and buildUrl appends that query only for GET
 * requests. For POST, the client sends the same string as the request body.
 */
package com.letv.core.http.builder;

import android.net.Uri;
import android.text.TextUtils;

import com.letv.core.http.parameter.base.LetvBaseParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class HttpUrlBuilder extends BaseUrlBuilder {
	
	
	
	/**
	 * 参数
	 */
	public final LetvBaseParameter params;

	/**
     *  底层 通用URL构建
     * @param domain
     * @param baseUrl
     * @param params
     * @param type
     */
    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params,  int type){
        super(domain, baseUrl, type);
        this.params = params;
    }
    
    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params){
        super(domain, baseUrl, BaseUrlBuilder.Type.GET);
        this.params = params;
    }

	/**
	 * Falls back to a fixed domain and GET when only the path and parameters are known.
	 */
	public HttpUrlBuilder(String baseUrl, LetvBaseParameter params) {
		super("http://api.tv.example/", baseUrl, BaseUrlBuilder.Type.GET);
		this.params = params;
	}

	@Override
	public StringBuilder buildParameter() {
		StringBuilder builder = new StringBuilder();
		if (null != params && !params.isEmpty()) {
			for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext();) {
				try {
					Map.Entry<String, Object> parameter = it.next();
					Object key = parameter.getKey();
					Object value = parameter.getValue();
					// A null value becomes an empty string, so its key is still written, as key=.
					if (null == value) {
						value = "";
					}
					builder.append(key.toString()).append("=");
					if (null != value) {
						builder.append(URLEncoder.encode(value.toString(), "UTF-8"));
					}
					// The separator goes only between entries, so there is no trailing ampersand;
					// for example, entries a=1 and b="x y", iterated in that order, give
					// a=1&b=x+y.
					if (it.hasNext()) {
						builder.append("&");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return builder;
	}

	@Override
	public String buildUrl() {
		return buildUrl(domain, baseUrl, buildParameter().toString(), type);
	}

	private String buildUrl(String s, String s1, String s2, int i) {
		String s3;

		if (TextUtils.isEmpty(s)) {
			s3 = null;
		} else {
			Uri.Builder builder = Uri.parse(s).buildUpon();

			if (TextUtils.isEmpty(s1)) {
				s3 = builder.build().toString();
			} else {

				if (s1.endsWith("?")) {
					s1 = s1.substring(0, -1 + s1.length());
				}
				builder.path(s1);
				if (Type.GET == i && !TextUtils.isEmpty(s2)) {
					s3 = builder.build().toString() + "?" + s2;
				} else {
					s3 = builder.build().toString();
				}
			}
		}
		return s3;
	}
	
}
