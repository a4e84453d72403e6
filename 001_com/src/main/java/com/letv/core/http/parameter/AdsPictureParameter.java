/*
 * Requests ad pictures with only the parent's base parameters; combineParams adds nothing of its
 * own and returns the parent's result unchanged.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class AdsPictureParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 1727974429825783548L;

    @Override
    public LetvBaseParameter combineParams() {
        final LetvBaseParameter baseParams = super.combineParams();
        return baseParams;
    }
}
