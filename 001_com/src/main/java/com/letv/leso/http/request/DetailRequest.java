package com.letv.leso.http.request;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.detail.http.parameter.StarProfileParameter;

/**
 * The parameters of a star's profile: the star's id.
 */
public class DetailRequest extends StarProfileParameter {

    private static final long serialVersionUID = 1L;

    public DetailRequest(String starSid) {
        super(starSid);
    }

    /**
     * The star's id is the parent's to combine; nothing is added here.
     */
    public RequestParams2 build() {
        return combineParams();
    }
}
