package com.letv.leso.http.request;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.detail.http.parameter.StarWorksListParameter;

/**
 * The parameters of a star's works in one category: the star's name, the category and its data type.
 */
public class WorksListRequest extends StarWorksListParameter {

    private static final long serialVersionUID = 1L;

    public WorksListRequest(String starName, String category, String dataType) {
        super(starName, category, dataType);
    }

    /**
     * All three values go to the parent's constructor; build adds nothing to what it combines.
     */
    public RequestParams2 build() {
        return combineParams();
    }
}
