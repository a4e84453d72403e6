/*
 * Supplies the superclass's static common parameters unchanged for an ad page request, since
 * combineParams adds no keys of its own.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonStaticParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class AdPageParameter extends HttpCommonStaticParameter {

    private static final long serialVersionUID = 8091260015816916553L;

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        return params;
    }

}
