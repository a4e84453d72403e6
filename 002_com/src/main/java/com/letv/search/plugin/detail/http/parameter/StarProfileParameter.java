/*
 * Builds star profile request parameters from the star id given at construction, plus the
 * websiteIds value that SearchParams supplies when combineParams runs.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.util2.SearchParams;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

/**
 * <b>明星简介</b></br>
 * </b></br>
 *
 */
public class StarProfileParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -448239124182130427L;
    private static final String KEY_ID = "id";
    private final String mId;
    private static final String KEY_WEBSITE_IDS="websiteIds";

    public StarProfileParameter(String id) {
        mId = id;
    }

    private RequestParams2 mParameter = null;

    /**
     * The id is fixed for the object's life, while websiteIds is fetched anew on each call, after
     * the base parameters have been rebuilt into mParameter.
     */
    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();
        mParameter.put(KEY_ID, mId);
        mParameter.put(KEY_WEBSITE_IDS, SearchParams.getWebsiteIdsParam());
        return mParameter;
    }
}
