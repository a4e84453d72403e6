/*
 * Builds the parameters for a topic favourite operation that carries topic ids, favourite ids and
 * an operation type, so one class can express either of the operations listed in its key comments.
 * The six strings are stored once and added under fixed keys in combineParams, after the parent's
 * base parameters.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class CancelSubjectParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -2464162789872616986L;
    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime"; // 登录时间
    private static final String OPERATION_TYPE = "operationType";// 操作类型(1:收藏、2:取消收藏)
    private static final String FAVORITE_TYPE = "favoriteType";// 收藏类型(3:专题)
    private static final String FAVORITE_IDS = "favoriteIds";// 多个收藏id以英文逗号分隔
    private static final String ZTID = "ztId";// 专题的id(多个专题id以英文逗号分隔)

    private final String userName;
    private final String loginTime;
    private final String ztId;
    private final String favoriteIds;
    private final String operationType;
    private final String favoriteType;

    public static final String DELETEALL = "deleteAll";

    /**
     * The parameter order differs from the key order: ztId comes before favoriteIds, followed by
     * operationType and favoriteType. All six are strings, so a misordered call still compiles.
     */
    public CancelSubjectParameter(String userName, String loginTime, String ztId, String favoriteIds, String operationType, String favoriteType) {
        super();
        this.userName = userName;
        this.loginTime = loginTime;
        this.ztId = ztId;
        this.favoriteIds = favoriteIds;
        this.operationType = operationType;
        this.favoriteType = favoriteType;

    }

    @Override
    public LetvBaseParameter combineParams() {
        final LetvBaseParameter baseParams = super.combineParams();
        baseParams.put(USER_NAME, userName);
        baseParams.put(LOGIN_TIME, loginTime);
        baseParams.put(ZTID, ztId);
        baseParams.put(FAVORITE_IDS, favoriteIds);
        // No value is fixed here; every field, including operationType and favoriteType, comes
        // from the caller.
        baseParams.put(OPERATION_TYPE, operationType);
        baseParams.put(FAVORITE_TYPE, favoriteType);
        return baseParams;
    }
}
