/*
 * Builds the request parameters for a token-based login call. The parameters inherited from the
 * common base are extended with the token, user name, uid and update values given to the
 * constructor, plus a fixed role flag.
 */
package com.letv.login.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class TokenLoginParameter extends LoginHttpCommonParameter {

    private final String token;
    private final String userName;
    private final String uid;
    private final String update;
    private final String roleflag = "1";
    private final static String TOKEN = "token";
    private final static String USERNAME = "username";
    private final static String UID = "uid";
    private final static String UPADTE = "update";
    private final static String ROLE_FLAG = "roleflag";

    public TokenLoginParameter(String token, String userName, String uid, String update) {
        super();
        this.token = token;
        this.userName = userName;
        this.uid = uid;
        this.update = update;
    }

    @Override
    public RequestParams2 combineParams() {
        // Starts from the base class's parameter set, so the common fields are sent together with
        // the login-specific ones.
        RequestParams2 combineParams = super.combineParams();
        combineParams.put(TOKEN, this.token);
        combineParams.put(USERNAME, this.userName);
        combineParams.put(UID, this.uid);
        combineParams.put(UPADTE, this.update);
        // roleflag is always "1", because it is a constant field rather than a constructor
        // argument.
        combineParams.put(ROLE_FLAG, this.roleflag);
        return combineParams;
    }

}
