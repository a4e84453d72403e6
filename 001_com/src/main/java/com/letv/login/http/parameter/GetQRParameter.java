/*
 * Requests a QR code with only the common signed parameters; combineParams adds nothing of its
 * own.
 */
package com.letv.login.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

/**
 * 获取二维码接口
 */
public class GetQRParameter extends LoginHttpCommonParameter {
    public GetQRParameter() {
        super();
    }
    @Override
    public RequestParams2 combineParams() {
        RequestParams2 parameter = super.combineParams();
        return parameter;
    }

}
