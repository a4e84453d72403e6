package com.letv.login.http.parameter;

import com.letv.coresdk.http.impl.LetvBaseParameter;

/**
 * 获取二维码接口
 */
public class GetQRParameter extends LoginHttpCommonParameter {
    public GetQRParameter() {
        super();
    }
    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter parameter = super.combineParams();
        return parameter;
    }

}
