/*
 * Sends only the common parameters for cancelling a monthly payment, because neither the
 * constructor nor combineParams adds anything.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class CancelMonthlyPaymentParameter extends HttpCommonParameter {

    private static final long serialVersionUID = -6861329467489270108L;

    public CancelMonthlyPaymentParameter() {
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        return params;
    }
}
