/*
 * Builds the request parameters for fetching albums that match the advanced-filter choices.
 * combineParams starts from the base dynamic parameters, adds dt, the page index and page size,
 * the user id and the token, then joins the values of the supplied filter map into one string sent
 * as searchContent.
 */
package com.letv.tv.module.filter.sort.http.parameter;

import com.letv.core.log.Logger;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.lib.core.http.HttpDynamicParameter;

import java.util.Iterator;
import java.util.Map;

/**
 * Description 根据高级筛选结果，获取搜索结果的请求参数
 */
public class GetChooseAlbumParameter extends HttpDynamicParameter {

    private static final long serialVersionUID = 6935178312866711651L;
    private static final String USER_ID = "userid";
    private static final String TOKEN = "token";
    private static final String DT = "dt";
    private static final String SEARCH_CONTENT = "searchContent";
    private static final String PAGE_INDEX = "page";
    private static final String PAGE_SIZE = "pageSize";

    private long roleId;
    private String token;

    private final int dt = 1;
    private int pageIndex = 1;
    private int pageSize = 12;
    private String userId;

    //搜索内容
    private StringBuilder searchContent = new StringBuilder();
    private Map<String, String> searchMap;

    /**
     * Only the map's values are sent and its keys are ignored. A null map leaves searchContent
     * empty.
     */
    public GetChooseAlbumParameter(Map<String, String> map,int pageIndex,int pageSize) {
        this.searchMap = map;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(DT, dt);
        params.put(PAGE_INDEX, pageIndex);
        params.put(PAGE_SIZE, pageSize);
        params.put(USER_ID, userId);
        params.put(TOKEN, token);

        // Each value is followed by a semicolon, so values "a" and "b" give "a;b;". Their order is
        // the map's iteration order.
        if (searchMap != null) {
            Iterator iterator = searchMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String sort = (String) entry.getValue();
                searchContent.append(sort).append(";");
            }
            Logger.print("GetChooseAlbumParameter", "searchContent: " + searchContent);
        }

        params.put(SEARCH_CONTENT, searchContent.toString());

        return params;
    }
}
