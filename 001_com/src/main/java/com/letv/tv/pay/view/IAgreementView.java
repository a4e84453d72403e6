/*
 * Receives the data of an agreement lookup, or its error code and messages.
 */
package com.letv.tv.pay.view;

import com.letv.core.model.AgreementBean;

public interface IAgreementView {
    void onAgreementCallback(AgreementBean agreementBean);

    void onAgreementError(int errCode, String errMsg, String error);
}
