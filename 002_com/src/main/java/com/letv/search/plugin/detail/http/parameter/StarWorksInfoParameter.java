/*
 * Builds parameters for a star's works info: the name from construction, fixed session and num
 * values, and lc, splatid and websiteIds taken from SearchParams each time combineParams runs.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.util2.SearchParams;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

/**
 * <b>明星作品信息</b></br>
 * </b></br>
 *
 */
public class StarWorksInfoParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -448239124182130427L;
    
    private static final String KEY_NAME = "name";
    private static final String KEY_NUM = "num";
    private static final String KEY_LC = "lc";
    private static final String KEY_SESSION = "session";

    private static final String KEY_WEBSITE_IDS="websiteIds";

    private final String mName;
    private final String mSession;
    private final int mNum;
    
    /**
     * session is always the empty string and num is always 1; only the name varies between
     * instances.
     */
    public StarWorksInfoParameter(String name) {
        mName = name;
        mSession = "";
        mNum = 1;
    }

    private RequestParams2 mParameter = null;

    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();
        mParameter.put(KEY_LC, SearchParams
                .getEncodedUid());
        mParameter.put(KEY_NAME, mName);
        mParameter.put(KEY_SESSION, mSession);
        mParameter.put(KEY_NUM, mNum);

        // splatid is written with an inline key string rather than a named constant.
        mParameter.put("splatid", SearchParams.getSplatIdParam());
        mParameter.put(KEY_WEBSITE_IDS, SearchParams.getWebsiteIdsParam());
        return mParameter;
    }
}
