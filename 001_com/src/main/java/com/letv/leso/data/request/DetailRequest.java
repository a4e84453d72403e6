package com.letv.leso.data.request;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.detail.http.parameter.DetailWebSiteParameter;

/**
 * The parameters of an album's source-site list: the album id and its source.
 */
public class DetailRequest extends DetailWebSiteParameter {

    /**
     * Kept fixed so serialized instances stay readable.
     */
    private static final long serialVersionUID = 1L;

    public DetailRequest(String aid, String src) {
        super(aid, src);
    }

    /**
     * Exposes the inherited parameters: the album id and source.
     */
    public RequestParams2 build() {
        return combineParams();
    }
}
