/*
 * Carries only the base parameters. combineParams returns what LesoBaseParameter builds and keeps
 * that map in params.
 */
package com.letv.search.plugin.detail.leanback.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

public final class SimpleParameter extends LesoBaseParameter {

    private RequestParams2 params;

    @Override
    public final RequestParams2 combineParams() {
        params = super.combineParams();
        return params;
    }
}
