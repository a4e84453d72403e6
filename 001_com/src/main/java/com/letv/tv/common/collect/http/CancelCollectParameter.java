/*
 * Builds the cancel request's parameters: the id to remove plus the user name, token and login
 * time, added to the base parameters from super.combineParams.
 */
package com.letv.tv.common.collect.http;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpDynamicParameter;

public class CancelCollectParameter extends HttpDynamicParameter {
    private static final String USER_NAME = "username";
    private static final String ID = "id";
    private static final String LOGIN_TOKEN = "token";
    private static final String LOGIN_TIME = "loginTime";
    private static final long serialVersionUID = 1345521932204044197L;
    private final String id;
    private final String userName;
    private final String token;
    private final String loginTime;
    
    /**
     * id may be a collect record id or an album id; cancelCollectAction picks which one, and both
     * go out under the same "id" key.
     */
    public CancelCollectParameter(String id, String userName, String token, String loginTime){
        this.id = id;
        this.userName = userName;
        this.token = token;
        this.loginTime = loginTime;
    }
    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        param.put(ID, id);
        param.put(USER_NAME, userName);
        param.put(LOGIN_TOKEN, token);
        param.put(LOGIN_TIME, loginTime);
        return param;
    }
}
