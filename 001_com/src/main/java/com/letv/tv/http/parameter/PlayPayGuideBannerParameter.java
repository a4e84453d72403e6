/*
 * Adds a cmsPageId entry to the parent's parameters, always the same page id, assigned by the
 * no-argument constructor.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;


public class PlayPayGuideBannerParameter extends HttpCommonParameter {

    /**
     * Final and assigned only in the constructor, so it cannot vary between instances.
     */
    private final String mCmsPageId;

    private static final String CMS_PAGE_ID = "cmsPageId";

    public PlayPayGuideBannerParameter() {
        super();
        mCmsPageId = "1003538575";
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(CMS_PAGE_ID, mCmsPageId);
        return params;
    }
}
