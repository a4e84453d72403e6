/*
 * Supplies paging for a cloud group list request and adds the current login token and a fixed abc
 * value on top of the common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;

public class CloudGroupListParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 6786618519907086487L;
    private static final String KEY_SSO_TK = "sso_tk";
    private static final String KEY_ABC = "abc";
    private static final String KEY_PAGE = "page";
    private static final String KEY_LIMIT = "limit";

    /**
     * This is a constant, so every request sends abc=1.
     */
    private static final String mAbc = "1";

    private String mPage = "1";
    private String mLimit = "1";

    public CloudGroupListParameter(int page, int limit) {

        mPage = String.valueOf(page);
        mLimit = String.valueOf(limit);

    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();

        // The token is looked up on every combineParams call rather than stored at construction.
        params.put(KEY_SSO_TK, LoginUtils.getToken());
        params.put(KEY_ABC, mAbc);
        params.put(KEY_PAGE, mPage);
        params.put(KEY_LIMIT, mLimit);
        return params;
    }
}
