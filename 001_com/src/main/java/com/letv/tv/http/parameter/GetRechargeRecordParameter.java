/*
 * Builds a recharge-record request from a user name, login time and day range that the caller
 * passes in. Unlike FreeVipParameter, it reads nothing from the login state itself.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class GetRechargeRecordParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 7810017566605918737L;

    private static final String DAY = "day";
    private static final String LOGIN_TIME = "loginTime";
    private static final String USERNAME = "username";

    
    private final String username;
    private final String loginTime;
    private final int day;
    
    /**
     * 
     * @param username 用户名
     * @param loginTime 登录时间
     * @param day 天数范围
     */
    public GetRechargeRecordParameter(final String username, final String loginTime
            , final int day) {
         this.username = username;
         this.loginTime = loginTime;
         this.day = day;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(USERNAME, username);
        params.put(LOGIN_TIME, loginTime);
        // The day count is put as an int with no bounds check, so zero or negative values are sent
        // as given.
        params.put(DAY, day);
        return params;
    }

}
