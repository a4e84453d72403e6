/*
 * Callbacks through which each cashier reports a payment's result back to its view.
 */
package com.letv.pay.view.viewinterface;

public interface ICashierView {
    // 各个收银台支付成功
    void onPaySucceed();

    // 各个收银台支付失败
    void onPayFailed(String msg);

    // 用户取消及其他收银台情况返回的消息,桥接
    void onPayCancled(String msg);

    // 支付中返回的消息,桥接
    void onPayDoing(String msg);

}
