/*
 * Carries the user, login time, subject id, favorite type and source type for a follow-subject
 * call. The values are fixed at construction and appended to the common parameters each time
 * combineParams runs.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

/**
 * 添加关注专题接口
 */
public class AddSubjectParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 6435195839075041493L;

    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String ZTID = "ztId";
    private static final String FAVORITE_TYPE = "favoriteType";
    private static final String FROM_TYPE = "fromType";

    /**
     * Arguments map one-to-one onto the keys username, loginTime, ztId, favoriteType and fromType,
     * in that order.
     */
    public AddSubjectParameter(String userName, String loginTime, String ztId, String favoriteType, String fromType) {
        this.userName = userName;
        this.loginTime = loginTime;
        this.ztId = ztId;
        this.favoriteType = favoriteType;
        this.fromType = fromType;
    }

    private final String userName;
    private final String loginTime;
    private final String ztId;
    private final String favoriteType;
    private final String fromType;

    @Override
    public LetvBaseCommonParameter combineParams() {
        // The superclass map comes first so the shared fields travel with the five subject fields.
        LetvBaseCommonParameter params = super.combineParams();
        params.put(USER_NAME, userName);
        params.put(LOGIN_TIME, loginTime);
        params.put(ZTID, ztId);
        params.put(FAVORITE_TYPE, favoriteType);
        params.put(FROM_TYPE, fromType);
        return params;
    }
}
