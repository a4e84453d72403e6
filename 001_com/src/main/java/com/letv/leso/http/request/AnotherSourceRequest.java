package com.letv.leso.http.request;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.detail.http.parameter.DetailWebInfoParameter;

/**
 * The parameters of an album's videos on another site: the album id and the site.
 */
public class AnotherSourceRequest extends DetailWebInfoParameter {

    private static final long serialVersionUID = 1L;

    public AnotherSourceRequest(String aid, String site) {
        super(aid, site);
    }

    /**
     * No parameters of its own are added; the album id and site are the parent's to combine.
     */
    public RequestParams2 build() {
        return combineParams();
    }
}
