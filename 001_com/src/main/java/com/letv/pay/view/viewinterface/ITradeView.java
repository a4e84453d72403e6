/*
 * Callbacks reporting that placing an order succeeded, or its HTTP code and error details when it
 * failed.
 */
package com.letv.pay.view.viewinterface;

public interface ITradeView {
    // 下单成功
    void onPlaceOrderSucceed();

    // 下单失败
    void onPlaceOrderFailed(int httpCode, String errorCode, String errorMsg);
}
