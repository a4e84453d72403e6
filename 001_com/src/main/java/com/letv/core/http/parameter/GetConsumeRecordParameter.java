/*
 * Carries the query for a member's order records. Eight values are fixed at construction, and
 * combineParams appends them to the base parameters. The int fields status, day, page and pageSize
 * go in as numbers rather than strings. The fields are final and there are no setters, so asking
 * for another page means building a new instance.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

/**
 * 功能:获取会员订购记录
 */

public class GetConsumeRecordParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 7810017566605918737L;
    private final String USERNAME = "username";
    private final String LOGIN_TIME = "loginTime";
    private final String STATUS = "status";
    private final String DAY = "day";
    private final String PAGE = "page";
    private final String PAGE_SIZE = "pageSize";
    private final String ORDER_TYPES = "orderTypes";
    private final String TERMINAL_TYPE = "terminalType";

    private final String username;
    private final String loginTime;
    private final int status;
    private final int day;
    private final int page;
    private final int pageSize;
    private final String orderTypes;
    private final String terminalType;

    /**
     * 构造封装参数对象
     */
    public GetConsumeRecordParameter(String username, String loginTime, int status, int day, int page, int pageSize, String orderTypes, String terminalType) {

        // Arguments are stored without range checks, so a page or pageSize of zero or below
        // reaches the request unchanged.
        this.username = username;
        this.loginTime = loginTime;
        this.status = status;
        this.day = day;
        this.page = page;
        this.pageSize = pageSize;
        this.orderTypes = orderTypes;
        this.terminalType = terminalType;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();

        // The eight keys are added to the map returned by super.combineParams(), so the base
        // entries are already in it.
        params.put(USERNAME, username);
        params.put(LOGIN_TIME, loginTime);
        params.put(STATUS, status);
        params.put(DAY, day);
        params.put(PAGE, page);
        params.put(PAGE_SIZE, pageSize);
        params.put(ORDER_TYPES, orderTypes);
        params.put(TERMINAL_TYPE, terminalType);

        return params;

    }
}
