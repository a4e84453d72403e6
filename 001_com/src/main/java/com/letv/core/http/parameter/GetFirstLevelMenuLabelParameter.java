/*
 * Requests the first-level menu labels with only the base parameters, because combineParams adds
 * no keys of its own.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class GetFirstLevelMenuLabelParameter extends LetvBaseParameter {

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        return params;
    }
}
