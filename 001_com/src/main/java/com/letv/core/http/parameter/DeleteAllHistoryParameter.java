/*
 * Builds the parameters for clearing a user's whole play history. The user name and login time
 * identify the user, and a role id supplied by the caller goes under "roleid".
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class DeleteAllHistoryParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 1344621938904022197L;

    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String ROLE_ID = "roleid";

    private final String userName;
    private final String loginTime;
    private final int roleId;

    public DeleteAllHistoryParameter(String userName, String loginTime, int roleId) {
        super();
        this.userName = userName;
        this.loginTime = loginTime;
        this.roleId = roleId;
    }

    @Override
    public LetvBaseParameter combineParams() {

        final LetvBaseParameter baseParams = super.combineParams();
        baseParams.put(USER_NAME, userName);
        baseParams.put(LOGIN_TIME, loginTime);
        // roleId is passed as an int, whereas deleting a single history entry always sends the
        // string "0" for the same key.
        baseParams.put(ROLE_ID, roleId);
        return baseParams;
    }
}
