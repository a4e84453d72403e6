/*
 * Builds the parameters that ask whether an item is favorited: a globalid made by prefixing "112_"
 * to the given id, plus favoriteType 12.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class SpecialIsFavoriteParameter extends HttpCommonParameter {

    private static final long serialVersionUID = -2753631442634093551L;

    private static final String GLOBAL_ID = "globalid";
    private static final String FAVORITE_TYPE = "favoriteType";
    private final String globalid;
    private final int favoriteType = 12;

    public SpecialIsFavoriteParameter(String id) {
        // A null id gives "112_" with nothing after it, rather than the "112_null" that plain
        // concatenation would produce.
        if (id != null) {
            globalid = "112_" + id;
        } else {
            globalid = "112_";
        }
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        // favoriteType is always 12, put here as a literal.
        param.put(FAVORITE_TYPE, 12);
        param.put(GLOBAL_ID, globalid);
        return param;
    }
}
