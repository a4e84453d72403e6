/*
 * Holds the user, filter and paging values for a consumption record request. The constructor fixes
 * all eight values. combineParams puts each under its own key on top of the superclass's common
 * parameters, passing the four int values as ints rather than strings.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

/**
 * 获取消费记录baseparameter
 */
public class GetConsumeRecordParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 7810017566605918737L;

    private static final String USERNAME = "username";

    private static final String LOGIN_TIME = "loginTime";

    private static final String STATUS = "status";

    private static final String DAY = "day";

    private static final String PAGE = "page";

    private static final String PAGE_SIZE = "pageSize";

    private static final String ORDER_TYPES = "orderTypes";

    private static final String TERMINAL_TYPE = "terminalType";

    private final String username;

    private final String loginTime;

    /**
     * status, day, page and pageSize are primitives, so they can never be omitted; a caller with
     * no value still sends a number such as 0.
     */
    private final int status;

    private final int day;

    private final int page;

    private final int pageSize;

    private final String orderTypes;

    private final String terminalType;

    /**
     * Arguments bind in the order username, loginTime, status, day, page, pageSize, orderTypes,
     * terminalType. The four ints sit next to each other, so swapping two of them still compiles.
     */
    public GetConsumeRecordParameter(String username, String loginTime, int status, int day, int page, int pageSize, String orderTypes, String terminalType) {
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
    public LetvBaseCommonParameter combineParams() {
        // No key is conditional, and null strings are put as given.
        LetvBaseCommonParameter commonParameter = super.combineParams();
        commonParameter.put(USERNAME, this.username);
        commonParameter.put(LOGIN_TIME, this.loginTime);
        commonParameter.put(STATUS, this.status);
        commonParameter.put(DAY, this.day);
        commonParameter.put(PAGE, this.page);
        commonParameter.put(PAGE_SIZE, this.pageSize);
        commonParameter.put(ORDER_TYPES, this.orderTypes);
        commonParameter.put(TERMINAL_TYPE, this.terminalType);
        return commonParameter;
    }
}
