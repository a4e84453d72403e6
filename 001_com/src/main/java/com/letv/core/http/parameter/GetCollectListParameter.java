/*
 * Builds the parameters for one page of the user's collection list. Page, page size, user name, a
 * full-list flag and login time are all strings stored at construction and added in combineParams.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class GetCollectListParameter extends LetvBaseParameter {


    private static final long serialVersionUID = 1344621932201144197L;

    private final String page;
    private final String userName;
    private final String loginTime;
    private final String pageSize;
    private final String isFull;

    private final String PAGE = "page";
    private final String PAGE_SIZE = "pageSize";
    private final String USER_NAME = "username";
    private final String LOGIN_TIME = "loginTime";
    private final String IS_FULL = "isFull";

    /**
     * The argument order differs from the field order: pageSize comes second and loginTime last,
     * after isFull. All five are strings, so a misordered call still compiles.
     */
    public GetCollectListParameter(String page, String pageSize, String userName, String isFull, String loginTime) {
        super();
        this.page = page;
        this.userName = userName;
        this.loginTime = loginTime;
        this.pageSize = pageSize;
        this.isFull = isFull;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LetvBaseParameter combineParams() {
        final LetvBaseParameter baseParams = super.combineParams();
        baseParams.put(PAGE, page);
        baseParams.put(PAGE_SIZE, pageSize);
        baseParams.put(USER_NAME, userName);
        baseParams.put(IS_FULL, isFull);
        baseParams.put(LOGIN_TIME, loginTime);
        return baseParams;
    }
}
