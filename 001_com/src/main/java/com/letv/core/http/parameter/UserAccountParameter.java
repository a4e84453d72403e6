/*
 * Builds the user-account request on top of BaseLoginParameter. It adds the user name, the login
 * time and a fixed package type, then signs selected entries. The sign is the lowercase MD5 of
 * five entries read back from the map, followed by a salt. It therefore depends on what
 * super.combineParams() stored and must be computed after that call.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.BaseLoginParameter;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.utils.MD5Util;

public class UserAccountParameter extends BaseLoginParameter {
    private static final String USERNAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String PRICE_PACKAGE_TYPE = "pricePackageType";

    private static final long serialVersionUID = -1499622010363071098L;

    private final String mUsername;
    private final String mLoginTime;


    public UserAccountParameter(String username, String loginTime) {
        mUsername = username;
        mLoginTime = loginTime;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put(USERNAME, mUsername);
        params.put(LOGIN_TIME, mLoginTime);
        // pricePackageType is always the int 0.
        params.put(PRICE_PACKAGE_TYPE, 0);

        // sign = md5(appCode=..&devSign=..&mac=..&token=..&userId=.. + salt)
        StringBuffer sb = new StringBuffer();
        // Example: with appCode=A, devSign=D, mac=M, token=T and userId=U, the hashed string is
        // "appCode=A&devSign=D&mac=M&token=T&userId=U" with the salt appended directly, no "&"
        // before it. username, loginTime and pricePackageType are not part of the signed string.
        sb.append("appCode").append("=").append(params.get("appCode")).append("&").append("devSign")
                .append("=").append(params.get("devSign")).append("&").append("mac").append("=")
                .append(params.get("mac")).append("&").append("token").append("=").append(params.get("token"))
                .append("&").append("userId").append("=").append(params.get("userId")).append("YOUR_SIGN_SALT");

        params.put("sign", MD5Util.toLowerMd5(sb.toString()));
        return params;
    }
}
