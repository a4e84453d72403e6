package com.letv.leso.http.request;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

/**
 * The parameters of a page's play info (its streams and stream APIs): the page's address and the
 * site.
 */
public class WebPlayInfoRequest extends LesoBaseParameter {

    private static final long serialVersionUID = 1L;

    private final String url;
    private final String website;

    public WebPlayInfoRequest(String url, String website) {
        this.url = url;
        this.website = website;
    }

    public RequestParams2 build() {
        // The base parameters plus the page and site. The fields are final, so each build gives
        // the same values.
        RequestParams2 params = combineParams();
        params.put("url", url);
        params.put("website", website);
        return params;
    }
}
