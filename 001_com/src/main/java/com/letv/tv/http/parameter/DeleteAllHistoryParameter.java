/*
 * Sends the user name, login time and role id for clearing a user's whole history, on top of the
 * common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class DeleteAllHistoryParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1344621938904022197L;

    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String ROLE_ID = "roleid";

    private final String userName;
    private final String loginTime;
    /**
     * A boxed Long, so the caller may pass null.
     */
    private final Long roleId;

    public DeleteAllHistoryParameter(String userName, String loginTime, Long roleId) {
        this.userName = userName;
        this.loginTime = loginTime;
        this.roleId = roleId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        params.put(USER_NAME, userName);
        params.put(LOGIN_TIME, loginTime);
        // roleId is handed to put as the Long object itself, not as text.
        params.put(ROLE_ID, roleId);
        return params;
    }
}
