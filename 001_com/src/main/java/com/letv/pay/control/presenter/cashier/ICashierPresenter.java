/*
 * Presenter contract whose single call, doPay, starts a payment.
 */
package com.letv.pay.control.presenter.cashier;

public interface ICashierPresenter {
        void doPay();
}
