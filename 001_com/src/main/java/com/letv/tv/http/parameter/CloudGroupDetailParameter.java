/*
 * Builds a cloud group detail request. Group id, membership flag and paging are fixed at
 * construction, while the login token is fetched when combineParams runs. The token therefore
 * reflects the login state when the request is built, not when this object was created.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;

public class CloudGroupDetailParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 4943837394532483093L;
    private static final String KEY_SSO_TK = "sso_tk";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_GROUP_ID = "group_id";
    private static final String KEY_IS_MEM = "isMem";
    private static final String KEY_PAGE = "page";
    private static final String KEY_LIMIT = "limit";
    private static final String mPlatform = "tv";

    private String mGroupId = "1";
    private String mIsMem = "0";
    private String mPage = "1";
    private String mLimit = "1";

    public CloudGroupDetailParameter(String groupId, String isMem, int page, int limit) {
        mGroupId = groupId;
        mIsMem = isMem;
        mPage = String.valueOf(page);
        mLimit = String.valueOf(limit);

    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();

        // The token is read at this point and not stored, so a token obtained after this object
        // was created is still used.
        params.put(KEY_SSO_TK, LoginUtils.getToken());
        // The platform is a constant, identical for every instance.
        params.put(KEY_PLATFORM, mPlatform);
        params.put(KEY_GROUP_ID, mGroupId);
        params.put(KEY_IS_MEM, mIsMem);
        params.put(KEY_PAGE, mPage);
        params.put(KEY_LIMIT, mLimit);
        return params;
    }
}
