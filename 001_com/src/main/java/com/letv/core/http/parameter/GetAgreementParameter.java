/*
 * Builds the parameters for fetching one agreement by its id, which is sent under the key "id".
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class GetAgreementParameter extends LetvBaseParameter {

    /**
     * 根据具体的请求确定了一个id，来获取指定的协议
     */
    private String newAgreementId;
    private static final String ID = "id";

    /**
     * With this constructor newAgreementId stays null, and combineParams still passes that null
     * for "id".
     */
    public GetAgreementParameter() {
        super();
    }

    public GetAgreementParameter(String newAgreementId) {
        super();
        this.newAgreementId = newAgreementId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter baseParams = super.combineParams();
        baseParams.put(ID, newAgreementId);
        return baseParams;
    }
}
