/*
 * Callbacks a pay-by-mode flow reports to: the final payment outcome, and whether fetching the
 * order's payment info worked.
 */
package com.letv.pay.control.interfaces;

import com.letv.pay.model.http.response.OrderPayInfoModel;

public interface IPayByModeInterface {
    void onPaySucceed();

    void onPayFailed(int error, String message, String detailErrorMessage);

    void onGetPayInfoSucceed(OrderPayInfoModel orderPayInfoModel);

    void onGetPayInfoError(int error, String message, String detailMessage);
}
