/*
 * Pay-failed state whose handle and cancle both do nothing.
 */
package com.letv.pay.control.states;

public class OnPayFailedState implements IPayState {

    @Override
    public void handle() {
        
    }

    @Override
    public void cancle() {
        
    }
}
