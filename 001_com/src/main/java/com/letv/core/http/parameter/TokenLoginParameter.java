/*
 * Adds a user id and a fixed update flag to the parameters that BaseLoginParameter builds for the
 * token login call.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.BaseLoginParameter;
import com.letv.core.http.parameter.base.LetvBaseParameter;

public class TokenLoginParameter extends BaseLoginParameter {

    private static final String UID = "uid";
    private static final String UPDATE = "update";

    private static final long serialVersionUID = 5806617656459200760L;


    private final String mUid;

    public TokenLoginParameter(String uid){
        this.mUid = uid;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter param = super.combineParams();
        param.put(UID,mUid);
        // "update" is always "1", because the constructor takes only the uid.
        param.put(UPDATE,"1");
        return param;
    }
}
