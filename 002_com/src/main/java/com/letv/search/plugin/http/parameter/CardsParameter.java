/*
 * Builds card request parameters from the base set plus a result count of 5, the card id read from
 * SearchParams at each call, and fromWX set to 1.
 */
package com.letv.search.plugin.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.util2.SearchParams;

/**
 * 发现卡片的params
 */

public class CardsParameter extends LesoBaseParameter {
    public static final String KEY_CARD_ID = "cardId";
    public static final String KEY_NUM = "num";
    private static final String KEY_FROM_WX = "fromWX";
    private static String VAL_FROM_WX = "1";
    private final int VAL_NUM_DEFAULT = 5;

    private RequestParams2 mParameter;

    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();
        // The count is put as an int, while fromWX is put as a string.
        mParameter.put(KEY_NUM, VAL_NUM_DEFAULT);
        mParameter.put(KEY_CARD_ID, SearchParams.getCardIdParam());
        mParameter.put(KEY_FROM_WX, VAL_FROM_WX);
        return mParameter;
    }
}
