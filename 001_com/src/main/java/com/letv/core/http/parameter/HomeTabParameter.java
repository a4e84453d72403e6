/*
 * Sends only the base parameters, because combineParams returns what super.combineParams() built
 * and adds no key of its own.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class HomeTabParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -2216815311229105365L;

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        return params;
    }
}
