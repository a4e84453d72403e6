/*
 * Builds top-words request parameters: the base set plus a count of 10 and the top-word card id
 * read from SearchParams at each call.
 */
package com.letv.search.plugin.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.util2.SearchParams;

/**
 * 大家都在搜的params
 */
public class TopWordsParameter extends LesoBaseParameter {

    public static final String KEY_CARD_ID = "cardId";
    public static final String KEY_NUM = "num";
    private final int VAL_NUM_DEFAULT = 10;

    private RequestParams2 mLetvBaseParameter;

    @Override
    public RequestParams2 combineParams() {
        mLetvBaseParameter = super.combineParams();
        // Uses the same num and cardId keys as CardsParameter, with a different count and card id
        // source.
        mLetvBaseParameter.put(KEY_NUM, VAL_NUM_DEFAULT);
        mLetvBaseParameter.put(KEY_CARD_ID, SearchParams.getTopWordCardIdParam());
        return mLetvBaseParameter;
    }

}
