package com.letv.leso.http.request;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

/**
 * The parameters of a site parse for a page's stream: the page's address, the stream type asked
 * for (m3u8 or mp4) and the site.
 */
public class StreamParseRequest extends LesoBaseParameter {

    private static final long serialVersionUID = 1L;

    private final String url;
    private final String type;
    private final String website;

    public StreamParseRequest(String url, String type, String website) {
        this.url = url;
        this.type = type;
        this.website = website;
    }

    public RequestParams2 build() {
        // The base parameters come first, then the page, stream type and site. The fields are
        // final, so one request serves one page and one type.
        RequestParams2 params = combineParams();
        params.put("url", url);
        params.put("type", type);
        params.put("website", website);
        return params;
    }
}
