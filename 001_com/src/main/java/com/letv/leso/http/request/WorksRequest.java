package com.letv.leso.http.request;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.detail.http.parameter.StarWorksInfoParameter;

/**
 * The parameters of a star's works categories: the star's name.
 */
public class WorksRequest extends StarWorksInfoParameter {

    private static final long serialVersionUID = 1L;

    public WorksRequest(String starName) {
        super(starName);
    }

    /**
     * The star's name is the parent's to combine; nothing is added here.
     */
    public RequestParams2 build() {
        return combineParams();
    }
}
