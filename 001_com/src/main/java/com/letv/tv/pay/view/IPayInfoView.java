/*
 * Receives pay-info data on success, or a code and messages on failure.
 */
package com.letv.tv.pay.view;

import com.letv.tv.pay.model.PayInfoBean;

public interface IPayInfoView {
    void onPayInfoSuccess(PayInfoBean payInfoBean);

    void onPayInfoFailed(int errCode, String errMsg, String error);
}
