package com.letv.leso.common.search.http;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

/**
 * 搜索建议接口参数: the text typed so far.
 */
public class SuggestParameter extends LesoBaseParameter {

    private static final String KEY_WORD = "wd";

    private final String mKeyword;

    public SuggestParameter(String keyword) {
        mKeyword = keyword;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        // The text typed so far, sent as the wd key like the search keyword.
        params.put(KEY_WORD, mKeyword);
        return params;
    }
}
