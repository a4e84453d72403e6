/*
 * Pay desk state: handle opens the pay desk activity, while cancle steps back to OnInitOrderState
 * and cancels through it, which finishes the pay transaction.
 */
package com.letv.pay.control.states;

import com.letv.pay.control.PayContext;
import com.letv.pay.control.PayTransactionManager;
import com.letv.pay.view.activity.base.PayActivityManager;

/**
 * 选择支付方式后的状态
 */
public class OnSeleteModeState implements IPayState {

    PayContext mPayContext = PayTransactionManager.getInstance().getPayContext();
    
    @Override
    public void handle() {
        PayActivityManager.getInstance().gotoPayDeskActivity();
    }

    @Override
    public void cancle() {
        mPayContext.setState(OnInitOrderState.class);
        mPayContext.cancle();
    }
}
