/*
 * Sends only the base parameters, because combineParams adds no key to what super.combineParams()
 * returns.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class UserStatisticParameter extends LetvBaseParameter {

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter param = super.combineParams();

        return param;
    }
}
