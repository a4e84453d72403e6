/*
 * Builds request parameters for a star's works list. name, category, dataType and starId come from
 * the caller; session, num, ps and filterData are fixed; and lc, splatid and websiteIds are read
 * from SearchParams on each combineParams call.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.util2.SearchParams;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

/**
 * <b>明星作品列表</b></br>
 * </b></br>
 *
 */
public class StarWorksListParameter extends LesoBaseParameter {

    private static final long serialVersionUID = 8097708323814296725L;
    
    private static final String KEY_NAME = "name";
    private static final String KEY_NUM = "num";
    private static final String KEY_LC = "lc";
    private static final String KEY_SESSION = "session";
    private static final String KEY_PS = "ps";
    private static final String KEY_WEBSITE_IDS="websiteIds";
    
    private static final String KEY_CATEGORY="category";
    private static final String KEY_DATA_TYPE="dataType";
    private static final String FILTERDATA="filterData";
    private static final String KEY_STARID="starId";

    private final String mName;
    private final String mSession;
    private final int mNum;
    private final int mPs;
    private final String mCategory;
    private final String mDataType;
    private final String mStarId;
    
    /**
     * Values fixed once per instance are an empty session, num 1 and ps 200.
     */
    public StarWorksListParameter(String name,String category,String dataType,String starId) {
        mName = name;
        mSession = "";
        mNum = 1;
        mPs=200;
        mCategory=category;
        mDataType=dataType;
        mStarId=starId;
    }

    private RequestParams2 mParameter = null;

    /**
     * Caller-supplied values are put as passed, with no null check; filterData is always sent as
     * the int 1, and splatid uses an inline key string rather than a constant.
     */
    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();
        mParameter.put(KEY_LC, SearchParams
                .getEncodedUid());
        mParameter.put(KEY_NAME, mName);
        mParameter.put(KEY_SESSION, mSession);
        // num and ps go in as ints, while the caller-supplied values go in as strings.
        mParameter.put(KEY_NUM, mNum);
        mParameter.put(KEY_PS, mPs);
        mParameter.put(KEY_CATEGORY, mCategory);
        mParameter.put(KEY_DATA_TYPE, mDataType);
        
        mParameter.put("splatid", SearchParams.getSplatIdParam());
        mParameter.put(FILTERDATA,1);
        mParameter.put(KEY_STARID, mStarId);
        mParameter.put(KEY_WEBSITE_IDS, SearchParams.getWebsiteIdsParam());
        return mParameter;
    }
}
