/*
 * Contract for settling the cart into an order, placing it and opening the cashier.
 */
package com.letv.pay.control.presenter.trade;

public interface ITradePresenter {

    public void settleAccount();
    
    public void placeOrder(); 
    
    public void gotoCashier();
}
