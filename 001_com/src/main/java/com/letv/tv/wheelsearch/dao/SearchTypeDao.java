/*
 * Fetches the search categories with an HTTP GET and returns the parsed responses. The callback
 * both receives the connection result and holds the parsed list. getSearchTypeValue reads that
 * list back after syncConnect returns.
 */
package com.letv.tv.wheelsearch.dao;

import android.content.Context;

import com.letv.core.error.LocalIOException;
import com.letv.tv.dao.BaseDAO;
import com.letv.tv.relatedrecommend.utils.HttpConnectionUtil;
import com.letv.tv.wheelsearch.Impl.SearchTypeConnectionCallbackImpl;
import com.letv.tv.wheelsearch.domain.SearchTypeValueResponse;

import java.util.ArrayList;

/***
 * 搜索分类大类网络接口
 * 
 */
@Deprecated
public class SearchTypeDao extends BaseDAO {

    private final static String SEARCH_TYPE_URL = "/v2/search/getSearchCategory.json";

    public SearchTypeDao(Context context) throws LocalIOException {
        super(context);
    }

    public ArrayList<SearchTypeValueResponse> getSearchTypeValue() {
        HttpConnectionUtil http = new HttpConnectionUtil();
        // A fresh callback per call keeps results from earlier requests out of this one.
        SearchTypeConnectionCallbackImpl searchTypeConnectionCallbackImpl = new SearchTypeConnectionCallbackImpl();
        http.syncConnect("http://api.tv.example/iptv/api/v2/search/getSearchCategory.json", null,
                HttpConnectionUtil.HttpMethod.GET, searchTypeConnectionCallbackImpl);
        return searchTypeConnectionCallbackImpl.getData();
    }

}
