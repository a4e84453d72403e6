/*
 * Builds a paged list request for the user's cloud videos. Category, type, sort field and platform
 * are constants, and page and limit come from the constructor. The login token is read each time
 * combineParams runs.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;

public class CloudMyVideosParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 507056617554407057L;
    private static final String KEY_SSO_TK = "sso_tk";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_TYPE = "type";
    private static final String KEY_BY = "by";
    private static final String KEY_PAGE = "page";
    private static final String KEY_LIMIT = "limit";
    private static final String KEY_PLATFORM = "platform";
    /**
     * These four fixed values are sent unchanged in every request from this class.
     */
    private static final String mCategory = "MOV";
    private static final String mType = "1";
    private static final String mBy = "ctime";
    private static final String mPlatform = "lecloud_tv_ban";
    private String mPage = "1";
    private String mLimit = "0";

    public CloudMyVideosParameter(int page, int limit) {
        mPage = String.valueOf(page);
        // The limit is stored as given, so the initial 0 is never sent; for example (1, 30) yields
        // page "1" and limit "30".
        mLimit = String.valueOf(limit);
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();

        params.put(KEY_SSO_TK, LoginUtils.getToken());
        params.put(KEY_CATEGORY, mCategory);
        params.put(KEY_TYPE, mType);
        params.put(KEY_BY, mBy);
        params.put(KEY_PAGE, mPage);
        params.put(KEY_LIMIT, mLimit);
        params.put(KEY_PLATFORM, mPlatform);
        return params;
    }
}
