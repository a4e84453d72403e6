/*
 * Adds the QR code to be checked to the common signed login parameters.
 */
package com.letv.login.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

/**
 * 校验二维码的参数接收类
 */
public class CheckQrParameter extends LoginHttpCommonParameter {
    private static final String QR_CODE = "qrCode";

    private final String QrCode;

    public CheckQrParameter(String qrCode) {
        super();
        this.QrCode = qrCode;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        // Added after the common signature is computed, so the qrCode value is not part of sign.
        params.put(QR_CODE, QrCode);
        return params;
    }
}
