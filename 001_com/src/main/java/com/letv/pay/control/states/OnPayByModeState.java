/*
 * Paying state for a chosen mode: handle opens the pay mode activity, while cancle steps back to
 * OnSeleteModeState and handles it, which reopens the pay desk activity.
 */
package com.letv.pay.control.states;

import com.letv.pay.control.PayContext;
import com.letv.pay.control.PayTransactionManager;
import com.letv.pay.view.activity.base.PayActivityManager;

public class OnPayByModeState implements IPayState {

    PayContext mPayContext = PayTransactionManager.getInstance().getPayContext();
    
    @Override
    public void handle() {
        PayActivityManager.getInstance().gotoPayModeActivity();
    }

    @Override
    public void cancle() {        
        mPayContext.setState(OnSeleteModeState.class);
        mPayContext.handle();
    }
}
