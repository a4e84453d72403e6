/*
 * Turns a domain, a path and a parameter map into a request URL. buildUrl first calls
 * buildParameter to form an encoded query string. It then sets the path on the domain and adds the
 * query only for GET builders. The class implements both builder methods yet stays abstract, so
 * callers use a subclass.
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
 * url
 * 封装接口对应的url 参数
 */
public abstract class HttpUrlBuilder extends LetvHttpBaseUrlBuilder
{
    public final LetvBaseParameter params;

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params, int type)
    {
        super(domain, baseUrl, type);
        this.params = params;
    }

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params)
    {
        super(domain, baseUrl, Type.GET);
        this.params = params;
    }

    /**
     * Takes its domain from HttpGlobalConfig.getDynamicDomain() and defaults to GET.
     */
    public HttpUrlBuilder(String baseUrl, LetvBaseParameter params)
    {
        super(HttpGlobalConfig.getDynamicDomain(), baseUrl, Type.GET);
        this.params = params;
    }

    @Override
    public StringBuilder buildParameter()
    {
        // Keys go in as they are and values are URL-encoded as UTF-8, with a null value written as
        // empty; for {a="x y", b=null} the result is "a=x+y&b=". An "&" is added only when another
        // entry follows, so there is no trailing separator.
        StringBuilder sb = new StringBuilder();
        if (params != null && false == params.isEmpty())
        {
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext())
            {
                try
                {
                    Map.Entry<String, Object> entry = iterator.next();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    if (value == null) value = "";
                    sb.append(key.toString()).append("=");
                    if (value != null) sb.append(URLEncoder.encode(value.toString(), "UTF-8"));
                    if (iterator.hasNext())
                    {
                        sb.append("&");
                    }
                } catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }

            }
        }
        return sb;
    }

    protected Uri generateUri(String domain, String url)
    {
        // Any path already in domain is replaced by url, not extended.
        Uri.Builder builder = Uri.parse(domain).buildUpon();
        builder.path(url);
        Uri uri = builder.build();
        return uri;
    }

    @Override
    public String buildUrl()
    {
        String url = buildUrl(this.domain, this.baseUrl, buildParameter().toString(), this.type);
        return url;
    }

    private String buildUrl(String domain, String baseurl, String params, int type)
    {
        String url = null;
        // An empty domain yields null, and an empty baseurl yields the domain alone with no query.
        if (TextUtils.isEmpty(domain)) return url;
        Uri.Builder builder = Uri.parse(domain).buildUpon();
        if (TextUtils.isEmpty(baseurl))
        {
            url = builder.build().toString();
            return url;
        }

        int index = baseurl.endsWith("?") ? baseurl.length() - 1 : baseurl.length();
        builder.path(baseurl.substring(0, index));
        if (type == Type.GET && !TextUtils.isEmpty(params))
        {
            url = builder.build().toString() + "?" + params;
        } else
            url = builder.build().toString();
        return url;
    }

}
