/*
 * Builds a top-groups request that always asks for page 1, with a limit that defaults to five.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;

public class CloudGroupTopParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 7210851250779681566L;
    private static final String KEY_SSO_TK = "sso_tk";
    private static final String KEY_PAGE = "page";
    private static final String KEY_LIMIT = "limit";
    private static final String mPage = "1";

    private String mLimit = "5";

    public CloudGroupTopParameter() {
    }

    public CloudGroupTopParameter(int limit) {
        // Only a positive limit replaces the default: new CloudGroupTopParameter(10) sends limit
        // 10, while 0 or -3 leaves it at 5.
        if (limit > 0)
            mLimit = String.valueOf(limit);

    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();

        // The token is taken when the parameters are built, not at construction.
        params.put(KEY_SSO_TK, LoginUtils.getToken());
        params.put(KEY_PAGE, mPage);
        params.put(KEY_LIMIT, mLimit);
        return params;
    }
}
