/*
 * Builds the parameters for fetching the user agreement; it sends only the common fields from
 * CommonHttpParameter.
 */
package com.letv.pay.model.http.parameter;

import com.letv.pay.model.http.base.LetvBaseParameter;

/**
 * 【功能简述】
 * 
 * 获取用户协议参数类
 *
 */
public class GetUserAgreementParameter extends CommonHttpParameter {
    private static final long serialVersionUID = 1L;

    public GetUserAgreementParameter() {

    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter baseParams = super.combineParams();
        return baseParams;
    }

}
