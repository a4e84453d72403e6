/*
 * Queries whether one subject is followed, sending the user name, login time, subject id and
 * favorite type with the common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

/**
 * 专题单个追剧查询
 */
public class CheckSubjectParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1683918800324130412L;

    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String ZTID = "ztId";
    private static final String FAVORITE_TYPE = "favoriteType";

    /**
     * The arguments map to username, loginTime, ztId and favoriteType in this order.
     */
    public CheckSubjectParameter(String userName, String loginTime, String ztId, String favoriteType) {
        this.userName = userName;
        this.loginTime = loginTime;
        this.ztId = ztId;
        this.favoriteType = favoriteType;
    }

    private final String userName;
    private final String loginTime;
    private final String ztId;
    private final String favoriteType;

    @Override
    public LetvBaseCommonParameter combineParams() {
        // The four subject fields are added on top of the superclass map.
        LetvBaseCommonParameter params = super.combineParams();
        params.put(USER_NAME, userName);
        params.put(LOGIN_TIME, loginTime);
        params.put(ZTID, ztId);
        params.put(FAVORITE_TYPE, favoriteType);
        return params;
    }
}
