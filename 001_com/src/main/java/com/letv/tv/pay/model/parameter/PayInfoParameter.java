/*
 * Carries a cashier id to the cashier-info request: combineParams takes the common parameters from
 * the superclass, adds cashierId under the key "cashierId", caches the result in mParameter and
 * returns it.
 */
package com.letv.tv.pay.model.parameter;

import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.parameter.CommonHttpParameter;

/**
 * @Todo 聚合收银台
 */
public class PayInfoParameter extends CommonHttpParameter {

    //收银台id
    private static final String CASHIER_ID = "cashierId";

    private LetvBaseParameter mParameter;

    private String cashierId;

    public PayInfoParameter(String cashierId) {
        super();
        this.cashierId = cashierId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        mParameter = super.combineParams();
        mParameter.put(CASHIER_ID, cashierId);
        return mParameter;
    }

}
