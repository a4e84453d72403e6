/*
 * Builds a request URL on the common domain from a full URL. The constructor keeps that URL's
 * path, minus its leading slash, as baseUrl and copies its query parameters into params. buildUrl
 * then joins the domain, the path and the built parameter string.
 */
package com.letv.tv.http.builder;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.core.utils.StringUtils;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.utils.AppConfig;
import com.letv.tv.utils.UrlUtil;

import java.net.URI;

/**
 * Request filter url with label. <br>
 */
public class ChannelLabelUrlBuilder extends HttpUrlBuilder {

    /**
     * Constructor for specific url\<br>
     *
     * @param url       The full url with parameter
     * @param parameter Login and Hardware info
     */
    public ChannelLabelUrlBuilder(String url, RequestParams2 parameter) {
        super(AppConfig.getCommonDomain(), url, parameter);
        try {
            // URI.create throws IllegalArgumentException on a malformed URL. The catch then leaves
            // baseUrl as the superclass constructor assigned it, and no query parameters are
            // copied.
            URI uri = URI.create(url);
            baseUrl = uri.getPath();
            if (baseUrl.startsWith("/")) {
                baseUrl = baseUrl.substring(1);
            }
            params.putAll(UrlUtil.getAllParameter(url));
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public String buildUrl() {
        String paramString = buildParameter().toString();

        String url = this.domain + this.baseUrl;
        if (!StringUtils.isBlank(paramString)) {
            // Example: domain D, baseUrl "a/b" and params rendering as x=1 give D + "a/b?x=1". "&"
            // is used only when the joined string already contains "?".
            url = url + (url.contains("?") ? "&" : "?") + paramString;
        }
        return url;
    }
}
