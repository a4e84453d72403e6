/*
 * Parameter object adding nothing of its own. combineParams returns the superclass's map as is and
 * also stores it in params.
 */
package com.letv.search.plugin.detail.leanback.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

public final class ExtendedParameter extends LesoBaseParameter {

    private RequestParams2 params;

    @Override
    public final RequestParams2 combineParams() {
        params = super.combineParams();
        return params;
    }
}
