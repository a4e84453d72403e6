/*
 * Builds suggest request parameters for one query: the base set plus t=all, m=name, the query as
 * q, a dt filter, a count of 20 and the website ids.
 */
package com.letv.search.plugin.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.util2.SearchParams;

/***
 * 提示接口的params
 * */
public class SuggestParameter extends LesoBaseParameter {

    private static final String KEY_T = "t";
    private static final String KEY_M = "m";
    private static final String KEY_Q = "q";
    private static final String KEY_DT = "dt";
    private static final String KEY_NUM = "num";
    private static final String KEY_WEBSITE_IDS = "websiteIds";
    private static final String VALUE_M = "name";// m的请求类型
    private static final int VALUE_NUM = 20;// 请求条数
    private static final String VALUE_T = "all";

    private RequestParams2 mParameter;
    private String mQuery;
    private final String mFilterDt;

    public SuggestParameter(String query) {
        mQuery = query;
        // The dt filter is read from SearchParams and passed through stripUnsupportedIds once
        // here, so it stays fixed for this object while the base values and website ids are read
        // again at each combineParams call.
        mFilterDt = SearchParams.stripUnsupportedIds(SearchParams.getDtParam());
    }

    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();
        mParameter.put(KEY_T, VALUE_T);
        mParameter.put(KEY_M, VALUE_M);
        mParameter.put(KEY_Q, mQuery);
        mParameter.put(KEY_DT, mFilterDt);
        mParameter.put(KEY_NUM, VALUE_NUM);
        mParameter.put(KEY_WEBSITE_IDS, SearchParams.getWebsiteIdsParam());
        return mParameter;
    }

}
