package com.letv.login.http.parameter;

import com.letv.coresdk.http.impl.LetvBaseParameter;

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
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put(QR_CODE, QrCode);
        return params;
    }
}
