/*
 * Carries the paging, user, token and login fields for a request that fetches a collection list.
 * Each value is written as a string under its key on top of the superclass's common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class GetCollectListParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1344621932201144197L;

    private static final String PAGE = "page";
    private static final String PAGE_SIZE = "pageSize";
    private static final String USER_NAME = "username";
    private static final String IS_FULL = "isFull";
    private static final String LOGIN_TOKEN = "token";
    private static final String LOGIN_TIME = "loginTime";

    /**
     * All six values are kept as strings and passed through unchanged. Nothing here parses or
     * range-checks page or pageSize, so the caller supplies them already formatted.
     */
    private final String page;
    private final String pageSize;
    private final String userName;
    private final String isFull;
    private final String token;
    private final String loginTime;

    /**
     * Fields are assigned in a different order than the parameters arrive. Arguments bind by
     * position in the signature: page, pageSize, userName, isFull, token, loginTime.
     */
    public GetCollectListParameter(String page, String pageSize, String userName, String isFull, String token, String loginTime) {
        this.page = page;
        this.userName = userName;
        this.loginTime = loginTime;
        this.pageSize = pageSize;
        this.isFull = isFull;
        this.token = token;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        // Every key is put unconditionally, so a null argument still appears under its key.
        LetvBaseCommonParameter commonParameter = super.combineParams();
        commonParameter.put(PAGE, this.page);
        commonParameter.put(PAGE_SIZE, this.pageSize);
        commonParameter.put(USER_NAME, this.userName);
        commonParameter.put(IS_FULL, this.isFull);
        commonParameter.put(LOGIN_TOKEN, this.token);
        commonParameter.put(LOGIN_TIME, this.loginTime);
        return commonParameter;
    }
}
