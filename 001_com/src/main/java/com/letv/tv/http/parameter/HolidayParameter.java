/*
 * Adds no keys: combineParams returns the map built by HttpCommonStaticParameter as is, so the
 * request carries only those static common values.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonStaticParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class HolidayParameter extends HttpCommonStaticParameter {
    private static final long serialVersionUID = 6458018373552549455L;

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();
        return commonParameter;
    }

}
