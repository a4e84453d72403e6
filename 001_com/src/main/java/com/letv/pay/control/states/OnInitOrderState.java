/*
 * Initial state after an order is submitted: handle switches the pay context to OnSeleteModeState
 * and runs it, which opens the pay desk, while cancle finishes the whole pay transaction.
 */
package com.letv.pay.control.states;

import com.letv.pay.control.PayContext;
import com.letv.pay.control.PayTransactionManager;

/**
 * 提交Order后的状态
 */
public class OnInitOrderState implements IPayState {

    PayContext mPayContext = PayTransactionManager.getInstance().getPayContext();
    
    @Override
    public void handle() {
        mPayContext.setState(OnSeleteModeState.class);
        mPayContext.handle();       
    }

    @Override
    public void cancle() {
        PayTransactionManager.getInstance().finishTransition();
    }

}
