/*
 * Builds the play-history query. Paging, user name, login time, interval time and valid date come
 * from the constructor as strings. combineParams adds them to the base parameters along with a
 * fixed role id.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class GetPlayHistoryParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 1344621938904044197L;

    private final String PAGE = "page";
    private final String PAGE_SIZE = "pageSize";
    private final String USER_NAME = "username";
    private final String LOGIN_TIME = "loginTime";
    private final String INTERVAL_TIME = "intervalTime";
    /**
     * This key has no matching field, because its value is always the literal "0".
     */
    private final String ROLE_ID = "roleid";
    private final String VALID_DATE = "validDate";

    private final String page;
    private final String pageSize;
    private final String userName;
    private final String loginTime;
    private final String intervalTime;

    private final String validDate;

    /**
     * 构造封装参数对象
     */
    public GetPlayHistoryParameter(String page, String pageSize, String userName, String loginTime,
            String intervalTime, String validDate) {
        // page and pageSize are kept as strings and are not checked here, so a value like "abc" is
        // sent as it is.
        this.page = page;
        this.pageSize = pageSize;
        this.userName = userName;
        this.loginTime = loginTime;
        this.intervalTime = intervalTime;
        this.validDate = validDate;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();

        params.put(PAGE, page);
        params.put(PAGE_SIZE, pageSize);
        params.put(USER_NAME, userName);
        params.put(LOGIN_TIME, loginTime);
        params.put(INTERVAL_TIME, intervalTime);
        // The role id is fixed at "0" for every request, unlike UpdatePlayHistoryParameter, which
        // takes it from its caller.
        params.put(ROLE_ID, "0");
        params.put(VALID_DATE, validDate);

        return params;

    }
}
