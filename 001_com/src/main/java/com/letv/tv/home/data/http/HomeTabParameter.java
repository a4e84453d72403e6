/*
 * Gives the home tab request only the common dynamic parameters built by the base class, with
 * nothing added.
 */
package com.letv.tv.home.data.http;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpDynamicParameter;

public class HomeTabParameter extends HttpDynamicParameter {
    private static final long serialVersionUID = -2216815311229105365L;

    @Override
    public LetvBaseCommonParameter combineParams() {
        return super.combineParams();
    }
}
