/*
 * Builds the parameters for the agreement request; combineParams returns the common set from
 * CommonHttpParameter unchanged and keeps it in mParameter.
 */
package com.letv.tv.pay.model.parameter;

import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.parameter.CommonHttpParameter;

/**
 * @Todo 统一下单
 */
public class AgreementParameter extends CommonHttpParameter {
    //支付订单号
    private static final String ORDER_ID = "orderId";
    private String orderId;

    private LetvBaseParameter mParameter;

    @Override
    public LetvBaseParameter combineParams() {
        mParameter = super.combineParams();
        return mParameter;
    }

}
