/*
 * Adds nothing of its own: combineParams returns the superclass's common parameter map unchanged,
 * so a pay-info request carries only those common values.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class GetPayInfoParameter extends HttpCommonParameter {

    private static final long serialVersionUID = -6124869770663408686L;

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();
        return commonParameter;
    }

}
