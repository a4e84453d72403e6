/*
 * Builds the parameters for a product display info request: the common fields plus the product ID
 * and activity IDs read from the order held by OrderManager at the moment combineParams runs.
 */
package com.letv.pay.model.http.parameter;

import com.letv.pay.control.OrderManager;
import com.letv.pay.model.http.base.LetvBaseParameter;

/**
 * 【功能简述】
 * 
 * 专辑支付信息参数类
 *
 */
public class GetProductIDisplayInfoParameter extends CommonHttpParameter {

    private static final long serialVersionUID = 1L;

    private final String KEY_PRODUCT_ID = "productId";
    private final String KEY_ACTIVITY_ID = "activityIds";

    private LetvBaseParameter mParameter;

    /**
     * 构造函数
     *
     * @param pid 专辑ID
     */
    public GetProductIDisplayInfoParameter(String pid) {

    }

    @Override
    public LetvBaseParameter combineParams() {
        mParameter = super.combineParams();
        // Needs a current order in OrderManager or these calls throw NullPointerException.
        mParameter.put(KEY_PRODUCT_ID, OrderManager.getInstance().getOrder().getProductId());
        mParameter.put(KEY_ACTIVITY_ID, OrderManager.getInstance().getOrder().getActivityIds());
        return mParameter;
    }
}
