/*
 * Carries the user, subject and favorite identifiers for deleting subject follows. The six values
 * are fixed at construction and written to the common parameter map under matching keys when
 * combineParams runs.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

/**
 * 删除专题关注
 */
public class CancelSubjectParameter extends HttpCommonParameter {
    private static final long serialVersionUID = -2464162789872616986L;
    /**
     * Public so callers can reference it; no code in this class reads it.
     */
    public static final String DELETEALL = "deleteAll";

    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String ZTID = "ztId";
    private static final String FAVORITE_IDS = "favoriteIds";
    private static final String OPERATION_TYPE = "operationType";
    private static final String FAVORITE_TYPE = "favoriteType";

    /**
     * The arguments line up with the keys username, loginTime, ztId, favoriteIds, operationType
     * and favoriteType, in that order.
     */
    public CancelSubjectParameter(String userName, String loginTime, String ztId, String favoriteIds, String operationType, String favoriteType) {
        this.userName = userName;
        this.loginTime = loginTime;
        this.ztId = ztId;
        this.favoriteIds = favoriteIds;
        this.operationType = operationType;
        this.favoriteType = favoriteType;
    }

    private final String userName;
    private final String loginTime;
    private final String ztId;
    private final String favoriteIds;
    private final String operationType;
    private final String favoriteType;

    @Override
    public LetvBaseCommonParameter combineParams() {
        // The superclass map is extended, not replaced, so the shared fields go out with the
        // deletion fields.
        LetvBaseCommonParameter params = super.combineParams();
        params.put(USER_NAME, userName);
        params.put(LOGIN_TIME, loginTime);
        params.put(ZTID, ztId);
        params.put(FAVORITE_IDS, favoriteIds);
        params.put(OPERATION_TYPE, operationType);
        params.put(FAVORITE_TYPE, favoriteType);
        return params;
    }

}
