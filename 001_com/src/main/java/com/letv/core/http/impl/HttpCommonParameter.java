/*
 * Builds a plain LetvBaseCommonParameter holding the common fields, as a new object on each call.
 */
package com.letv.core.http.impl;

public class HttpCommonParameter extends LetvBaseCommonParameter {
    private static final long serialVersionUID = -3844696412420721190L;

    protected LetvBaseCommonParameter combineParams() {
        return super.fillCommonParams(new LetvBaseCommonParameter());
    }
}
