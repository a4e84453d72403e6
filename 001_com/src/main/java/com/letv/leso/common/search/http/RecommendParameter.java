package com.letv.leso.common.search.http;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

/**
 * 推荐词接口参数: the card asked for (empty for the default one) and the number of words.
 */
public class RecommendParameter extends LesoBaseParameter {

    private static final String KEY_CARD_ID = "cardId";
    private static final String KEY_NUM = "num";

    private final String mCardId;
    private final int mNum;

    public RecommendParameter(String cardId, int num) {
        mCardId = cardId;
        mNum = num;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        // Sent as given; an empty id asks for the default card.
        params.put(KEY_CARD_ID, mCardId);
        // The number of words wanted on the card.
        params.put(KEY_NUM, mNum);
        return params;
    }
}
