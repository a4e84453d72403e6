/*
 * Sends the caller's user name and login time, unchanged, as the only extra parameters of this
 * request.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class JudgeTargetUserParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;
    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    
    private final String username;
    private final String loginTime;

    /**
     * 
     * @param username 用户名
     * @param loginTime 登录时间
     */
    public JudgeTargetUserParameter(final String username, final String loginTime) {
        this.username = username;
        this.loginTime = loginTime;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        // These keys match GetVipInfoParameter's username and loginTime, so both requests identify
        // the user the same way.
        params.put(USER_NAME, username);
        params.put(LOGIN_TIME, loginTime);
        return params;
    }

}
