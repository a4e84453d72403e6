/*
 * Callbacks for the three outcomes of a consuming step: success, failure and timeout.
 */
package com.letv.pay.view.viewinterface;

public interface IConsumeView {
    void onConsumingSucceed();
    void onConsumingFailed();
    void onConsumingOverTime();
}
