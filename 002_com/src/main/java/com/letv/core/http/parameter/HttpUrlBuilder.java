/*
 * Turns a domain, a path and a parameter map into a request URL for the SDK's HttpRequest.
 * buildParameter writes the map as a key=value query string with UTF-8 URL-encoded values.
 * buildUrl joins that string onto the domain and path through Android's Uri builder, but only for
 * content type 8194, the type the three-argument constructor chooses. Subclasses override buildUrl
 * to join the same parameter string in other ways.
 */
package com.letv.core.http.parameter;

import android.net.Uri;
import android.text.TextUtils;

import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class HttpUrlBuilder extends HttpRequest{
    
    /** 参数集合 */
    public final RequestParams2 params;

      /**
       * Defaults the content type to 8194, the only type for which buildUrl attaches the query
       * string. The params map may be null, which yields an empty query.
       */
      public HttpUrlBuilder(String domain, String baseUrl, RequestParams2 params) {
  		super(domain, baseUrl, 8194);
  		this.params = params;
      }
      
      public HttpUrlBuilder(String domain, String baseUrl, RequestParams2 params, int contentType) {
    		super(domain, baseUrl, contentType);
    		this.params = params;
        }
    /**
     * 根据参数组合url地址
     */
    private String buildUrl(String domain, String path, String params, int contentType) {
        String url = null;

        // Without a domain no URL can be formed, so the caller gets null.
        if (TextUtils.isEmpty(domain)) {
            return null;
        }

        Uri.Builder builder = null;
        builder = Uri.parse(domain).buildUpon();

        if (TextUtils.isEmpty(path)) {
            url = builder.build().toString();
        } else {
            // A trailing '?' is stripped because the query gets its own '?' below. path() replaces
            // any path already present in the domain rather than appending to it.
            if (path.endsWith("?")) {
                path = path.substring(0, path.length() - 1);
            }

            // 增加基地址
            builder.path(path);

            // 增加参数
            if (contentType == 8194 && !TextUtils.isEmpty(params)) {
                url = builder.build().toString() + "?" + params;
            } else {
                url = builder.build().toString();
            }
        }
        return url;
    }

    /** 生成Uri */
    protected Uri generateUri(String domain, String path) {
        // As in buildUrl, path() replaces any path in the domain, and no query is added.
        Uri.Builder builder = Uri.parse(domain).buildUpon();
        builder.path(path);
        return builder.build();
    }

    /** @return 参数集合 */
    @Override
    public StringBuilder buildParameter() {
        // Entries come out in the map's iteration order.
        StringBuilder sb = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            Set<Entry<String, Object>> param = params.entrySet();
            Iterator<Entry<String, Object>> iter = param.iterator();
            while (iter.hasNext()) {
                try {
                    Entry<String, Object> entry = iter.next();
                    Object keyObject = entry.getKey();
                    Object valueObject = entry.getValue();
                    // A null value is written as an empty value; for example, key 'k' gives 'k='.
                    if (valueObject == null) {
                        valueObject = "";
                    }
                    sb.append(keyObject.toString());
                    sb.append("=");
                    if (valueObject != null) {
                        // Only values are URL-encoded; keys are appended as they are.
                        sb.append(URLEncoder.encode(valueObject.toString(), "UTF-8"));
                    }
                    // The separator is written only when another entry follows, so the string
                    // never ends in '&'.
                    if (iter.hasNext()) {
                        sb.append("&");
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb;
    }
    
    @Override
    public String buildUrl() {
        // Uses the domain, baseUrl and type fields held by HttpRequest.
        String param = this.buildParameter().toString();
        return this.buildUrl(this.domain, this.baseUrl, param, this.type);
    }
}
