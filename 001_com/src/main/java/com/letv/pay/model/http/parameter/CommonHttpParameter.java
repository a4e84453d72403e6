/*
 * Builds the fields shared by every payment request. combineParams creates a new
 * CommonHttpParameter and fills it with terminal and app settings from PayConfig, the app version
 * code, the login fields from AccountInfo, the device key and the current order's position.
 * Everything is read at call time, so the values reflect the state when the request is assembled.
 * Subclasses call super.combineParams() and add their own keys to the returned object.
 */
package com.letv.pay.model.http.parameter;

import com.letv.pay.account.AccountInfo;
import com.letv.pay.control.OrderManager;
import com.letv.pay.model.PayConfig;
import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.core.utils.ContextProvider;
import com.letv.core.util.SystemUtil;

/**
 * 【功能简述】
 * 通用继承类参数
 **/
public class CommonHttpParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 1L;

    private static final String APPCODE = "appCode";
    private static final String CLIENT = "client";
    private static final String MAC = "mac";
    private static final String TERMINAL_APPLICATION = "terminalApplication";
    private static final String USERTOKEN = "userToken"; // 注意字段大小写
    private static final String BROADCASTID = "broadcastId";
    private static final String BSCHANNEL = "bsChannel";
    private static final String DEVICE_KEY = "deviceKey";
    private final String LOGIN_TIME = "loginTime";
    private final String USERNAME = "username"; // 用户名
    protected static final String COUNTRY_CODE = "wcode"; // 国别码
    private static final String USER_ID = "userId";
    private static final String APP_ID = "appId";
    protected static final String SYSTEM_LAUGUAGE = "langcode"; // 系统语言
    private static final String TERMINAL_UUID = "terminalUuid";
    private static final String POSTION = "position";
    private static final String TERMINALBRAND = "terminalBrand";
    private static final String TERMINALSERIES = "terminalSeries";
    private final String USERID = "userid";

    /**
     * Returns a fresh object rather than this one, so calling it repeatedly does not build on an
     * earlier result; subclasses widen it to public.
     */
    protected LetvBaseParameter combineParams() {
        LetvBaseParameter params = new CommonHttpParameter();
        // 通用字段
        params.put(TERMINAL_UUID, PayConfig.getCommonParams().getterminalUuid());
        params.put(APP_ID, PayConfig.getCommonParams().getApplicationId());
        params.put(TERMINALBRAND, PayConfig.getCommonParams().getTerminalBrand());
        params.put(TERMINALSERIES, PayConfig.getCommonParams().getTerminalSeries());
        params.put(BROADCASTID, PayConfig.getCommonParams().getBroadcastId());
        params.put(BSCHANNEL, PayConfig.getCommonParams().getBsChannel());
        // The version code comes from the application context, not from PayConfig.
        params.put(APPCODE, SystemUtil.getVersionCode(ContextProvider.getApplicationContext()));
        params.put(CLIENT, PayConfig.getCommonParams().getClient());
        params.put(MAC, PayConfig.getCommonParams().getMac());
        params.put(TERMINAL_APPLICATION, PayConfig.getCommonParams().getTerminalApplication());
        params.put(SYSTEM_LAUGUAGE, PayConfig.getCommonParams().getLanguageCode());
        params.put(COUNTRY_CODE, PayConfig.getCommonParams().getCountryCode());

        // 授权相关字段
        params.put(USERNAME, AccountInfo.getInstance().getLoginName());
        params.put(LOGIN_TIME, AccountInfo.getInstance().getLoginTime());
        params.put(USER_ID, AccountInfo.getInstance().getUID());
        params.put(USERTOKEN, AccountInfo.getInstance().getAuthToken());
        params.put(DEVICE_KEY, PayConfig.getCommonParams().getDeviceKey());

        // The UID goes out under both "userId" and "userid", and the token is put a second time
        // under the same key.
        params.put(USERID, AccountInfo.getInstance().getUID());
        params.put(USERTOKEN, AccountInfo.getInstance().getAuthToken());
        // Needs a current order in OrderManager; if getOrder() returns null, this call throws
        // NullPointerException.
        params.put(POSTION, OrderManager.getInstance().getOrder().getPosition());
        return params;
    }
}
