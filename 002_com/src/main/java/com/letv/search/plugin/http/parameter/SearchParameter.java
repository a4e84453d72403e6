/*
 * Builds main search parameters: the base set, then each entry of the caller's map, then fixed
 * page size, mix, pcp, website ids and highlight values. The map is held by reference from the
 * constructor and read at each combineParams call, so changes made to it before that call are
 * sent.
 */
package com.letv.search.plugin.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.util2.SearchParams;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 主搜索的params
 */
public class SearchParameter extends LesoBaseParameter {
    private HashMap<String, Serializable> params;
    private RequestParams2 mParameter;

    /**
     * Keeps the given map itself, not a copy.
     */
    public SearchParameter(HashMap<String, Serializable> params) {
        this.params = params;
    }

    // 搜索拼接的参数key 值
    public static final String KEY_WORD = "word";
    public static final String KEY_PAGE = "page";
    public static final String KEY_DT = "dt";
    public static final String KEY_LG = "lg";
    public static final String KEY_VOICE = "voice";
    public static final String KEY_HIGHLIGHT = "hl";
    public static final String KEY_ID = "bigCardID";
    public static final String KEY_DATETYPE = "bigCardDT";
    public static final String KEY_CATEGORY_ID = "categoryId";
    public static final String KEY_VT = "vt";
    public static final String KEY_LIMIT_RST = "limitRst";
    public static final String KEY_QUERY_MODEL = "queryModel"; //queryModel = 2 表示强制重定搜
    public static final int VALUE_QUERY_FORCE = 2;
    // 搜索拼接的参数 value
    public static final String VALUE_HIGHLIGHT = "1";
    public static final String VALUE_LIMIT_RST_0 = "0";
    public static final String VALUE_LIMIT_RST_1 = "1";
    private static final String KEY_MIX = "mix";
    private static final String VALUE_MIX = "4";
    private static final String KEY_PCP = "pcp";
    private static final String VALUE_PCP = "2";
    private static final String KEY_WEBSITE_IDS = "websiteIds";
    private static final String KEY_PAGESIZE = "pageSize";// 每页面的数量。


    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();
        // A null map is allowed and adds no caller entries.
        if (params != null) {
            for (Map.Entry<String, Serializable> entry : params.entrySet()) {
                String key = entry.getKey();
                Serializable val = entry.getValue();
                mParameter.put(key, val);
            }
        }

        // These puts come after the caller entries, so a caller key such as hl or pageSize is put
        // first and then put again with the fixed value.
        mParameter.put(KEY_PAGESIZE, 40);
        mParameter.put(KEY_MIX, VALUE_MIX);         // 返回综搜的数据。
        mParameter.put(KEY_PCP, VALUE_PCP);         // 业务专用字段
        mParameter.put(KEY_WEBSITE_IDS, SearchParams.getWebsiteIdsParam());
        // The literal hl and 1 are the same strings as KEY_HIGHLIGHT and VALUE_HIGHLIGHT.
        mParameter.put("hl", "1");
        return mParameter;
    }
}
