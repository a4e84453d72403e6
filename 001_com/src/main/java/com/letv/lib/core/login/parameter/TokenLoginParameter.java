/*
 * Request parameters for a token login: the shared device fields, plus the uid and token given to
 * the constructor and a fixed update flag of "1".
 */
package com.letv.lib.core.login.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class TokenLoginParameter extends BaseLoginParameter {
    private static final String UID = "uid";
    private static final String TOKEN = "token";
    private static final String UPDATE = "update";
    private final String mUid;
    private final String mToken;

    public TokenLoginParameter(String uid, String token) {
        this.mUid = uid;
        this.mToken = token;
    }

    @Override
    public RequestParams2 combineParams() {
        // The base fields go in first, so a key added here with the same name would overwrite the
        // shared value.
        RequestParams2 parameter = super.combineParams();
        parameter.put(UID, mUid);
        parameter.put(TOKEN, mToken);
        parameter.put(UPDATE, "1");
        return parameter;
    }
}
