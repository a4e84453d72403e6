/*
 * Describes a play-record query. The constructor stores paging, user, login, interval, role and
 * validity values. combineParams puts all seven under fixed keys on top of the superclass's common
 * parameters and skips none of them when null.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

/**
 * 获取播放记录 parameter
 */
public class GetPlayHistoryParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1344621938904044197L;

    private static final String PAGE = "page";

    private static final String PAGE_SIZE = "pageSize";

    private static final String USER_NAME = "username";

    private static final String LOGIN_TIME = "loginTime";

    private static final String ROLE_ID = "roleid";

    private static final String INTERVAL_TIME = "intervalTime";

    private final String page;

    private final String pageSize;

    private final String userName;

    private final String loginTime;

    private final String intervalTime;

    /**
     * The only non-string value, sent as a Long under "roleid", the same type
     * DeleteOneHistoryParameter uses for that key.
     */
    private final Long roleId;

    private static final String VALID_DATE = "validDate";

    private final String validDate;

    /**
     * The last argument, validDate, is sent under "validDate"; its key is declared apart from the
     * others but is handled the same way.
     */
    public GetPlayHistoryParameter(String page, String pageSize, String userName, String loginTime,
                                   String intervalTime, Long roleId, String validDate) {
        this.page = page;
        this.pageSize = pageSize;
        this.userName = userName;
        this.loginTime = loginTime;
        this.intervalTime = intervalTime;
        this.roleId = roleId;
        this.validDate = validDate;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();
        commonParameter.put(PAGE, this.page);
        commonParameter.put(PAGE_SIZE, this.pageSize);
        commonParameter.put(USER_NAME, this.userName);
        commonParameter.put(LOGIN_TIME, this.loginTime);
        commonParameter.put(INTERVAL_TIME, this.intervalTime);
        commonParameter.put(ROLE_ID, this.roleId);
        commonParameter.put(VALID_DATE, this.validDate);
        return commonParameter;
    }
}
