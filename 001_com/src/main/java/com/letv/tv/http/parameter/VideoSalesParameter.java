/*
 * Adds a sale topic id under the key blockId and a caller-chosen dataType to the parent's
 * parameters, both fixed at construction.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;


public class VideoSalesParameter extends HttpCommonParameter {

    /**
     * The sale topic id is sent under blockId, not under a key named after the topic.
     */
    public static final String SALE_TOPIC_ID = "blockId";
    public static final String DATA_TYPE = "dataType";
    private String mSaleTopicId;
    private int dataType;

    public VideoSalesParameter(String saleTopicId, int dataType) {
        super();
        mSaleTopicId = saleTopicId;
        this.dataType = dataType;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 paramters = super.combineParams();
        paramters.put(SALE_TOPIC_ID, mSaleTopicId);
        paramters.put(DATA_TYPE, dataType);
        return paramters;
    }


}
