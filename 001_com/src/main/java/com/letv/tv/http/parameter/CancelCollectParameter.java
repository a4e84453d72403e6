/*
 * Carries the record id and user credentials for removing a collection entry, and appends them to
 * the common parameters in combineParams.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class CancelCollectParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1345521932204044197L;

    private static final String ID = "id";
    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String LOGIN_TOKEN = "token";

    /**
     * The token is taken before the login time, and both are Strings, so reversed arguments still
     * compile.
     */
    public CancelCollectParameter(String id, String userName, String loginToken, String loginTime) {
        this.id = id;
        this.userName = userName;
        this.loginTime = loginTime;
        this.token = loginToken;
    }

    private final String id;
    private final String userName;
    private final String loginTime;
    private final String token;

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        params.put(ID, id);
        params.put(USER_NAME, userName);
        params.put(LOGIN_TOKEN, token);
        params.put(LOGIN_TIME, loginTime);
        return params;
    }
}
