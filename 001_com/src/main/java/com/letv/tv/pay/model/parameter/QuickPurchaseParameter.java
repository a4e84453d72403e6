/*
 * Builds parameters for a quick purchase: the constructor stores a product id and a bind id, and
 * combineParams adds both to the common superclass parameters before caching and returning them.
 */
package com.letv.tv.pay.model.parameter;

import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.parameter.CommonHttpParameter;

/**
 * @Todo 统一下单
 */
public class QuickPurchaseParameter extends CommonHttpParameter {

    //产品id
    private static final String CASHIER_PRODUCT_ID = "cashierProductId";
    //绑定id
    private static final String BIND_ID = "bind_id";

    private LetvBaseParameter mParameter;

    private String cashierProductId;
    private String bind_id;

    public QuickPurchaseParameter(String cashierProductId, String bind_id) {
        super();
        this.cashierProductId = cashierProductId;
        this.bind_id = bind_id;
    }

    @Override
    public LetvBaseParameter combineParams() {
        mParameter = super.combineParams();
        mParameter.put(CASHIER_PRODUCT_ID, cashierProductId);
        // The key uses snake case, unlike cashierProductId; the server matches key names exactly.
        mParameter.put(BIND_ID, bind_id);
        return mParameter;
    }

}
