/*
 * Receives a refreshed QR-code order, a failure, or notice that the code became invalid.
 */
package com.letv.tv.pay.view;

import com.letv.tv.pay.model.OrderBean;

public interface IUpdateQrCodeView {
    void onUpdateQrCodeSuccess(OrderBean orderBean);

    void onUpdateQrCodeFailed(int errCode, String errMsg, String error);

    void onQrCodeInValid();
}
