/*
 * Builds the parameters for removing one collected entry. The entry id, user name and login time
 * are stored at construction and added under fixed keys to the parent's parameters.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class CancelCollectParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 1345521932204044197L;
    private final String id;
    private final String userName;
    private final String loginTime;

    private static final String ID = "id";
    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";

    public CancelCollectParameter(String id, String userName, String loginTime) {
        super();
        this.id = id;
        this.userName = userName;
        this.loginTime = loginTime;
    }

    @Override
    public LetvBaseParameter combineParams() {

        final LetvBaseParameter baseParams = super.combineParams();
        // The entry is identified by "id" here, whereas adding to the collection sends an album id
        // under "albumid".
        baseParams.put(ID, id);
        baseParams.put(USER_NAME, userName);
        baseParams.put(LOGIN_TIME, loginTime);
        return baseParams;
    }
}
