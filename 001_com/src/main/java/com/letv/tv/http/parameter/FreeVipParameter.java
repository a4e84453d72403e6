/*
 * Collects the user name, the login time and the device MAC address for a free VIP request, plus a
 * terminal type given by the caller.
 */
package com.letv.tv.http.parameter;

import com.letv.core.utils.SystemUtil;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;

public class FreeVipParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;
    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String TERMINAL_UNIQUE = "terminalUnique";
    private static final String TERMINAL_TYPE = "terminalType";
    
    private final String username;
    private final String loginTime;
    private final String terminalUnique;
    private final int terminalType;

    /**
     * 用户名、登录时间和终端唯一号（mac地址）取自当前登录信息与设备
     * @param terminalType 终端类型
     */
    public FreeVipParameter(int terminalType) {
        // Login and device values are captured once here, so combineParams sends the state as it
        // was at construction; if the user logs in or out afterwards, build a new instance.
        this.username = LoginUtils.getUserName();
        this.loginTime = LoginUtils.getLoginTime();
        this.terminalUnique = SystemUtil.getMacAddress();
        this.terminalType = terminalType;
    }
    
    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(USER_NAME, username);
        params.put(LOGIN_TIME, loginTime);
        params.put(TERMINAL_UNIQUE, terminalUnique);
        // The terminal type is put as an int, unlike the three string values above.
        params.put(TERMINAL_TYPE, terminalType);
        return params;
    }

    
}
