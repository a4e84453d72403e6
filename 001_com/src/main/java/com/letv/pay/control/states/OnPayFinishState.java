/*
 * Final state: handle finishes the pay transaction through PayTransactionManager, and cancle does
 * nothing.
 */
package com.letv.pay.control.states;

import com.letv.pay.control.PayTransactionManager;

public class OnPayFinishState implements IPayState {

    @Override
    public void handle() {
        PayTransactionManager.getInstance().finishTransition();
    }

    @Override
    public void cancle() {
        
    }
}
