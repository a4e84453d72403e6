/*
 * Receives payment-status results as initial, paid or unpaid states, plus an error path carrying a
 * code and messages.
 */
package com.letv.tv.pay.view;

import com.letv.tv.pay.model.CheckPayStatusBean;

public interface ICheckPayStatusCodeView {
    void onPayStatusInitCallback(CheckPayStatusBean checkPayStatusBean);

    void onPayStatusSuccessCallback(CheckPayStatusBean checkPayStatusBean);

    void onPayStatusUnPaidCallback(CheckPayStatusBean checkPayStatusBean);

    void onPayStatusError(int errCode, String errMsg, String error);
}
