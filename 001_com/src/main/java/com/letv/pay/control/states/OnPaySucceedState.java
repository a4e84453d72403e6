/*
 * Success state: handle reports the pay action, marks the shared order as paid and then opens the
 * pay result activity, so the paid status is set before that screen starts.
 */
package com.letv.pay.control.states;

import com.letv.pay.PayUtils;
import com.letv.pay.control.OrderManager;
import com.letv.pay.model.PayConstants;
import com.letv.pay.view.activity.base.PayActivityManager;

/**
 * 支付成功后的状态
 */
public class OnPaySucceedState implements IPayState {

    @Override
    public void handle() {
        reportAction();
        OrderManager.getInstance().getOrder().setOrderState(PayConstants.ORDER_STATUS_PAYED);
        PayActivityManager.getInstance().gotoPayResultActivity();
    }

    @Override
    public void cancle() {
        
    }
    
    private void reportAction() {
        // Reporting is skipped when PayUtils has no report interface.
        if (PayUtils.getPayReportInterface() != null) {
            PayUtils.getPayReportInterface().reportAction("1000607", null, null, null, null, "0", "5");
        }
    }
}
